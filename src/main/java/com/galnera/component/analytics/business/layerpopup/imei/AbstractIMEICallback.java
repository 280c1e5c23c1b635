package com.galnera.component.analytics.business.layerpopup.imei;

/**
 * Told when the main screen's device-id (phone state) permission layer is done.
 */
public abstract class AbstractIMEICallback {

    public abstract void onNext();
}
