// Stand-in for the unserved MPAndroidChart wrapper fork (com.github.mikephil.charting.warpper): a bar's moving averages of traded amount.
package com.github.mikephil.charting.warpper.model.index;

import java.util.List;

public interface IAmount {
    List<Float> getMaAmountList();

    void setMaAmountList(List<Float> maList);
}
