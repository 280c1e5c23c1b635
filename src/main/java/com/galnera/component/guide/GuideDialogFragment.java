/*
 * Dialog fragment that shows a GuideComponent's already bound view as its whole content. The
 * component comes from the constructor or from setComponent and must be bound before onCreateView
 * runs, because onCreateView returns component.getView(). With no component the fragment has no
 * view. After the view is created, the cancelable flag is copied from the component and
 * ImmersionBar makes the window full screen and transparent, except on EMUI. onStart then applies
 * the status bar font colour.
 */
package com.galnera.component.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;

public class GuideDialogFragment extends BaseGuideDialogFragment {

    private GuideComponent component;
    private ImmersionBar immersionBar;

    public static GuideDialogFragment newEmptyInstance() {
        return new GuideDialogFragment();
    }

    public static GuideDialogFragment newInstance(GuideComponent component) {
        return new GuideDialogFragment(component);
    }

    public GuideDialogFragment() {
    }

    public GuideDialogFragment(GuideComponent component) {
        this.component = component;
    }

    protected void setupImmersionBar() {
        // On EMUI, immersionBar stays null and the window keeps its default bars.
        if (SystemVersionUtils.isEmui()) return;
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentBar()
                .fullScreen(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> onKeyboardChanged(isPopup, keyboardHeight));
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    private static void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
    }

    public void setComponent(GuideComponent component) {
        this.component = component;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature only takes effect before the dialog's content is set, and the content
            // is set after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (component == null) return null;
        return component.getView();
    }

    @Override
    public void onStart() {
        // The base class's onStart sizes the window to full screen width and full height and
        // applies the dim amount.
        super.onStart();
        // The status bar font colour is applied only when the ObjectUtils.isEmpty checks on both the dialog and
        // the activity fail.
        if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(getDialog()) && !com.blankj.utilcode.util.ObjectUtils.isEmpty(getActivity())) {
            ImmersionBar.with(getActivity(), getDialog()).statusBarDarkFont(ColorUtils.isStatusBarDarkFont()).init();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (component != null) {
            setCancelable(component.isCancelable());
        }
        // Runs after the view exists, since ImmersionBar works on this fragment's dialog window.
        setupImmersionBar();
    }

}
