/*
 * Deprecated holder of a single public video URL field.
 */
package com.galnera.component.video;

@Deprecated
public class VideoInfo2 {
    public String videoUrl;
}
