/*
 * Shows a dialog whose title, hint and button text come from a DialogInfoEntity passed in the
 * arguments, nested under a bundle key. The binder fills the views in onCreateView and routes the
 * button to onClick, which shows a toast. onViewCreated then reads the entity, fills the texts and
 * subscribes the close icon to dismiss. onStart dims the window and sets its width to the screen
 * width less 88dp, with the height wrapping the content.
 */
package com.galnera.module.hole.fragment.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.hole.bean.DialogInfoEntity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class WinningCoinDialogFragment extends BaseDialogFragment {
    private static final float   DIM = ViewUtils.getMaskAlpha();
    TextView        mTvTitle;
    TextView        mTvBindHint;
    TextView        mTvBtn;
    ImageView       mClose;

    /**
     * Stays null when the arguments hold no entity; the layout's own texts then remain.
     */
    private DialogInfoEntity mDialogInfoEntity;

    /**
     * The given bundle is nested under "com.galnera.arg_bundle".
     */
    public static WinningCoinDialogFragment newInstance(Bundle args){
        Bundle bundle = new Bundle();
        bundle.putBundle("com.galnera.arg_bundle",args);
        WinningCoinDialogFragment fragment = new WinningCoinDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle oldBundle) {
        super.onCreate(oldBundle);
        // setStyle has to run before the dialog is built, so it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before content is inflated into the window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_winning_coin, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseArguments must run before initViews, which reads the entity it sets.
        parseArguments();
        initViews();
        initListener();
    }

    private void initListener() {
        ViewClick.clicks(mClose)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        dismiss();
                    }
                });
    }

    private void parseArguments() {
        if (null != getArguments()) {
            // The nested bundle from newInstance is tried first, and arguments set without nesting
            // are read as they are. For example, newInstance(b) with the entity in b under
            // "com.galnera.arg_data" finds it in the nested bundle. newInstance(null) stores no
            // nested bundle, so the top level is searched, the key is absent and the entity stays
            // null.
            Bundle args = getArguments().getBundle("com.galnera.arg_bundle");
            if (null == args) {
                args = getArguments();
            }
            // A missing key yields null, which the cast passes through; an object of another type
            // fails the cast.
            mDialogInfoEntity = (DialogInfoEntity) args.getSerializable("com.galnera.arg_data");

        }
    }

    private void initViews() {
        if (null != mDialogInfoEntity) {
            mTvTitle.setText(mDialogInfoEntity.mTitle);
            mTvBindHint.setText(mDialogInfoEntity.mHintMsg);
            mTvBtn.setText(mDialogInfoEntity.mButtonMsg);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = getDimAmount();
            // For example, a 1080px-wide screen at density 3 gives 1080 - 264 = 816px.
            attributes.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
            // getHeight returns -1 here, so the height wraps the content.
            if (getHeight() > 0) {
                attributes.height = getHeight();
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            window.setAttributes(attributes);
        }
    }

    /**
     * The binder routes tv_btn here; the button shows a toast and leaves the dialog open.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_btn:
                Toasts.showShort(R.string.bind_wechat);
                break;
        }

    }

    public float getDimAmount() {
        return DIM;
    }

    public int getHeight() {
        return -1;
    }

}
