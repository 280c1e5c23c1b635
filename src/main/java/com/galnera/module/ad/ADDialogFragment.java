/*
 * Full-width dialog that shows one ad banner image with a close button. newInstance puts the
 * banner into the fragment arguments. onCreateView inflates the layout and binds the views.
 * onViewCreated then reads the banner back, sets up the image and click handlers, and records that
 * the ad was shown, while onStart sizes and dims the window. Tapping the image opens a WeChat mini
 * program when possible and a web page otherwise; that tap and the close button both dismiss the
 * dialog.
 */
package com.galnera.module.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.ad.bean.ADBanner;
import com.galnera.utils.UMEvent;
import com.galnera.utils.WechatSDKUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.jakewharton.rxbinding.view.RxView;
import app.router.WebPageRouter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ADDialogFragment extends BaseDialogFragment {

    /**
     * Read once when the class loads and shared by every instance.
     */
    private static final float DIM_AMOUNT = ColorUtils.getDimAmountValue();

    private ADBanner banner;

    @Bind(R.id.iv_ad_image)
    ImageView mAdImageIv;
    @Bind(R.id.tv_advertisement)
    View mAdvertisementTv;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;

    public static ADDialogFragment newInstance(ADBanner banner) {
        Bundle args = new Bundle();
        // Uses the same key as readArguments; the banner must be Serializable to be stored this
        // way.
        args.putSerializable("com.galnera.arg_data", banner);
        ADDialogFragment fragment = new ADDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 读取参数
     */
    private void readArguments() {
        // Without arguments, banner stays null.
        if (getArguments() != null) {
            banner = (ADBanner) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    /**
     * getDimAmount and getWindowHeight are public, non-final methods that onStart reads to set up
     * the window.
     */
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before the
        // layout is inflated.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.fragment_ad, container);
        // Fills the @Bind fields through the view binder; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * MATCH_PARENT is -1, so the check in onStart fails and the height falls back to WRAP_CONTENT.
     */
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = getDimAmount();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT and WRAP_CONTENT are both negative, so only a positive pixel height
            // from getWindowHeight is applied.
            if (getWindowHeight() > 0) {
                attributes.height = getWindowHeight();
            } else {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run first because setupViews and recordAdShown both read banner.
        readArguments();
        setupViews();
        recordAdShown();
    }

    private void recordAdShown() {
        new BannerAdPresenter(getActivity()).recordShown(banner);

        // Stores the time the ad was shown as the last request time.
        AdBannerPrefs.setLastRequestTime(System.currentTimeMillis());
    }

    /**
     * 初始化View
     */
    private void setupViews() {
        if (getDialog() != null) {
            // Touches outside the dialog do not close it; only the close button or a tap on the
            // image does.
            getDialog().setCanceledOnTouchOutside(false);
        }
        // The image is as wide as the screen minus 32dp on each side, and its height is 4/3 of
        // that width. For example, on a 1080px screen where 32dp is 96px, the width is 888 and the
        // height is 1184.
        int width = ScreenUtils.getScreenWidth() - CommonUtils.dpToPx(32f) * 2;
        ViewGroup.LayoutParams layoutParams = mAdImageIv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) ((width / 3f) * 4f);
        mAdImageIv.setLayoutParams(layoutParams);

        // The advertisement label is shown only when the banner asks for it, and is removed from
        // the layout otherwise.
        ViewUtils2.setVisibilityAll(banner.isShowAd() ? View.VISIBLE : View.GONE, mAdvertisementTv);
        String img_path = banner.img_path;
        DisplayOptions options = new DisplayOptions()
                .setErrorResId(ColorUtils.getDefaultErrorResId())
                .setScaleType(DisplayOptions.ScaleType.CENTER_CROP);
        // Loads the banner image blurred and center-cropped, with the default error image if
        // loading fails.
        ImageLoader.displayBlurredWithOptions(getContext(), mAdImageIv, img_path, options);
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap does not act twice.
        RxView.clicks(mCloseIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        UMEvent.eventMap(getContext(), "ad_banner", "点击关闭的数量");
                        dismissAllowingStateLoss();
                    }
                });
        RxView.clicks(mAdImageIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Takes the mini program route only when an id is set and WeChat is installed
                    // with mini program support. Otherwise it opens the banner url, titled with
                    // the banner name.
                    if (!TextUtils.isEmpty(banner.mini_program_id)
                            && WechatSDKUtils.isInstallAndSupportMiniProgram(mAdImageIv.getContext())) {
                        WechatSDKUtils.gotoWechatMiniProgram(mAdImageIv.getContext(), banner.mini_program_id, banner.mini_program_path);
                        dismissAllowingStateLoss();
                    } else {
                        WebPageRouter.openUrlWithTitle(getActivity(), banner.url, banner.name);
                        // Logging failures are printed and swallowed, so the click event and the
                        // dismissal still happen.
                        try {
                            HaUploader.addLog(LogBuilderFactory.create().from(getContext())
                                    .setActionType(1)
                                    .setEventName("moduleClick").addCustomParam("page_position", "App弹框")
                                    .addCustomParam("item_type", "45").addCustomParam("element", "item内容").addCustomParam("item_content", String.valueOf(banner.id))
                                    .build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UMEvent.eventMap(getContext(), "ad_banner", String.format("点击活动弹窗的数量_%s", banner.name));
                        // dismissAllowingStateLoss does not throw when the fragment's state has
                        // already been saved.
                        dismissAllowingStateLoss();
                    }
                });
    }


    /**
     * 广告选中监听器
     */
    public interface OnBannerSelectedListener {
        void onBannerSelected(ADBanner bannerBean);
    }
}
