/*
 * A bottom toolbar for an in-app web page, with back and forward arrows, a share button and a back
 * area. Its owner supplies the web view through setDnWebView and the share data through the
 * setters. The click handlers read those fields at click time, so later changes take effect
 * without rebinding. initBottomMenu is not called inside this class, so the arrow icons change
 * only when the owner calls it.
 */
package com.galnera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BrowserBottom extends DnFrameLayout {

    @Bind(R.id.layout_back)
    RelativeLayout mBackRel;
    @Bind(R.id.img_browser_back)
    ImageView mH5BackIv;
    @Bind(R.id.img_browser_next)
    ImageView mH5NextIv;
    @Bind(R.id.layout_share)
    RelativeLayout mShareRel;
    /**
     * Set by setDnWebView. The arrow handlers call it without a null check, so it must be set
     * before an arrow is tapped while mCanClick is true.
     */
    private DnWebView mDnWebView;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mSharePic;
    /**
     * Drawable resource id used as the share image when no picture URL is set. Only values above
     * zero are used.
     */
    private int mShareImage;

    /**
     * When false, share and both arrows show a wait toast instead of acting. The back area is not
     * gated by this flag.
     */
    private boolean mCanClick = true;

    public void setCanClick(boolean canClick) {
        this.mCanClick = canClick;
    }

    public BrowserBottom(Context context) {
        this(context, null);
    }

    public BrowserBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        // Inflating must come before binding so the ids exist. Binding must come before
        // initListener, which subscribes to the bound views.
        inflate(getContext(), R.layout.layout_browser_bottom, this);
        ButterKnife.bind(this, this);
        initListener();
    }

    public void setDnWebView(DnWebView webView) {
        mDnWebView = webView;
    }

    private void initListener() {
        // Each handler checks mCanClick when the click arrives, so setCanClick applies without
        // subscribing again.
        ViewClick.clicks(mShareRel).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mCanClick) {
                    share();
                } else {
                    Toasts.showShort(R.string.p_wait_web_load);
                }
            }
        });

        ViewClick.clicks(mH5NextIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mCanClick) {
                    // Tapping forward with no forward history does nothing.
                    if (mDnWebView.canGoForward()) {
                        mDnWebView.goForward();
                    }
                } else {
                    Toasts.showShort(R.string.p_wait_web_load);
                }
            }
        });

        ViewClick.clicks(mH5BackIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mCanClick) {
                    if (mDnWebView.canGoBack()) {
                        mDnWebView.goBack();
                    }
                } else {
                    Toasts.showShort(R.string.p_wait_web_load);
                }
            }
        });

        ViewClick.clicks(mBackRel).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The back area only forwards to the listener; with none set, taps do nothing.
                if (mBackLisener != null) {
                    mBackLisener.onBack();
                }
            }
        });
    }

    private void share() {
        // With no share URL the tap is ignored silently, so setShareInfo must supply one before
        // sharing works.
        if (ObjectUtils.isEmpty(mShareUrl)) return;
        ShareBottomDialog bottomDialog = new ShareBottomDialog(ContextCompactUtils.getActivity(getContext()));
        bottomDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
            @Override
            public void onPlatformShare(ShareBottomDialog shareBottomDialog, SHARE_MEDIA platform) {
                // A new ShareHelper is built for each chosen platform, filled from the fields as
                // they are at that tap rather than when the dialog opened.
                ShareHelper shareHelper = new ShareHelper(ContextCompactUtils.getActivity(getContext()));
                shareHelper.setTitle(mShareTitle);
                // Empty or null content falls back to a default app string.
                shareHelper.setContent(TextUtils.isEmpty(mShareContent) ? getContext().getString(R.string.share_from_galnera_app) : mShareContent);
                shareHelper.setLink(mShareUrl);
                // A picture URL takes precedence over the drawable id; with neither, no image is
                // set.
                if (ObjectUtils.isNotEmpty(mSharePic)) {
                    shareHelper.setImageUrl(mSharePic);
                } else if (mShareImage > 0) {
                    shareHelper.setImageRes(mShareImage);
                }
                shareHelper.setPlatform(platform);
                shareHelper.shareLink();
                shareBottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    public void initBottomMenu() {
        // Without a web view the icons are left unchanged.
        if (mDnWebView == null) return;
        if (mDnWebView.canGoBack()) {
            // These icons only show the history state; taps are still checked separately against
            // canGoBack and canGoForward in the handlers.
            mH5BackIv.setImageResource(R.drawable.ic_browser_left);
        } else {
            mH5BackIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_browser_left_unclickabel));
        }
        if (mDnWebView.canGoForward()) {
            mH5NextIv.setImageResource(R.drawable.ic_browser_right);
        } else {
            mH5NextIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_browser_right_unclickabel));
        }
    }

    /**
     * Changes only the title; content, URL and picture keep their values.
     */
    public void setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
    }

    /**
     * Replaces all four share strings at once. A null or empty url makes later share taps do
     * nothing.
     */
    public void setShareInfo(String title, String content, String url, String imgUrl) {
        mShareTitle = title;
        mShareContent = content;
        mShareUrl = url;
        mSharePic = imgUrl;
    }

    public void setShareImage(int shareImage) {
        mShareImage = shareImage;
    }

    private IBackListener mBackLisener;

    public void setBackListener(IBackListener backLisener) {
        mBackLisener = backLisener;
    }

    public interface IBackListener {
        void onBack();
    }
}
