/*
 * Connects the recorder fragment's layout to its fields and handlers. bind looks up each required
 * view under the source, casts it into the target's field, and routes taps through a debouncing
 * listener to the fragment's onClick and raw touches on the record control to its onTouch. unbind
 * clears the four view fields, and the listeners stay attached to the views.
 */
package com.galnera.component.video.recorder;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class VideoRecorderFragment$$ViewBinder<T extends VideoRecorderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the error ButterKnife raises when the view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.record_preview, "field 'mSurfaceView'");
    target.mSurfaceView = finder.<SurfaceView>castView(view, R.id.record_preview, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.image_flash_lamp, "field 'mFlashLamp' and method 'onClick'");
    target.mFlashLamp = finder.<ImageView>castView(view, R.id.image_flash_lamp, "field 'mFlashLamp'");
    // The debouncing listener drops a second tap that lands right after the first, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_switch_angle, "field 'mSwitchAngle' and method 'onClick'");
    target.mSwitchAngle = finder.<ImageView>castView(view, R.id.image_switch_angle, "field 'mSwitchAngle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.record_controller, "field 'mRecordController' and method 'onTouch'");
    target.mRecordController = finder.<TextView>castView(view, R.id.record_controller, "field 'mRecordController'");
    // This is a plain touch listener and not a debounced one, because the fragment needs both the
    // press and the release. onTouch's return value is passed straight back to the view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The back button gets only a click handler and no field.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared. The fragment's handlers stay registered on the views.
    target.mSurfaceView = null;
    target.mFlashLamp = null;
    target.mSwitchAngle = null;
    target.mRecordController = null;
  }
}
