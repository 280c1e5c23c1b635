/*
 * Builds a bottom-sheet panel over an Activity for reading settings and sharing: a font-size gear
 * bar, a brightness slider that sets an overlay's alpha, collect, copy-link and day/night buttons,
 * and one icon per share channel. The constructor creates the dialog, inflates and binds the
 * layout, then wires listeners, in that order because each step uses what the one before made.
 * Callers then set callbacks through the fluent setters and call show; click handlers read their
 * callback fields when a click arrives, so callbacks set after construction still take effect.
 * Font size and brightness are read from and written back to GalneraSpCache and DarkModeManager.
 */
package com.galnera.widget.bottomsheet.readextensions;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;


import butterknife.Bind;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.BottomSheetDialog;
import com.galnera.widget.bottomsheet.sharev2.ReadExtensionsShareListener;
import com.galnera.widget.bottomsheet.sharev2.ShareShowListener;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;

import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文章阅读扩展面板：字号、亮度、收藏、复制链接、日夜模式切换与分享
 */
public class ReadExtensionsBottomDialog {
    private Activity activity;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * ImmersionBar set up for the dialog in show and destroyed in dismiss; a later show replaces
     * it.
     */
    private ImmersionBar shareTask;
    private ShareShowListener shareShowListener;
    private ReadExtensionsShareListener shareListener;
    private CollectionListener collectionListener;
    private CopyUrlListener copyUrlListener;
    /**
     * Single-slot callback run by dismiss(); setOnDismissListener replaces it instead of adding
     * another.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Created lazily by addOnDismissListener; its entries run from onDialogDismissed, the dialog's
     * own dismiss hook, and include saveBrightness added in initListeners.
     */
    private List<DialogInterface.OnDismissListener> dismissListeners;

    private ArticleContent articleContent;

    /**
     * Starts false, so initView shows the uncollected icon; only setCollected changes it.
     */
    private boolean collected;

    // 字号档位
    @Bind(R.id.indicator_sb)
    IndicatorSeekBar mIndicatorSeekBar;

    // 亮度遮罩与亮度调节
    @Bind(R.id.view_brightness_overlay)
    View mBrightnessOverlayView;
    @Bind(R.id.sb)
    SeekBar mBrightnessSeekBar;

    // 收藏/复制链接/日夜模式
    @Bind(R.id.iv_collection)
    ImageView mCollectionIv;
    @Bind(R.id.tv_collection)
    TextView mCollectionTv;
    @Bind(R.id.ll_collection)
    LinearLayout mCollectionLl;
    @Bind(R.id.ll_read_copy_url)
    LinearLayout mReadCopyUrlLl;
    @Bind(R.id.ll_copy_url)
    LinearLayout mCopyUrlLl;
    @Bind(R.id.tv_dark_mode)
    TextView mDarkModeTv;

    // 分享区
    @Bind(R.id.iv_qq)
    ImageView mQQIv;
    @Bind(R.id.iv_wechat_work)
    ImageView mWechatWorkIv;
    @Bind(R.id.iv_wechat_friend)
    ImageView mWechatFriendIv;
    @Bind(R.id.iv_wechat_cycle)
    ImageView mWechatCycleIv;
    @Bind(R.id.iv_weibo)
    ImageView mWeiboIv;
    @Bind(R.id.iv_more)
    ImageView mSystemIv;

    private GearListener gearListener;

    /**
     * initView hands its view to the dialog made by createDialog, and initListeners needs both
     * that dialog and the fields bound in initView.
     */
    public ReadExtensionsBottomDialog(Activity activity) {
        this.activity = activity;
        createDialog();
        initView();
        initListeners();
    }

    private void setDialogContent(View view) {
        bottomSheetDialog.setContentView(view);
    }

