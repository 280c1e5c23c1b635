package com.galnera.module.news;

/**
 * A page told when its visible/resumed state may have changed, so its list videos play or pause.
 */
public interface AliveStatusChangedListener {
    void onVideoAliveStatusChanged();
}
