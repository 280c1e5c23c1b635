/*
 * Collects a live room ID and password and sends them to LiveRecordDataRepo.checkLogin.
 * onViewCreated attaches one shared text watcher to both inputs, and click handlers to the next
 * button and the two clear icons. A click on next starts the request and shows a progress dialog
 * while it runs; the dialog is hidden on completion or on error. A response that carries data is
 * handed to the hosting CreateLiveActivity, which decides the next screen. The request is bound to
 * the DESTROY_VIEW event, so no result reaches a fragment whose view is gone.
 */
package com.galnera.module.live.record.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.live.record.bean.RecordInfo;
import com.galnera.module.live.record.datarepo.LiveRecordDataRepo;
import com.galnera.utils.Global;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.watcher.SimpleTextWatcher;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

public class AuthenticationFragment extends BaseFragment {

    /**
     * 输入直播间ID
     */
    EditText mRoomIdEt;

    /**
     * 房间密码
     */
    EditText mRoomPasswordEt;

    /**
     * 下一步
     */
    Button mNextBtn;

    /**
     * 清除直播间ID
     */
    ImageView mClearRoomIdIv;

    /**
     * 清除密码
     */
    ImageView mClearRoomPasswordIv;

    /**
     * Created on the first request and reused by later ones.
     */
    private HXProgressDialog mProgressDialog;

    /**
     * Both inputs share this watcher, so it recomputes from the current text of both fields rather
     * than from s. Example: ID "12" and an empty password disable next, show the ID clear icon and
     * hide the password one.
     */
    private TextWatcher mWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);

            // getText is checked for null before toString is called on it.
            boolean isRoomEmpty = mRoomIdEt.getText() == null
                    || TextUtils.isEmpty(mRoomIdEt.getText().toString());

            boolean isRoomPasswordEmpty = mRoomPasswordEt.getText() == null
                    || TextUtils.isEmpty(mRoomPasswordEt.getText().toString());

            mNextBtn.setEnabled(!isRoomEmpty && !isRoomPasswordEmpty);
            // INVISIBLE rather than GONE keeps the icon's space, so the input layout does not
            // shift as text appears.
            mClearRoomIdIv.setVisibility(isRoomEmpty ? View.INVISIBLE : View.VISIBLE);
            mClearRoomPasswordIv.setVisibility(isRoomPasswordEmpty ? View.INVISIBLE : View.VISIBLE);
        }
    };

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Skipped on EMUI devices. SOFT_INPUT_ADJUST_RESIZE lets the window shrink above the keyboard
     * so the inputs and the next button stay reachable. Any exception is printed and swallowed, so
     * a failure while styling the bars does not stop the screen.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        try {
            if (isImmersionBarEnabled() && !SystemVersionUtils.isEmui()) {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar
                        .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                        .navigationBarDarkIcon(Global.DARK_MODE)
                        .fitsSystemWindows(true)
                        .fullScreen(false)
                        .statusBarColor(ViewUtils.getStatusBarColorRes())
                        .statusBarDarkFont(Global.DARK_MODE, 0.2F)
                        .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_authentication;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        mRoomIdEt.addTextChangedListener(mWatcher);
        mRoomPasswordEt.addTextChangedListener(mWatcher);

        ViewClick.clicks(mNextBtn).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Both values are read at click time. The watcher keeps next disabled until both
                // fields hold text.
                String roomId = mRoomIdEt.getText().toString();
                String roomPassword = mRoomPasswordEt.getText().toString();
                requestAuthentication(roomId, roomPassword);
            }
        });

        ViewClick.clicks(mClearRoomIdIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Clearing the text fires the watcher, which hides this icon and disables next
                // again.
                mRoomIdEt.setText(null);
            }
        });

        ViewClick.clicks(mClearRoomPasswordIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                mRoomPasswordEt.setText(null);
            }
        });
    }

    private void requestAuthentication(String roomId, String roomPassword) {
        // Without an activity no dialog can be built, so no request is sent.
        if (getActivity() == null) {
            return;
        }

        LiveRecordDataRepo
                .newInstance()
                .checkLogin(roomId, roomPassword)
                .doOnSubscribe(() -> {
                    // Runs on subscription: builds the dialog lazily with a 0.5 dim and shows it
                    // if it is not already visible.
                    if (mProgressDialog == null) {
                        mProgressDialog = new HXProgressDialog(getActivity()).setDimAmount(0.5F);
                    }
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                })
                .doOnCompleted(() -> {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                })
                .doOnError(throwable -> {
                    // The dialog is also dismissed on failure; otherwise an error would leave it
                    // on screen.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RecordInfo>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<RecordInfo>> response) {
                        // A missing response, body or data ends the flow silently; the dialog has
                        // already been dismissed on completion.
                        if (response == null || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        RecordInfo record = response.body().data;
                        gotoNextPage(record);
                    }
                });
    }

    /**
     * The result is only passed on when the host is CreateLiveActivity; any other host drops it.
     */
    private void gotoNextPage(RecordInfo recordInfo) {
        if (getActivity() instanceof CreateLiveActivity) {
            ((CreateLiveActivity) getActivity()).gotoNextPage(recordInfo);
        }
    }

}
