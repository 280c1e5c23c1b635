/*
 * Switches for static-only image loading and click handling, implemented by NineGridView and
 * NineGridAdapter.
 */
package com.galnera.widget.ninegridview;

public interface ImageStateListener {

    void setStaticImageEnable(boolean enable);

    void setClickEnable(boolean enable);
}
