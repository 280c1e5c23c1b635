/*
 * Declares the video controls, click handling and size a floating window view must supply;
 * setVideoSpeed defaults to doing nothing.
 */
package com.galnera.component.floatwindow.business;

/**
 * Description: 规范行为
 */
public interface IFloatWindowAction {
    void pauseVideo();

    void releaseVideo();

    void startVideo();

    void clickFloat();

    int getViewHeight();

    int getViewWidth();

    default void setVideoSpeed() {

    }

}
