/*
 * Lets Glide treat a GifDrawable as a cached resource: it reports the drawable's memory size for
 * cache accounting and releases it on recycle.
 */
package com.galnera.lib.base.imageloader;

import com.bumptech.glide.load.engine.Resource;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Wraps a GifDrawable to meet the Resource interface.
 */
public class GifDrawableResource implements Resource<pl.droidsonroids.gif.GifDrawable> {

  /**
   * The getResourceClass, getSize and recycle methods all call through this field.
   */
  private GifDrawable gifDrawable;

  /**
   * Package-private, so only code in this package can create the wrapper.
   */
  GifDrawableResource(GifDrawable gifDrawable) {
    super();
    this.gifDrawable = gifDrawable;
  }

  @Override
  public Class<GifDrawable> getResourceClass() {
    // Returns the drawable's runtime class, which may be a subclass of GifDrawable.
    return (Class<GifDrawable>) gifDrawable.getClass();
  }

  @Override
  public GifDrawable get() {
    return gifDrawable;
  }

  @Override
  public int getSize() {
    // getAllocationByteCount returns a long, and the cast to int keeps only its low 32 bits.
    return (int) gifDrawable.getAllocationByteCount();
  }

  @Override
  public void recycle() {
    // Stops playback before freeing the frame memory.
    gifDrawable.stop();
    gifDrawable.recycle();
  }
}
