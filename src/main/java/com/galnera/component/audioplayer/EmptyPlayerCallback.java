/*
 * Implements PlayerCallback with empty bodies, so every status, progress, download and error
 * callback is ignored.
 */
package com.galnera.component.audioplayer;

import java.io.File;

public class EmptyPlayerCallback implements PlayerCallback {

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onProgress(int progress, int totalDuration) {

    }

    @Override
    public void onDownloaded(File file, String url, int downloadPercent) {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
