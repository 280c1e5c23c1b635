// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): the legend's settings. This replacement draws
// no legend: every chart in the app switches it off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
