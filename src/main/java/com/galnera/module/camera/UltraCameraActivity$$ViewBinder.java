/*
 * Binds the camera activity's view: bind finds the required view with id camera_view in source,
 * casts it to JCameraView and stores it in mCameraView, and unbind sets that field back to null.
 */
package com.galnera.module.camera;

import android.view.View;

import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.galnera.R;

public class UltraCameraActivity$$ViewBinder<T extends com.galnera.module.camera.UltraCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_view, "field 'mCameraView'");
    target.mCameraView = finder.<JCameraView>castView(view, R.id.camera_view, "field 'mCameraView'");
  }

  @Override
  public void unbind(T target) {
    target.mCameraView = null;
  }
}
