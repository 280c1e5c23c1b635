// Stand-in for the unserved MPAndroidChart wrapper fork (com.github.mikephil.charting.warpper): a bar's moving averages of volume.
package com.github.mikephil.charting.warpper.model.index;

import java.util.List;

public interface IVolume {
    List<Float> getMaVolumeList();

    void setMaVolumeList(List<Float> maList);
}
