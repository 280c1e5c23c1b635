package com.galnera.component.ha.extension;

/**
 * Exposure bookkeeping of a list: which positions still pass the filter, and what an exposure of
 * a position does.
 */
public interface ExposureFeature extends Clearable {

    /**
     * @return true when the position may still be reported
     */
    boolean filter(int index);

    void onExposure(int index);
}
