package com.galnera.module.choicev2.corporate.dynamic.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.ExposureViewPager;

/**
 * Drives the floating "add company" button: a tap goes to the add listener, and while a pager
 * is listened to the button shows only on its first page (the optional list).
 */
public class OptionalFloatAdditionBtnViewBinder implements ExposureViewPager.PageSelectListener {

    private ImageView button;
    @Nullable
    private View.OnClickListener addClickListener;

    public void attachTo(@NonNull ImageView button) {
        this.button = button;
        ViewClickUtils.setDefaultDebouncedClickListener(button, v -> {
            if (addClickListener != null) {
                addClickListener.onClick(v);
            }
        });
    }

    public void setOnAddClickListener(@Nullable View.OnClickListener listener) {
        this.addClickListener = listener;
    }

    public void addPageListener(@NonNull ExposureViewPager pager) {
        pager.addPageSelectListener(this);
    }

    public void removePageListener(@NonNull ExposureViewPager pager) {
        pager.removePageSelectListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        if (button != null) {
            button.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
