/*
 * Shows a dialog with a title, hint and button whose texts come from string resources, and carries
 * a WinningEntity in its arguments. newInstance stores the entity as a Serializable, and
 * parseArguments reads it back in onViewCreated before the texts are set. The binder fills the
 * views during onCreateView. The close icon dismisses the dialog through a ViewClick subscription.
 * The button passes the fragment itself to IClickButtonListener, so the caller decides what
 * happens next and can close it. onStart sets the window's width to the screen width less 88dp,
 * wraps its height and dims it by the shared mask alpha.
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
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.hole.bean.WinningEntity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

/**
 * 未绑定微信
 */

    public class NoBindWXDialogFragment extends BaseDialogFragment {

        /**
         * Evaluated once when the class loads and shared by every instance.
         */
        private static final float  DIM = ViewUtils.getMaskAlpha();
        /**
         * Set by NoBindWXDialogFragment$$ViewBinder in onCreateView and null before that.
         */
        ImageView       mClose;
        TextView        mTvBtn;
        TextView        mTvExitHInt;
        TextView        mTvTitle;

        /**
         * Restored from the arguments in parseArguments; it stays null if the arguments lack it.
         */
        private WinningEntity mWinningEntity;
        /**
         * Held only in this field, not in the arguments, so a re-created instance has no listener
         * until one is set again.
         */
        private IClickButtonListener mIClickButtonListener;

        /**
         * The entity goes in as a Serializable under "com.galnera.arg_data", the key parseArguments
         * reads back, so it is restored when the fragment is re-created.
         */
        public static NoBindWXDialogFragment newInstance(WinningEntity winningEntity) {

            Bundle args = new Bundle();
            args.putSerializable("com.galnera.arg_data",winningEntity);
            NoBindWXDialogFragment fragment = new NoBindWXDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setStyle only affects a dialog that has not been built yet, so it has to run here in
            // onCreate.
            setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The no-title feature must be requested before the layout is inflated into the
            // window.
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            View view = inflater.inflate(R.layout.fragment_no_bind_wx_dialog, container);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Runs after bind in onCreateView has filled the view fields, so the later steps can
            // use them.
            parseArguments();
            initViews();
            initListener();
        }

        private void initViews() {
                mTvTitle.setText(R.string.u_not_bind_wx);
                mTvExitHInt.setText(R.string.we_coin_put_wallet);
                mTvBtn.setText(R.string.go_bind_string);
        }

        private void parseArguments() {
            if (null != getArguments()){
                // A missing key gives null, which the cast lets through; a stored object of
                // another type would fail the cast.
                mWinningEntity = (WinningEntity) getArguments().getSerializable("com.galnera.arg_data");

            }
        }

        private void initListener() {
            ViewClick.clicks(mClose).
                    subscribe(new SubscriberExtension<Void>() {
                        @Override
                        public void onCall(Void aVoid) {
                            dismiss();
                        }
                    });
            // The button does not dismiss the dialog; it hands this fragment to the listener,
            // which can close it.
            ViewClick.clicks(mTvBtn)
                    .subscribe(new SubscriberExtension<Void>() {
                        @Override
                        public void onCall(Void aVoid) {
                            // With no listener set, the tap is ignored.
                            if (null != mIClickButtonListener){
                                mIClickButtonListener.click(NoBindWXDialogFragment.this);
                            }
                        }
                    });
        }

        public void setClickButtonListener(IClickButtonListener iClickButtonListener){
            this.mIClickButtonListener = iClickButtonListener;
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.dimAmount = getDimAmount();
                // For example, a 1080px screen at density 3 gives 1080 - 264 = 816px of width.
                attributes.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
                // getHeight returns -1, so the height wraps the content unless a subclass returns
                // a positive value.
                if (getHeight() > 0) {
                    attributes.height = getHeight();
                } else {
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                window.setAttributes(attributes);
            }
        }

        public float getDimAmount() {
            return DIM;
        }

        public int getHeight() {
            return -1;
        }

        /**
         * Receives the dialog itself, so the handler can act on it, for example by dismissing it.
         */
        public interface IClickButtonListener {
            void click(BaseDialogFragment dialogFragment);
        }
    }
