/*
 * Collects a guide component, an activity and an optional dim amount. show() wraps the component's
 * already inflated view in an empty GuideComponent and shows it through GuideDialogBuilder. The
 * component must be inflated before show(), or nothing is shown.
 */
package com.galnera.component.guide;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a {@link BaseHxGuideComponent}'s view in a guide dialog over an activity.
 */
public class HxGuideBuilder {

    private BaseHxGuideComponent component;
    private FragmentActivity activity;
    /**
     * Boxed so that null means not set, in which case the dialog builder keeps its own dim amount.
     */
    private Float dimAmount;

    public HxGuideBuilder setHxGuideComponent(BaseHxGuideComponent component) {
        this.component = component;
        return this;
    }

    public HxGuideBuilder createGuide(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public HxGuideBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Returns null when there is no activity or no inflated component.
     */
    public BaseGuideDialogFragment show() {
        // Returns null without showing a dialog when any of these is missing.
        if (activity == null || component == null || component.getView() == null) {
            return null;
        }
        // The component has already wired the view, so the bound hook has nothing to add.
        GuideComponent guide = new GuideComponent() {
            @Override
            protected void onViewBound(@NonNull View view) {
            }
        };
        guide.bind(component.getView());
        GuideDialogBuilder builder = new GuideDialogBuilder().withComponent(guide);
        if (dimAmount != null) {
            builder.withDimAmount(dimAmount);
        }
        return builder.withActivity(activity).show();
    }
}
