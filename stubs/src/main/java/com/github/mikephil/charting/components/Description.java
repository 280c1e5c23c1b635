// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): the chart description. Every chart in the app
// removes it (setDescription(null)), so this replacement draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
