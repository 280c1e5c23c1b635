/*
 * A flag that the checker both sets and reads on each item.
 */
package com.galnera.component.videochecker;

/**
 * 列表中带视频的数据项：检查器据此标记哪一项应自动播放。
 */
public interface VideoPlayable {

    void setTryPlaying(boolean tryPlaying);

    boolean isTryPlaying();
}
