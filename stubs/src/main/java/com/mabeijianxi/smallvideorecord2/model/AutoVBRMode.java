// Stand-in for the unserved small-video-record2 library: variable-bitrate encoder settings.
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode extends BaseMediaBitrateConfig {
}
