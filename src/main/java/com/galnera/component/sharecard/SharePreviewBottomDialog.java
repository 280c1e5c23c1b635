/*
 * Builds and drives a bottom-sheet share panel with a preview area, a make-card entry, platform
 * icons, copy-link and more buttons, a save toggle and a close row. The constructor's steps must
 * run in order: create the dialog, inflate and bind the layout and set it as content, wire click
 * and dismiss handlers, then style the navigation bar. Callers chain setters to register listeners
 * and adjust visibility or theme before show(). Clicks leave through the registered listeners, and
 * each dismissal is fanned out to the listeners added with addOnDismissListener.
 */
package com.galnera.component.sharecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.BottomSheetDialog;
import com.galnera.widget.bottomsheet.readextensions.CopyUrlListener;
import com.galnera.widget.bottomsheet.sharev2.ShareShowListener;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SharePreviewBottomDialog {

    /**
     * Stays null when the constructor receives a null activity, since createDialog returns early;
     * show, dismiss, isShowing and setCanceledOnTouchOutside check for that.
     */
    private BottomSheetDialog dialog;
    private Activity activity;
    /**
     * Null until initImmersionBar succeeds. applyTheme may replace it, and show and dismiss init
     * and destroy whichever instance is current.
     */
    private ImmersionBar immersionBar;
    private SharePlatformListener shareListener;
    private ShareShowListener showListener;
    private CopyUrlListener copyUrlListener;
    /**
     * Created on the first addOnDismissListener call; null means no listener was ever added.
     */
    private List<DialogInterface.OnDismissListener> dismissListeners;

    @Bind(R.id.share_preview_bottom_layout) FrameLayout mSharePreviewBottomLayoutFl;
    @Bind(R.id.view_line) View mViewLine;
    @Bind(R.id.tv_switch_bg) TextView mSwitchBgTv;
    @Bind(R.id.iv_save) TextView mIvSave;
    @Bind(R.id.iv_share_close) ImageView mShareClose;
    @Bind(R.id.rl_close) View mRlClose;
    @Bind(R.id.iv_left) ImageView mIvLeft;
    @Bind(R.id.iv_right) ImageView mIvRight;
    @Bind(R.id.iv_middle) ImageView mIvMiddle;
    @Bind(R.id.make_card_layout)FrameLayout mMakeCardLayoutFl;
    @Bind(R.id.tv_make_card)TextView mMakeCardTv;
    @Bind(R.id.iv_wechat_friend) ImageView mWechatFriendIv;
    @Bind(R.id.tv_wechat_friend) TextView mWeChatFriendTv;
    @Bind(R.id.iv_wechat_cycle) ImageView mWechatCycleIv;
    @Bind(R.id.tv_wechat_cycle) TextView mWechatCycleTv;
    @Bind(R.id.iv_qq) ImageView mQQIv;
    @Bind(R.id.tv_qq) TextView mQQTv;
    @Bind(R.id.iv_weibo) ImageView mWeiboIv;
    @Bind(R.id.tv_weibo) TextView mWeiBoTv;
    @Bind(R.id.iv_wechat_work) ImageView mWechatWorkIv;
    @Bind(R.id.iv_copy_url) ImageView mCopyIv;
    @Bind(R.id.tv_copy_url)TextView mCopyUrlTv;
    @Bind(R.id.ll_copy_url) LinearLayout mCopyUrlAllLl;
    @Bind(R.id.iv_more) ImageView mSystemIv;
    @Bind(R.id.tv_more)TextView mMoreTv;
    @Bind(R.id.ll_more_all) LinearLayout mMoreAllLl;
    @Bind(R.id.ll_progress) LinearLayout mProgressLayout;

    @Bind(R.id.share_make_picture) View mShareMakePictureView;

    /**
     * Receives this dialog when the make-picture view is tapped.
     */
    private BottomDialogListener makePictureListener;

    /**
     * createDialog has to come first, because initView hands the inflated layout to the dialog and
     * bindListeners sets its dismiss listener.
     */
    public SharePreviewBottomDialog(Activity activity) {
        this.activity = activity;
        createDialog();
        initView();
        bindListeners();
        // UserCache.isDarkMode is passed as the isNight flag here. applyTheme later calls this again
        // with its own flag.
        initImmersionBar(activity, UserCache.isDarkMode);
    }

    /**
     * A true flag selects dn_navigation_bar_color and false selects dn_navigation_bar_color_night.
     * Any exception from ImmersionBar is printed and swallowed, so immersionBar keeps its previous
     * value, which is null on the first call.
     */
    private void initImmersionBar(Activity activity, boolean isNight) {
        try {
            immersionBar = ImmersionBar.with(activity, dialog)
                    .navigationBarColor(isNight ? R.color.dn_navigation_bar_color : R.color.dn_navigation_bar_color_night);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateIcons() {
        // The 5 dp offset is converted to device pixels, e.g. 15 px at a density of 3. The side
        // icons slide apart by that much after 270 ms, over 500 ms. translationX is an absolute
        // target, so showing the dialog again does not push them further out.
        float translationX = ConvertUtils.dp2px(5.0F);
        mIvLeft.animate()
               .translationX(-translationX)
               .setStartDelay(270)
               .setDuration(500)
               .start();
        mIvRight.animate()
               .translationX(translationX)
               .setStartDelay(270)
               .setDuration(500)
               .start();
    }

    private void bindShareClick(@NonNull View view, @NonNull final SHARE_MEDIA platform) {
        // throttleFirst lets the first click through and drops further clicks on the same view for
        // one second. The listener is read when the click arrives, so setShareListener may be
        // called after construction.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (shareListener != null) {
                            shareListener.onPlatformSelected(SharePreviewBottomDialog.this, platform);
                        }
                    }
                });
    }

    private void createDialog() {
        if (activity == null) {
            return;
        }
        // The dialog starts cancelable by back press and by touching outside;
        // setCanceledOnTouchOutside can change the latter later.
        dialog = new BottomSheetDialog(activity, R.style.NavigationBarDialog,
                                       CommonUtils.dpToPx(324.0F),
                                       CommonUtils.dpToPx(324.0F));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void initView() {
        // Inflated without a parent, then bound, so every @Bind field points into this view before
        // any of them is used below.
        View contentView = LayoutInflater.from(activity)
                                         .inflate(R.layout.dialog_share_preview_bottom_dialog, null);
        ButterKnife.bind(this, contentView);
        contentView.findViewById(R.id.rl_close).setOnClickListener(this::onCloseClick);
        // The make-picture entry starts visible. setMakePictureVisibility can hide it, and
        // setMakePictureListener shows it again.
        contentView.findViewById(R.id.share_make_picture).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.share_make_picture).setOnClickListener(this::onMakePictureClick);
        setDialogContentView(contentView);
        // Once laid out, center the side icons vertically against the middle one.
        mIvMiddle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A zero height means layout has not happened yet, so the listener stays
                // registered for the next pass. Once it runs, it removes itself so the margins are
                // adjusted only once.
                if (mIvMiddle.getHeight() > 0) {
                    mIvMiddle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLeft.getLayoutParams();
                    // Each side icon gets half the height difference minus 2 px added to its
                    // existing top margin. For example, a 61 px middle and a 40 px side give 21 /
                    // 2 = 10, so the margin grows by 8.
                    int marginT = (mIvMiddle.getHeight() - mIvLeft.getHeight()) / 2;
                    params.topMargin += marginT - 2;
                    mIvLeft.requestLayout();
                    params = (FrameLayout.LayoutParams) mIvRight.getLayoutParams();
                    marginT = (mIvMiddle.getHeight() - mIvRight.getHeight()) / 2;
                    params.topMargin += marginT - 2;
                    mIvRight.requestLayout();
                }
            }
        });
    }

    private void bindListeners() {
        dialog.setOnDismissListener(this::onDialogDismiss);
        initShareButtons();
        // Clicks anywhere on the copy-link row, not only its icon, go through ViewClickUtils with
        // a 1000 ms delay and then to onCopyUrlClick.
        ViewClickUtils.debouncedClicksWithDelay(mCopyUrlAllLl, 1000).subscribe(this::onCopyUrlClick);
    }

    private void initShareButtons() {
        // Each of the five platform icons is handled on its own, so the HashMap's iteration order
        // does not matter.
        Map<SHARE_MEDIA, View> shareIcons = new HashMap<>(5);
        shareIcons.put(SHARE_MEDIA.QQ, mQQIv);
        shareIcons.put(SHARE_MEDIA.SINA, mWeiboIv);
        shareIcons.put(SHARE_MEDIA.WXWORK, mWechatWorkIv);
        shareIcons.put(SHARE_MEDIA.WEIXIN, mWechatFriendIv);
        shareIcons.put(SHARE_MEDIA.WEIXIN_CIRCLE, mWechatCycleIv);
        UMShareAPI api = UMShareAPI.get(activity);
        for (SHARE_MEDIA media : shareIcons.keySet()) {
            View view = shareIcons.get(media);
            // An installed app gets a throttled click handler. Otherwise the icon's parent view is
            // set to GONE, so it takes no space.
            if (api.isInstall(activity, media)) {
                bindShareClick(view, media);
            } else {
                ((View) view.getParent()).setVisibility(View.GONE);
            }
        }
        // The more button is bound whether or not any app is installed, and it reports
        // SHARE_MEDIA.MORE to the share listener.
        bindShareClick(mSystemIv, SHARE_MEDIA.MORE);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onMakePictureClick(View v) {
        if (makePictureListener != null) {
            makePictureListener.onDialogShown(this);
        }
    }

    /**
     * Calls the listeners in the order they were added and passes the wrapped dialog rather than
     * the interface argument it received.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (dismissListeners != null) {
            for (DialogInterface.OnDismissListener dismissListener : dismissListeners) {
                dismissListener.onDismiss(dialog);
            }
        }
    }

    private void onCopyUrlClick(Void aVoid) {
        // Dismisses the panel before calling the copy listener; the call is skipped when no
        // listener was set.
        dismiss();
        if (copyUrlListener != null) {
            copyUrlListener.onCopyUrl();
        }
    }

    private void setDialogContentView(View contentView) {
        dialog.setContentView(contentView);
    }

    public SharePreviewBottomDialog setShareListener(@NonNull SharePlatformListener listener) {
        this.shareListener = listener;
        return this;
    }

    public SharePreviewBottomDialog setCopyUrlListener(@NonNull CopyUrlListener listener) {
        this.copyUrlListener = listener;
        return this;
    }

    public SharePreviewBottomDialog setShowListener(@NonNull ShareShowListener listener) {
        this.showListener = listener;
        return this;
    }

    /**
     * Does nothing when the field is not bound, for example after the binder's unbind has run.
     */
    public SharePreviewBottomDialog setMakePictureVisibility(int visibility) {
        if (mShareMakePictureView != null) {
            mShareMakePictureView.setVisibility(visibility);
        }
        return this;
    }

    public SharePreviewBottomDialog setCopyUrlVisibility(int visibility) {
        if (mCopyUrlAllLl != null) {
            mCopyUrlAllLl.setVisibility(visibility);
        }
        return this;
    }

    public SharePreviewBottomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    /**
     * Also forces the make-picture view visible, which overrides an earlier
     * setMakePictureVisibility(View.GONE); call that setter afterwards to hide it again.
     */
    public SharePreviewBottomDialog setMakePictureListener(@NonNull
                                                                BottomDialogListener listener) {
        this.mShareMakePictureView.setVisibility(View.VISIBLE);
        this.makePictureListener = listener;
        return this;
    }

    public SharePreviewBottomDialog setDimAmount(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        this.dialog.setDimAmount(dimAmount);
        return this;
    }

    /**
     * Each click flips the save view's selected state, which isSaveSelected then reports. No other
     * code in this class changes that state.
     */
    public SharePreviewBottomDialog enableSaveToggle() {
        ViewClickUtils.debouncedClicks(mIvSave).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (mIvSave == null) {
                    return;
                }
                mIvSave.setSelected(!mIvSave.isSelected());
            }
        });
        return this;
    }

    public SharePreviewBottomDialog setSaveVisibility(int visibility) {
        // Makes the close row visible whatever visibility is passed for the save view.
        setCloseVisibility(View.VISIBLE);
        if (mIvSave != null) {
            mIvSave.setVisibility(visibility);
        }
        return this;
    }

    public View getPreviewLayout() {
        return mSharePreviewBottomLayoutFl;
    }

    public void show() {
        // The dialog is shown, and the show listener told, only while the activity is alive and
        // the dialog exists. The navigation-bar setup and the icon animation run even when that
        // check fails.
        if (activity != null && !activity.isFinishing() && dialog != null) {
            dialog.show();
            if (showListener != null) {
                showListener.onShown();
            }
        }
        if (immersionBar != null) {
            immersionBar.init();
        }
        animateIcons();
    }

    public void dismiss() {
        // immersionBar.destroy runs even if the dialog was not showing. A real dismissal also
        // reaches onDialogDismiss through the dialog's dismiss listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public SharePreviewBottomDialog setCloseAlignRule(int align) {
        setCloseVisibility(View.VISIBLE);
        // The params are edited in place: ALIGN_PARENT_END is dropped and the given rule added.
        // Rules from earlier calls stay, so two calls with different rules leave both set.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShareClose.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(align);
        return this;
    }

    public SharePreviewBottomDialog showCenteredClose() {
        // Shows the close row, hides the save view and centers the close icon in its parent;
        // setLayoutParams makes the view take the changed rules.
        mRlClose.setVisibility(View.VISIBLE);
        mIvSave.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShareClose.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mShareClose.setLayoutParams(params);
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public SharePreviewBottomDialog expand() {
        dialog.expand();
        return this;
    }

    public void showProgress() {
        // Unlike the guarded setters, this and hideProgress do not check the field, so they need
        // the layout bound.
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgressLayout.setVisibility(View.GONE);
    }

    public boolean isSaveSelected() {
        return mIvSave != null && mIvSave.isSelected();
    }

    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The list is created on first use. The same listener added twice is called twice.
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    public SharePreviewBottomDialog setCloseVisibility(int visibility) {
        if (mRlClose != null) {
            mRlClose.setVisibility(visibility);
        }
        return this;
    }

    public SharePreviewBottomDialog applyTheme(boolean isVip) {
        try {
            // A true flag picks the plain resources and false picks the _night variants for every
            // view below. The whole body sits in one try, so an exception partway leaves earlier
            // views restyled, later ones unchanged and the navigation bar not restyled.
            mSharePreviewBottomLayoutFl.setBackgroundResource(isVip ? R.drawable.share_panel_bg : R.drawable
                    .share_panel_bg_night);
            mViewLine.setBackgroundColor(ContextCompat.getColor(activity, isVip ? R.color.dn_gary_bg_1 :
                    R.color.dn_gary_bg_1_night));
            ViewUtils2.setLeftDrawableRes(isVip ? R.drawable.selector_save_garlley : R.drawable
                    .selector_save_garlley_night, mIvSave);
            mIvSave.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mSwitchBgTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mSwitchBgTv.setBackgroundResource(isVip ? R.drawable.switch_bg : R.drawable.switch_bg_night);
            mShareClose.setImageResource(isVip ? R.drawable.share_close : R.drawable.share_close_night);
            mMakeCardLayoutFl.setBackgroundResource(isVip ? R.drawable.ic_share_card_bg :
                            R.drawable.ic_share_card_bg_night);
            mIvLeft.setImageResource(isVip ? R.drawable.ic_share_card_le : R.drawable.ic_share_card_le_night);
            mIvRight.setImageResource(isVip ? R.drawable.ic_share_card_ri : R.drawable.ic_share_card_ri_night);
            mIvMiddle.setImageResource(isVip ? R.drawable.ic_share_card_mid : R.drawable
                    .ic_share_card_mid_night);
            mMakeCardTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mWechatFriendIv.setImageResource(isVip ?R.drawable.icon_wechat : R.drawable.icon_wechat_night);
            mWeChatFriendTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mWechatCycleIv.setImageResource(isVip ?R.drawable.icon_pengyouquan : R.drawable.icon_pengyouquan_night);
            mWechatCycleTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mQQIv.setImageResource(isVip ? R.drawable.icon_qq : R.drawable.icon_qq_night);
            mQQTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R.color
                    .dn_content_11_night));
            mWeiboIv.setImageResource(isVip ? R.drawable.icon_weibo : R.drawable.icon_weibo_night);
            mWeiBoTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mCopyIv.setImageResource(isVip ? R.drawable.icon_link : R.drawable.icon_link_night);
            mCopyUrlTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            mSystemIv.setImageResource(isVip ? R.drawable.icon_more_share : R.drawable.icon_more_share_night);
            mMoreTv.setTextColor(ContextCompat.getColor(activity, isVip ? R.color.dn_content_11 : R
                    .color.dn_content_11_night));
            // isVip is passed as the isNight flag, so true here selects dn_navigation_bar_color.
            initImmersionBar(activity, isVip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

}
