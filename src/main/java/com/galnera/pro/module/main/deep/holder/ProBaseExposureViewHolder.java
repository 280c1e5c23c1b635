/*
 * Implements the exposure interface with both methods empty, so calling either one has no effect.
 */
package com.galnera.pro.module.main.deep.holder;

import com.galnera.pro.util.IViewHolderExposure;

public class ProBaseExposureViewHolder implements IViewHolderExposure {

    @Override
    public void manualDoExposure() {

    }

    @Override
    public void resetExposure() {

    }
}
