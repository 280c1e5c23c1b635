/*
 * Shows a full-screen ad from a locally stored image, then closes itself after a delay. The BCData
 * arrives as a serializable intent extra. onCreate parses it, wires the skip and image clicks,
 * then looks up the image by file name in the splash image database and loads it with Glide. A
 * successful load shows the skip button and schedules a close after the ad's own seconds, or three
 * seconds. A missing record, failed load or exception schedules the close after half a second
 * instead. Tapping the image, when the data has a file name and a click target, cancels the timer,
 * opens the target and closes.
 */
package com.galnera.module.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.zenvabex.bc.model.BCData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.net.model.SplashImage;
import com.galnera.db.baichuan.SplashImageDatabaseManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AdOverlayActivity extends BaseActivity {

    /**
     * Both durations are in milliseconds and are passed to delayedJumpToApp.
     */
    private static final int DURATION_NO_AD = 500;
    private static final int DURATION_HAS_AD = 3 * 1000;
    AppCompatImageView mImageView;
    FrameLayout mSkipAdLayout;
    private Subscription mSubscription;
    private BCData mBCData;

    public static void launchActivity(Context context, BCData bcData) {
        Intent intent = new Intent(context, AdOverlayActivity.class);
        intent.putExtra("com.galnera.arg_data", bcData);
        context.startActivity(intent);
        // The fade-in can only be applied when started from an Activity; other contexts start with
        // the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_ad_fade_in, 0);
        }
    }

    public boolean applyDarkMode() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ad_overlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        setupViews();
        showAdvertisement(mBCData);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .transparentBar()
                    .statusBarDarkFont(false)
                    .fullScreen(false)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    private void parseArguments() {
        if (getIntent() == null) {
            return;
        }
        // Stays null when the extra is absent, and showAdvertisement then finishes at once.
        mBCData = (BCData) getIntent().getSerializableExtra("com.galnera.arg_data");
    }

    private void setupViews() {
        ViewClick.clicks(mSkipAdLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewClick.clicks(mImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four checks must pass, so a null content or an empty file name or click
                // target makes the tap do nothing.
                boolean isEnableJumpToTarget = mBCData != null
                        && mBCData.content != null
                        && !TextUtils.isEmpty(mBCData.content.fileName)
                        && !TextUtils.isEmpty(mBCData.clickTarget);
                if (isEnableJumpToTarget) {
                    // Cancels the pending timed close so it cannot call finish a second time after
                    // the jump.
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    BcJumpUtils.launch(AdOverlayActivity.this, mBCData);
                    finish();
                }
            }
        });
    }

    /**
     * 展示广告图片.
     *
     * @param bcData 广告内容模型
     */
    private void showAdvertisement(BCData bcData) {
        // Without ad data there is nothing to show, so the activity closes with no delay.
        if (bcData == null) {
            finish();
            return;
        }
        RequestListener normalListener = new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                delayedJumpToApp(DURATION_NO_AD);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource == null) {
                    return false;
                }
                mSkipAdLayout.setVisibility(View.VISIBLE);
                // A positive second value is turned into milliseconds, so 5 gives 5000 ms; zero or
                // a negative value falls back to 3000 ms.
                long duration = bcData.second <= 0 ? DURATION_HAS_AD : bcData.second * 1000;
                delayedJumpToApp(duration);
                // Returning false lets Glide still put the drawable into mImageView.
                return false;
            }
        };
        try {
            // 获取数据库中的广告图片数据
            SplashImage splashImage = new SplashImageDatabaseManager(AdOverlayActivity.this).query(bcData.content.fileName);
            if (splashImage == null) {
                delayedJumpToApp(DURATION_NO_AD);
                return;
            }
            String absolutePath = splashImage.getAbsoluteFilePath();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("file://");
            stringBuilder.append(absolutePath);
            String realPath = stringBuilder.toString();
            Glide.with(this)
                    .load(realPath)
                    .listener(normalListener)
                    .into(mImageView);
        } catch (Exception e) {
            // 获取广告图片失败则延时关闭广告页
            delayedJumpToApp(DURATION_NO_AD);
        }
    }

    /**
     * 延时进行跳转.
     *
     * @param duration 延时时间
     */
    private void delayedJumpToApp(long duration) {
        // interval with take(1) emits once after the delay and then completes. Results are
        // observed on the main thread, and bindUntilEvent drops the subscription on DESTROY. The
        // field is overwritten on each call and is kept so an image tap can cancel it.
        mSubscription = Observable
                .interval(duration, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long interval) {
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in the timer also closes the activity rather than leaving the
                        // ad on screen.
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        // Every close path, whether skip, image tap or timer, goes through here, so each exit uses
        // the fade-out animation.
        super.finish();
        overridePendingTransition(0, R.anim.anim_ad_fade_out);
    }
}
