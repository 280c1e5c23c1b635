/*
 * Shows a banner ad as a full-width dialog. The banner arrives as a serialized argument, its image
 * is sized and loaded into a frame, and taps on the image or the close area are tracked and then
 * acted on. onViewCreated runs parseArguments before setupViews and handleShownStatus, because
 * both read mAdBanner. It then records the banner as shown, stores the current time as the last
 * request time, and posts an ad log request whose response is ignored. An image tap opens a WeChat
 * mini program, the VIP fission screen or a general route, checked in that order, and every tap
 * path, including close, dismisses the dialog.
 */
package com.galnera.module.ad;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.ad.bean.ADBanner;
import com.galnera.module.event.vip.VipFissionActivity;
import com.galnera.module.event.vip.VipFissionModel;
import com.galnera.module.event.vip.bean.VipFission;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.WechatSDKUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ADVipFissionDialogFragment extends BaseDialogFragment {

    /**
     * Read once when the class loads; getDimAmount hands it to onStart as the window's dim level.
     */
    private final static float DIM = ViewUtils.getMaskAlpha();

    /**
     * Package-private so the generated ViewBinder in the same package can assign these four views
     * during ButterKnife.bind in onCreateView.
     */
    FrameLayout mAdImageFl;
    ImageView mAdImageIv;
    FrameLayout mCloseFl;
    TextView mHintTextTv;

    /**
     * Stays null until parseArguments runs; setupViews and the click handlers read its fields
     * directly, so the fragment must be built through newInstance with a non-null banner.
     */
    private ADBanner mAdBanner;

    /**
     * The argument key must match the one parseArguments reads back.
     */
    public static ADVipFissionDialogFragment newInstance(ADBanner adBanner) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", adBanner);
        ADVipFissionDialogFragment fragment = new ADVipFissionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here, once the dialog exists. Its width always fills the screen, and
        // its dim comes from getDimAmount.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // getHeight returns MATCH_PARENT, which is -1, so this test fails and the height
            // becomes WRAP_CONTENT unless a subclass returns a positive pixel height.
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle data) {
        // 去掉标题栏
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_ad_vip_fission, container);
        // Runs the generated binder, so all four view fields are set before onViewCreated calls
        // setupViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();
        handleShownStatus();
        if (mAdBanner != null) {
            // The log request runs on the io scheduler and is observed on the main thread. onNext
            // does nothing, so only the request's side effect matters.
            VipFissionModel.newInstance()
                    .postTrackAdLog(String.valueOf(mAdBanner.gift_id), String.valueOf(mAdBanner.id), mAdBanner.getLXQueryParameterValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<VipFission>>>(true) {
                        @Override
                        public void onNext(Response<HttpResponse<VipFission>> response) {
                        }
                    });
        }
    }

    private void handleShownStatus() {
        // requireNonNull throws if the fragment is no longer attached to an activity when the view
        // is created.
        new BannerAdPresenter(Objects.requireNonNull(getActivity())).recordShown(mAdBanner);
        // Stores the show time in epoch milliseconds.
        AdBannerPrefs.setLastRequestTime(System.currentTimeMillis());
    }

    private void parseArguments() {
        if (getArguments() != null) {
            mAdBanner = (ADBanner) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    private void setupViews() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        // The frame is the screen width minus 45dp on each side, and its height keeps a 285:418
        // ratio. For example, on a 1080px screen at density 3, dip2px(45) is 135, so realWidth is
        // 810 and the height is 810 / 285 * 418 = 1188. Dividing by 285f keeps the math in float
        // until the final cast.
        int realWidth = ScreenUtils.getScreenWidth() - Utils.dip2px(45f) * 2;
        ViewGroup.LayoutParams layoutParams = mAdImageFl.getLayoutParams();
        layoutParams.width = realWidth;
        layoutParams.height = (int) (realWidth / 285f * 418);
        mAdImageFl.setLayoutParams(layoutParams);
        String imageUrl = mAdBanner.img_path;
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .scaleType(0);
        ImageLoader.displayImage(
                getContext(),
                mAdImageIv,
                imageUrl,
                options
        );
        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // does not track or dismiss twice.
        RxView.clicks(mCloseFl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    trackClickClose();
                    dismissAllowingStateLoss();
                });
        RxView.clicks(mAdImageIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    trackClickOpen();
                    // The mini program path needs both a non-empty program id and an installed
                    // WeChat that supports mini programs; otherwise control falls through to the
                    // next checks.
                    if (!TextUtils.isEmpty(mAdBanner.mini_program_id) && WechatSDKUtils.isInstallAndSupportMiniProgram(mAdImageIv.getContext())) {
                        WechatSDKUtils.gotoWechatMiniProgram(mAdImageIv.getContext(), mAdBanner.mini_program_id, mAdBanner.mini_program_path);
                        dismissAllowingStateLoss();
                    } else if (mAdBanner.gift_id == 1 && !TextUtils.isEmpty(mAdBanner.url)) {
                        Uri uri = Uri.parse(mAdBanner.url);
                        String lx = uri.getQueryParameter("lx");
                        String code = uri.getQueryParameter("code");
                        VipFissionActivity.launchActivity(Objects.requireNonNull(getContext()), String.valueOf(mAdBanner.gift_id), lx, code);
                        dismissAllowingStateLoss();
                    } else {
                        // The fallback route opens the banner url under the banner name, and
                        // counts the click under an event label that includes the name.
                        Router.start(getActivity(), mAdBanner.url, mAdBanner.name);
                        BaseUMTracker.track("ad_banner", String.format("点击活动弹窗的数量_%s", mAdBanner.name));
                        dismissAllowingStateLoss();
                    }
                });
        mHintTextTv.setText(mAdBanner.top_text);
        // The hint is hidden whenever top_text is null or empty.
        mHintTextTv.setVisibility(TextUtils.isEmpty(mAdBanner.top_text) ? View.GONE : View.VISIBLE);
    }

    private void trackClickClose() {
        // is_receive picks the event: the check-gift-bag event once the gift has been received,
        // otherwise the obtain-gift-bag event.
        if (mAdBanner.is_receive) {
            BaseUMTracker.track("black_card_fission_check_gift_bag", "点击关闭");
        } else {
            BaseUMTracker.track("black_card_fission_obtain_gift_bag", "点击关闭");
        }
    }

    private void trackClickOpen() {
        // Only the analytics event is guarded, so if it throws, the stack trace is printed and the
        // tracking below still runs.
        try {
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "App弹框")
                    .addCustomParam("item_type", "45")
                    .addCustomParam("element", "item内容")
                    .addCustomParam("item_content", String.valueOf(mAdBanner.id))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAdBanner.is_receive) {
            BaseUMTracker.track("black_card_fission_check_gift_bag", "点击立即查看礼包");
        } else {
            BaseUMTracker.track("black_card_fission_obtain_gift_bag", "点击抢礼包");
        }
    }

    public float getDimAmount() {
        return ADVipFissionDialogFragment.DIM;
    }

    public int getHeight() {
        // Returns the MATCH_PARENT constant, which onStart treats as not positive.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public interface OnDismissListener {
        void onDismiss(ADBanner apiBanner);
    }
}
