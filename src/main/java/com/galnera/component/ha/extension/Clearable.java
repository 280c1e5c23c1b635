/*
 * Single reset hook; AbstractOnExposureListener implements it by forgetting its last exposed
 * range.
 */
package com.galnera.component.ha.extension;

public interface Clearable {

    void clear();
}
