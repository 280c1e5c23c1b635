/*
 * Lets the user choose picture orientation and receive resolution for a room, then requests a
 * recording URL and opens LiveRecordActivity. The RecordInfo passed through newInstance is read
 * from the arguments in onViewCreated before setupViews uses it for the room name and the portrait
 * rule. Changes in either radio group restyle the next button to show whether every choice is
 * made. A click checks both groups again, maps the choices to numeric quality and canvas codes,
 * and calls getRecordUrl. A returned record, with a missing name or moment id filled from the
 * incoming one, starts recording and finishes the host activity.
 */
package com.galnera.module.live.record.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.live.record.LiveRecordActivity;
import com.galnera.module.live.record.bean.RecordInfo;
import com.galnera.module.live.record.datarepo.LiveRecordDataRepo;
import com.galnera.utils.Global;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnButton;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

public class LiveConfigFragment extends BaseFragment {

    /**
     * 当前房间
     */
    TextView mRoomNameTv;

    /**
     * 画面方向
     */
    RadioGroup mOrientationRg;

    /**
     * 收流分辨率
     */
    RadioGroup mResolutionRg;

    /**
     * 下一步
     */
    DnButton mNextBtn;

    /**
     * Set from the arguments in parseArguments; read by setupViews, the click handler and the
     * response handler.
     */
    private RecordInfo mRecordInfo;
    private HXProgressDialog mProgressDialog;

    /**
     * The record is stored under the key that parseArguments reads back, so it must be
     * Serializable. Keeping it in the arguments lets it survive fragment recreation.
     */
    public static LiveConfigFragment newInstance(RecordInfo recordInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", recordInfo);
        LiveConfigFragment fragment = new LiveConfigFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_config;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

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
                        .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();
    }

    private void parseArguments() {
        if (getArguments() != null) {
            mRecordInfo = (RecordInfo) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    private void setupViews() {
        // The name is set first because checkNextButtonEnable reads it from this view.
        mRoomNameTv.setText(mRecordInfo.live_room_name);
        //默认需要先判断下下一步按钮是不是可点击
        checkNextButtonEnable();

        // This preselection happens before the listener is attached, so it shows no toast.
        if (mRecordInfo.live_room_canvas_type == 2) {
            //如果是竖屏画面，则将默认选中项改为“竖屏录制”
            mOrientationRg.check(R.id.rb_portrait);
        }

        //当选择中改变后，需要判断下下一步按钮显示状态
        mOrientationRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkNextButtonEnable();
                // For a room with canvas type 2, any change is switched back to portrait and a
                // toast explains why.
                if (mRecordInfo.live_room_canvas_type == 2) {
                    mOrientationRg.check(R.id.rb_portrait);
                    Toasts.showShort(R.string.live_create_force_orientation_portrait);
                }
            }
        });
        // Resolution changes only refresh the look of the next button.
        mResolutionRg.setOnCheckedChangeListener((group, checkedId) -> checkNextButtonEnable());

        ViewClick.clicks(mNextBtn).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (getActivity() == null) {
                    return;
                }

                // -1 means no button in the group is checked. Next is only restyled and never
                // disabled, so clicks can arrive with choices missing; these checks toast and
                // stop.
                if (mOrientationRg.getCheckedRadioButtonId() == -1) {
                    Toasts.showShort(R.string.live_create_msg_input_orientation);
                    return;
                }

                if (mResolutionRg.getCheckedRadioButtonId() == -1) {
                    Toasts.showShort(R.string.live_create_msg_input_resolution);
                    return;
                }
                // Example: landscape with high resolution sends quality 1 and canvas type 1 for
                // the room's id.
                requestGetLiveConfig(mRecordInfo.live_room_id, getQuality(), getCanvasType());
            }
        });
    }

    /**
     * 跳转到录制页
     */
    private void gotoRecordLiveActivity(RecordInfo recordInfo) {
        if (getActivity() == null) {
            return;
        }
        LiveRecordActivity.launchActivity(getActivity(), recordInfo);
        getActivity().finish();
    }

    /**
     * canvas_type   画面方向参数设置 1横屏 2竖屏
     */
    private int getCanvasType() {
        // Any checked id other than rb_landscape gives 2; the click handler has already rejected
        // the case where nothing is checked.
        return mOrientationRg.getCheckedRadioButtonId() == R.id.rb_landscape ? 1 : 2;
    }

    /**
     * 获取收流清晰度
     */
    private int getQuality() {
        // rb_resolution_high maps to 1, rb_resolution_low to 3, and any other id to 2, the middle
        // setting.
        int resultId = mResolutionRg.getCheckedRadioButtonId();
        switch (resultId) {
            case R.id.rb_resolution_high: {
                return 1;
            }
            case R.id.rb_resolution_low: {
                return 3;
            }
            default: {
                return 2;
            }
        }
    }

    /**
     * 在所有选项都选择之后才允许点击下一步
     */
    private void checkNextButtonEnable() {
        // Enabled only with a non-blank trimmed room name and a choice in both groups. Only the
        // background and text colour change, which is why the click handler checks again.
        boolean enable = !TextUtils.isEmpty(mRoomNameTv.getText().toString().trim()) && mOrientationRg.getCheckedRadioButtonId() != -1 && mResolutionRg.getCheckedRadioButtonId() != -1;
        mNextBtn.setBackgroundResourceSupport(enable ? R.drawable.shape_create_live_next_btn_enable : R.drawable.shape_create_live_next_btn_disable);
        mNextBtn.setTextColorSupport(enable ? R.color.dn_content_6 : R.color.dn_content_7);
    }

    private void requestGetLiveConfig(int roomId, int quality, int canvasType) {
        if (getActivity() == null) {
            return;
        }

        LiveRecordDataRepo
                .newInstance()
                .getRecordUrl(String.valueOf(roomId), quality, canvasType)
                .doOnSubscribe(() -> {
                    // Same pattern as the authentication request: the dialog is built lazily on
                    // subscribe and dismissed on completion or error.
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
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RecordInfo>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<RecordInfo>> response) {
                        // An empty response ends the flow silently, leaving the user on this page.
                        if (response == null || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        RecordInfo recordInfo = response.body().data;
                        // 返回的配置没有直播间名称时，使用上一级的直播间名称补上
                        if (TextUtils.isEmpty(recordInfo.live_room_name)) {
                            // Keeps the room name that was known before this request.
                            recordInfo.live_room_name = mRecordInfo.live_room_name;
                        }
                        // 同样的，没有 moment_live_id 时也使用上一级的值补上
                        if (TextUtils.isEmpty(recordInfo.moment_live_id)) {
                            // The moment id is carried over from the incoming record in the same
                            // way.
                            recordInfo.moment_live_id = mRecordInfo.moment_live_id;
                        }
                        // Launches recording and finishes the host activity, so back does not
                        // return to the create flow.
                        gotoRecordLiveActivity(recordInfo);
                    }
                });
    }

}
