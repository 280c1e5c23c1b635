package com.galnera.component.screenshot;

/**
 * A page that may be showing a video, which a screenshot has to take into account.
 */
public interface IVideoScreenshot {

    boolean isVideoShowing();
}
