// Stand-in for the unserved MPAndroidChart wrapper fork (com.github.mikephil.charting.warpper): a bar's moving-average values.
package com.github.mikephil.charting.warpper.model.index;

import java.util.List;

public interface IMaIndex {
    List<Float> getMaList();

    void setMaList(List<Float> maList);
}