    /**
     * 同步日夜模式文案与图标
     */
    private void updateDarkModeIcon(TextView textView) {
        if (activity == null || textView == null) {
            return;
        }
        DarkModeManager darkModeManager = DarkModeManager.getInstance();
        // From Android 10 on there are three modes (dark, light, follow-system), each with its
        // own label and icon. If no branch matches, the view keeps its previous look.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (darkModeManager.isDarkMode()) {
                // On this path drawables go through ColorUtils.resolveResId with the activity, and
                // every branch marks the view selected.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(ColorUtils.resolveResId(activity, R.drawable.selector_set_dark_mode_night)), null, null);
                textView.setCompoundDrawablePadding(CommonUtils.dpToPx(10.0F));//设置图片和text之间的间距
                textView.setText(activity.getString(R.string.dark_mode_night));
                textView.setSelected(true);
            } else if (darkModeManager.isLightMode()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(ColorUtils.resolveResId(activity, R.drawable.selector_set_dark_mode_day)), null, null);
                textView.setCompoundDrawablePadding(CommonUtils.dpToPx(10.0F));//设置图片和text之间的间距
                textView.setText(activity.getString(R.string.dark_mode_day));
                textView.setSelected(true);
            } else if (darkModeManager.isSystemMode()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(ColorUtils.resolveResId(activity, R.drawable.selector_set_dark_mode_sys)), null, null);
                textView.setCompoundDrawablePadding(CommonUtils.dpToPx(10.0F));//设置图片和text之间的间距
                textView.setText(activity.getString(R.string.dark_mode_sys));
                textView.setSelected(true);
            }
        } else {
            // Before Android 10 only two looks exist: light mode shows the day icon, any other
            // mode the night icon, and the selected state is not touched.
            if (darkModeManager.isLightMode()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.drawable.icon_dm_day), null, null);
                textView.setCompoundDrawablePadding(CommonUtils.dpToPx(10.0F));//设置图片和text之间的间距
                textView.setText(activity.getString(R.string.dark_mode_day));
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, activity.getDrawable(R.drawable.icon_dm_night), null, null);
                textView.setCompoundDrawablePadding(CommonUtils.dpToPx(10.0F));//设置图片和text之间的间距
                textView.setText(activity.getString(R.string.dark_mode_night));
            }
        }
    }

    private void setBrightnessOverlay(@IntRange(from = 0, to = 100) int brightness) {
        if (mBrightnessOverlayView != null) {
            // Example: brightness 70 gives alpha 1 - 0.7 = 0.3, a faint overlay; 100 gives 0 and 0
            // gives 1.
            float alpha = 1.0F - (float) brightness / 100.0F;
            mBrightnessOverlayView.setAlpha(alpha); // 0.0 透明；1.0 不透明
        }
    }

    /** 切换到下一种日夜模式：1001 夜间 -> 1002 白天 -> 1003 跟随系统 -> 1001 */
    private void cycleDarkMode() {
        DarkModeManager darkModeManager = DarkModeManager.getInstance();
        // If no branch matches, the mode stays unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (darkModeManager.isDarkMode()) {
                darkModeManager.setDarkMode(1002);
            } else if (darkModeManager.isLightMode()) {
                darkModeManager.setDarkMode(1003);
            } else if (darkModeManager.isSystemMode()) {
                darkModeManager.setDarkMode(1001);
            }
        } else {
            // Before Android 10 there are two states: dark goes to 1002, and any other mode,
            // system included, goes to 1001.
            if (darkModeManager.isDarkMode()) {
                darkModeManager.setDarkMode(1002);
            } else {
                darkModeManager.setDarkMode(1001);
            }
        }
    }

    /** 绑定各分享通道点击，1s 内只响应一次 */
    private void bindShareClick(@NonNull View view, @NonNull SHARE_MEDIA shareMedia) {
        // Each view gets its own subscription, so the one-second window is per channel and a tap
        // on one icon does not hold back another.
        RxView.clicks(view)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void o) {
                        // shareListener is read at click time, and a tap with none set is ignored;
                        // the dialog passes itself along with the channel.
                        if (shareListener != null) {
                            shareListener.onShareSelected(ReadExtensionsBottomDialog.this, shareMedia);
                        }
                    }
                });
    }

    private void createDialog() {
        // With no activity bottomSheetDialog stays null; show, dismiss and isShowing check for
        // that.
        if (activity == null) {
            return;
        }
        // 窗口宽高（单位像素）
        final int width = CommonUtils.dpToPx(504.0F);
        final int height = CommonUtils.dpToPx(504.0F);
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.NavigationBarDialog, width, height);
        // Closable by back and by touching outside, with no dimming behind; setDimAmount can
        // change the dim later.
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setDimAmount(0f);
    }

    private void initView() {
        // Inflated without a parent; ButterKnife.bind then fills every @Bind field from this view,
        // so no m* field may be used before that call.
        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_article_extensions, null);
        ButterKnife.bind(this, view);

        // 关闭按钮：点击关闭面板
        view.findViewById(R.id.fl_close).setOnClickListener(this::onCloseClick);
        // 隐藏亮度遮罩
        view.findViewById(R.id.view_brightness_overlay).setVisibility(View.GONE);

        // 收藏/复制/切换控制初始态
        mCollectionLl.setVisibility(View.VISIBLE);

        // collected is still false here, so this starts as the normal icon; the label text stays
        // as the layout sets it until setCollected runs.
        mCollectionIv.setImageResource(ColorUtils.resolveResId(activity, collected
                ? R.drawable.ic_collection_horizontal_selected
                : R.drawable.ic_collection_horizontal_normal));
        // The ll_copy_url row is hidden; copy-link taps come from mReadCopyUrlLl instead.
        mCopyUrlLl.setVisibility(View.GONE);

        updateDarkModeIcon(mDarkModeTv);

        // Needs the dialog built by createDialog.
        setDialogContent(view);
    }

    private void initListeners() {
        // This hook fans out to dismissListeners; it is separate from the single dismissListener
        // that dismiss() calls.
        bottomSheetDialog.setOnDismissListener(this::onDialogDismissed);
        bindShareButtons();
        // 字号：IndicatorSeekBar 配置
        mIndicatorSeekBar.setGear(GalneraSpCache.getArticleFontSize() - 1);
        mIndicatorSeekBar.setOnGearChangeListener(this::onGearSelected);
        // A max of 100 matches the 0 to 100 range setBrightnessOverlay expects.
        mBrightnessSeekBar.setMax(100);
        // The progress is set before the change listener is attached, so onProgressChanged does
        // not run for it; the next line applies the overlay directly.
        mBrightnessSeekBar.setProgress(DarkModeManager.getBrightness());
        setBrightnessOverlay(DarkModeManager.getBrightness());
        // 实时监听亮度并设置遮罩透明度，松手时保存
        mBrightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBrightnessOverlay(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved when the finger lifts; while dragging only the overlay changes.
                DarkModeManager.setBrightness(mBrightnessSeekBar.getProgress());
            }
        });
        // Stores the brightness again whenever the dialog closes.
        addOnDismissListener(this::saveBrightness);

        // 收藏/复制链接/日夜模式按钮绑定
        ViewClickUtils.debouncedClicksWithDelay(mCollectionIv, 1000L).subscribe(this::onCollectionClick);
        ViewClickUtils.debouncedClicksWithDelay(mReadCopyUrlLl, 1000L).subscribe(this::onCopyUrlClick);
        ViewClickUtils.debouncedClicksWithDelay(mDarkModeTv, 1000L).subscribe(this::onDarkModeClick);
    }

    /** 将分享通道与对应图标关联 */
    private void bindShareButtons() {
        bindShareClick(mQQIv, SHARE_MEDIA.QQ);
        bindShareClick(mWechatWorkIv, SHARE_MEDIA.WXWORK);
        bindShareClick(mWechatFriendIv, SHARE_MEDIA.WEIXIN);
        bindShareClick(mWechatCycleIv, SHARE_MEDIA.WEIXIN_CIRCLE);
        bindShareClick(mWeiboIv, SHARE_MEDIA.SINA);
        bindShareClick(mSystemIv, SHARE_MEDIA.MORE);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        if (dismissListeners != null) {
            // Listeners run in the order added and each receives bottomSheetDialog rather than the
            // dialog argument.
            for (DialogInterface.OnDismissListener listener : dismissListeners) {
                listener.onDismiss(bottomSheetDialog);
            }
        }
    }

    private void onGearSelected(int selectedProgress) {
        // 档位从 0 开始，字号从 1 开始
        gearListener.onGearChanged(selectedProgress + 1);
        GalneraSpCache.setArticleFontSize(selectedProgress + 1);
    }

    // 面板关闭时保存当前亮度
    private void saveBrightness(DialogInterface dialog) {
        // Stores the bar's current progress, 0 to 100, through DarkModeManager.
        DarkModeManager.setBrightness(mBrightnessSeekBar.getProgress());
    }

    /**
     * 根据当前字号档位返回相邻档位：为 true 时取大一档，否则取小一档，限定在 1~6。
     */
    private int mapGearToLevel(boolean isReverseDirection) {
        // Trace: stored size 3 gives 4 for true and 2 for false; size 1 with false stays 1 and
        // size 6 with true stays 6; any value outside 1 to 6 comes back unchanged.
        int progress = GalneraSpCache.getArticleFontSize();
        switch (progress) {
            case 1:
                return !isReverseDirection ? 1 : 2;
            case 2:
                return !isReverseDirection ? 1 : 3;
            case 3:
                return !isReverseDirection ? 2 : 4;
            case 4:
                return !isReverseDirection ? 3 : 5;
            case 5:
                return !isReverseDirection ? 4 : 6;
            case 6:
                return !isReverseDirection ? 5 : 6;
            default:
                return progress;
        }
    }

    /* 收藏：交给外部回调更新图标与文字 */
    private void onCollectionClick(Void v) {
        // The listener gets the views, not a state, so it chooses the new look; the collected flag
        // is not changed here, only by setCollected.
        if (collectionListener != null && mCollectionIv != null && mCollectionTv != null) {
            collectionListener.onCollectionUpdate(mCollectionIv, mCollectionTv);
        }
    }

    /* 复制链接：关闭面板并回调 */
    private void onCopyUrlClick(Void v) {
        // dismiss() runs first, including its single dismissListener, and only then onCopyUrl.
        dismiss();
        if (copyUrlListener != null) {
            copyUrlListener.onCopyUrl();
        }
    }

    /* 切换日夜模式：关闭面板并切换到下一种模式 */
    private void onDarkModeClick(Void v) {
        // The panel closes first, then cycleDarkMode picks the next mode from the current one.
        dismiss();
        cycleDarkMode();
    }

    public ReadExtensionsBottomDialog setArticleContent(ArticleContent articleContent) {
        this.articleContent = articleContent;
        return this;
    }

    /** 设置收藏状态，并刷新收藏按钮外观 */
    public ReadExtensionsBottomDialog setCollected(boolean collected) {
        this.collected = collected;
        // The views may be null before binding or after unbind; the flag is stored either way.
        if (mCollectionIv != null) {
            mCollectionIv.setImageResource(ColorUtils.resolveResId(activity, collected
                    ? R.drawable.ic_collection_horizontal_selected
                    : R.drawable.ic_collection_horizontal_normal));
        }
        if (mCollectionTv != null) {
            // Text comes from the label's own context: R.string.collected when collected,
            // otherwise R.string.collect.
            mCollectionTv.setText(mCollectionTv.getContext().getString(collected ? R.string.collected : R.string.collect));
        }
        return this;
    }

    /** 菜单背景遮罩透明度设置 */
    public ReadExtensionsBottomDialog setDimAmount(@FloatRange(from = 0f, to = 1f) float dimAmount) {
        // Replaces the zero dim set in createDialog.
        bottomSheetDialog.setDimAmount(dimAmount);
        return this;
    }

    // <editor-fold defaultstate="collapsed" desc="Listeners">
    /** 设置分享通道点击监听 */
    public ReadExtensionsBottomDialog setShareListener(@NonNull ReadExtensionsShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /** 设置收藏按钮的数据更新回调 */
    public ReadExtensionsBottomDialog setCollectionListener(@NonNull CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
        return this;
    }

    /** 设置复制链接回调 */
    public ReadExtensionsBottomDialog setCopyUrlListener(@NonNull CopyUrlListener copyUrlListener) {
        this.copyUrlListener = copyUrlListener;
        return this;
    }

    /** 监听面板展示 */
    public ReadExtensionsBottomDialog setShareShowListener(@NonNull ShareShowListener shareShowListener) {
        this.shareShowListener = shareShowListener;
        return this;
    }

    /** 外部设置对话框关闭回调 */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** 设置字号档位变化监听 */
    public ReadExtensionsBottomDialog setGearListener(@NonNull GearListener gearListener) {
        this.gearListener = gearListener;
        return this;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Actions">
    public void show() {
        // A finishing activity is skipped, so nothing is shown over a closing window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
            try {
                // ImmersionBar is set up for this dialog after show(); navigation bar icons turn
                // dark when UserCache.isDarkMode is set. If building throws, the error is only
                // printed and shareTask keeps its earlier value, null on a first show.
                shareTask = ImmersionBar.with(activity, bottomSheetDialog)
                        .navigationBarColor(ColorUtils.getDefaultColor())
                        .navigationBarDarkIcon(UserCache.isDarkMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shareTask != null) {
                shareTask.init();
            }

            // onShown runs after the dialog and bar styling, and only when the dialog exists.
            if (shareShowListener != null) {
                shareShowListener.onShown();
            }
        }
    }

    /**
     * Appends; entries run in the order added each time the dialog dismisses.
     */
    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    public void dismiss() {
        // Only a showing dialog is dismissed, but the bar teardown and dismissListener below run
        // on every call, even when the panel is already closed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }

        if (shareTask != null) {
            shareTask.destroy();
        }

        // Exceptions from the caller's listener are printed, not rethrown, so dismiss() returns
        // normally.
        try {
            if (dismissListener != null) {
                dismissListener.onDismiss(bottomSheetDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // False when createDialog had no activity and made no dialog.
        return bottomSheetDialog != null && bottomSheetDialog.isShowing();
    }
    // </editor-fold>
}
