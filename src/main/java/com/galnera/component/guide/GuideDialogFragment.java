package com.galnera.component.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import c.m0_2;
import c.o0_2;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;

/**
 * Shows the view of a GuideComponent. Without a component, onCreateView returns null and the
 * dialog has no content.
 */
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

    /**
     * The component is held only in a field, not in arguments. A fragment the system recreates
     * goes through the empty constructor and has no component until setComponent is called.
     */
    public GuideDialogFragment(GuideComponent component) {
        this.component = component;
    }

    protected void setupImmersionBar() {
        // On EMUI the whole immersion bar setup is skipped.
        if (SystemVersionUtils.isEmui()) return;
        immersionBar = ImmersionBar.S1(this)
                .L(false)
                .J1()
                .Y(true)
                .w0(true)
                .y0(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .X0((isPopup, keyboardHeight) -> onKeyboardChanged(isPopup, keyboardHeight));
        if (immersionBar != null) {
            immersionBar.p0();
        }
    }

    private static void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
    }

    public void setComponent(GuideComponent component) {
        this.component = component;
    }

    @Override
    public void onCreate(@o0_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @o0_2
    @Override
    public View onCreateView(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup container, @o0_2 Bundle savedInstanceState) {
        // requestFeature only works before the window content is set, which is why it runs here,
        // before the view is returned.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (component == null) return null;
        return component.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The status bar font colour is applied only when the o0_2.l checks on both the dialog and
        // the activity fail.
        if (!com.blankj.utilcode.util.o0_2.l(getDialog()) && !com.blankj.utilcode.util.o0_2.l(getActivity())) {
            ImmersionBar.P1(getActivity(), getDialog()).g1(ColorUtils.isStatusBarDarkFont()).p0();
        }
    }

    @Override
    public void onViewCreated(@m0_2 View view, @o0_2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelability comes from the component. Without one, the fragment keeps its default
        // setting.
        if (component != null) {
            setCancelable(component.isCancelable());
        }
        setupImmersionBar();
    }

}
