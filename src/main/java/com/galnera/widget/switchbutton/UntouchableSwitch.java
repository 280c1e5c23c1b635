/*
 * Shows a SwitchCompat that the user cannot toggle by touch. It puts the switch inside a
 * FrameLayout and lays a plain full-size View on top of it, so every touch lands on that overlay.
 * A tap on the overlay is reported through OnLayerClickListener. The checked state changes only
 * through setChecked or toggle. Those calls go to the inner switch, whose change callback is
 * relayed to any listener set with setOnCheckedChangeListener.
 */
package com.galnera.widget.switchbutton;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

public class UntouchableSwitch extends FrameLayout implements Checkable, CompoundButton.OnCheckedChangeListener {

    private SwitchCompat switchView;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private OnLayerClickListener layerClickListener;

    public UntouchableSwitch(@NonNull Context context) {
        this(context, null);
    }

    public UntouchableSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UntouchableSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UntouchableSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent and then cast to SwitchCompat, so its root must be
        // a SwitchCompat; it takes its size from the params passed to addView below.
        switchView = (SwitchCompat) LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_untouchableswitch, null);
        // This wrapper listens to its own inner switch so it can pass changes on to the external
        // listener.
        switchView.setOnCheckedChangeListener(this);
        View layer = new View(getContext());
        layer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layerClickListener != null) {
                    layerClickListener.onLayerClick(UntouchableSwitch.this);
                }
            }
        });
        layer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each ACTION_UP counts as a click, wherever the finger was lifted; other actions
                // are swallowed without a click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                // Returning true consumes every event on the overlay, so the switch underneath
                // never receives touches.
                return true;
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(switchView, lp);
        // The overlay is added after the switch, so it is drawn on top and gets touch events
        // first.
        addView(layer, lp);
    }

    @Override
    public boolean isChecked() {
        return switchView.isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The inner switch reports through onCheckedChanged only when the state actually changes.
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnLayerClickListener(OnLayerClickListener listener) {
        this.layerClickListener = listener;
    }

    @Override
    public void toggle() {
        switchView.toggle();
    }

    /**
     * Called on each tap of the overlay, with the wrapper as the argument.
     */
    public interface OnLayerClickListener {
        public void onLayerClick(UntouchableSwitch switchButton);
    }

}
