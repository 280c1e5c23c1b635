// Stand-in for the unserved small-video-record2 library: encoder bitrate settings.
package com.mabeijianxi.smallvideorecord2.model;

public class BaseMediaBitrateConfig {
    protected String velocity;

    public BaseMediaBitrateConfig setVelocity(String velocity) {
        this.velocity = velocity;
        return this;
    }
}
