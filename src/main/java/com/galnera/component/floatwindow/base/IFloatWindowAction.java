/*
 * Floating video window operations: size, start, pause and release of video, click handling, and
 * an optional speed hook that does nothing by default.
 */
package com.galnera.component.floatwindow.base;

public interface IFloatWindowAction {

    public int getViewWidth();

    public int getViewHeight();

    public void startVideo();

    public void pauseVideo();

    public void releaseVideo();

    public void clickFloat();

    /**
     * 视频播放器设置播放速度
     */
    default void setVideoSpeed() {

    }
}
