/*
 * Shows a dialog with a fixed title, a body text taken from the arguments, and one button that
 * closes it. The lifecycle order matters: onCreate sets the style, onCreateView inflates and binds
 * the views, onViewCreated reads the arguments into mText and fills the views, and onStart sizes
 * and dims the window. The width is fixed by a screen-width formula, and the height comes from
 * getHeight, which subclasses can override.
 */
package com.galnera.module.hole.fragment.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.utils.ViewUtils;

/**
 * 摇一摇活动说明
 * The type Activity read me dialog fragment.
 */
public class ActivityReadMeDialogFragment extends BaseDialogFragment {

    TextView mTvTitle;
    TextView mTvReadMe;
    TextView mTvBtn;

    /**
     * Read once when the class loads, and shared by every instance.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();
    private String mText;

    /**
     * The caller's bundle is nested under "com.galnera.arg_bundle". Its "com.galnera.arg_string" entry
     * becomes the body text, and if either is absent the body gets null.
     */
    public static ActivityReadMeDialogFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("com.galnera.arg_bundle", bundle);
        ActivityReadMeDialogFragment fragment = new ActivityReadMeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View inflate = inflater.inflate(R.layout.fragment_activity_read_me, container);
        // The views must be bound here, because initViews in onViewCreated writes to them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The nested bundle is read here rather than in newInstance, so a fragment that the system
        // recreates from saved arguments still gets its text.
        if (getArguments() != null && getArguments().getBundle("com.galnera.arg_bundle") != null) {
            Bundle arguments = getArguments().getBundle("com.galnera.arg_bundle");
            if (arguments != null) {
                mText = arguments.getString("com.galnera.arg_string");
            }
        }
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dim amount and height come from overridable getters, so subclasses can change
            // them without touching onStart.
            attributes.dimAmount = getDimAmount();
            // The width is the screen width minus 88dp. For example, a 1080px screen at density 3
            // gives 1080 - 264 = 816px.
            attributes.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
            // getHeight returns MATCH_PARENT, which is -1, so in this class the test fails and the
            // height becomes WRAP_CONTENT. A positive height is used only when a subclass returns
            // one.
            if (getHeight() > 0) {
                attributes.height = getHeight();
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attributes);
        }
    }

    private void initViews() {
        mTvTitle.setText(R.string.activity_explain);
        // If no text was supplied, mText is null here.
        mTvReadMe.setText(mText);
        mTvBtn.setText(R.string.i_know);
    }

    /**
     * Bound through the debouncing listener. Only the tv_btn id dismisses the dialog.
     */
    public void onClick(View view) {
        if(view.getId()==R.id.tv_btn){
            dismiss();
        }
    }

    public float getDimAmount() {
        return DIM;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
