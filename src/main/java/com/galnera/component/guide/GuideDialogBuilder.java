/*
 * Builds and shows a GuideDialogFragment. Call withComponent and withDimAmount before
 * withActivity, because withActivity creates the dialog only when a component is already set and
 * copies the dim value into it at that moment. show adds the dialog through the activity's
 * fragment manager.
 */
package com.galnera.component.guide;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import com.galnera.utils.UserCache;

public class GuideDialogBuilder {
    private GuideDialogFragment dialog;
    private GuideComponent component;
    private FragmentActivity activity;
    private float dimAmount = UserCache.isDarkMode ? 0.4f : 0.5f;

    public GuideDialogBuilder withActivity(@NonNull FragmentActivity activity) {
        if (component == null) return this;
        this.activity = activity;
        dialog = GuideDialogFragment.newInstance(component);
        dialog.setDimAmount(dimAmount);
        return this;
    }

    public GuideDialogBuilder withDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public GuideDialogBuilder withComponent(GuideComponent component) {
        this.component = component;
        return this;
    }

    public BaseGuideDialogFragment show() {
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(dialog,
                "GuideDialogFragment").commitAllowingStateLoss();
        return dialog;
    }

}
