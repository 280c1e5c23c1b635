/*
 * Shows one user's card on the XiuStar rank list and lets the user share a link from it. The twin
 * flag, fixed at construction, picks the background, the text colors and which tracking events
 * fire. bind styles the card and rebuilds one title row per article in the item. A click on the
 * button area opens a share sheet built from mItem.userShareInfo and the signed-in user's name and
 * avatar, then logs the click. Picking a platform shares the link and logs a per-platform event,
 * and the copy option puts the share URL on the clipboard.
 */
package com.galnera.module.hole.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.Check;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.Bind;

public class XiuStarUserViewHolder extends AbstractViewHolder<XiuStarEntity> {


    @Bind(R.id.user_layout)
    LinearLayout mUserLayout;
    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.btn_layout)
    LinearLayout mBtnLayout;
    @Bind(R.id.iv_btn)
    ImageView mBtnIv;
    @Bind(R.id.tv_btn)
    TextView mBtnTv;

    /**
     * Set once in the constructor; true selects the twin styling and the landing-page tracking
     * events.
     */
    private boolean mIsTwin;

    @Override
    public void bind(XiuStarEntity item) {
        super.bind(item);
        // Skips all styling when mItem or mContext is null, so the card keeps whatever an earlier
        // binding set.
        if (mItem == null || mContext == null) return;

        if (mIsTwin) {
            mUserLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_xiu_star_user_twin));
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_2));
            mDescTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_2));

        } else {
            mUserLayout.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.bg_xiu_star_user));
            mTitleTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_10));
            mDescTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_10));
        }
        // Each binding with a non-empty articleList clears mTitleLayout and adds one 14dip
        // TextView per entry, each with a 6dp top margin. For example, three titles give three
        // stacked rows.
        if (ObjectUtils.isNotEmpty(mItem.articleList)) {
            mTitleLayout.removeAllViews();
            for (int i = 0; i < mItem.articleList.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // Row color follows the same twin choice as the card colors above.
                if (mIsTwin) {
                    tv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_title_2));
                } else {
                    tv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_2));
                }
                tv.setText(mItem.articleList.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = Utils.dip2px(6);
                tv.setLayoutParams(layoutParams);
                mTitleLayout.addView(tv);
            }
        }
    }

    public XiuStarUserViewHolder(View itemView, boolean isTwin) {
        super(itemView);
        mIsTwin = isTwin;
        // Runs in the constructor, so mBtnLayout must already be non-null here. The listener reads
        // mItem at click time, so it sees the latest bound item.
        setupListeners();
    }

    private void setupListeners() {
        // share() runs before the null check because it checks mItem itself; the tracking calls
        // then fire only when an item is bound.
        ViewClick.clicks(mBtnLayout).subscribe(v -> {
            share();
            if (mItem == null) return;
            if (mIsTwin) {
                trackOnClickUserShareFromTwin(mContext, mItem.rank_id);
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，点击拉票提示卡片-我要拉票的次数");
            } else {
                trackOnClickUserShareFromHole(mContext, mItem.rank_id);
                BaseUMTracker.track("dongdong", "作嗅之星榜单，点击拉票提示卡片的次数");
            }
        });
    }

    private void share() {
        // Returns without a dialog when there is no item, or when Check.isNull reports mActivity
        // or userShareInfo as null.
        if (mItem == null || Check.isNull(mActivity, mItem.userShareInfo)) return;
        // Falls back to empty strings when UserManager.getInstance() returns null. The name fills the
        // share title and the avatar becomes the share image.
        final String shareAvatar = UserManager.getInstance() != null ? UserManager.getInstance().getAvatar() : "";
        final String shareUserName = UserManager.getInstance() != null ? UserManager.getInstance().getUsername() : "";
        // The copy option calls copyUrl. Picking a platform builds a fresh ShareHelper for that
        // platform, shares userShareInfo.share_url, logs the choice through trackUm and closes the
        // dialog.
        new ShareBottomDialog(mActivity).setShowCopyUrl(true).setOnCopyUrlListener(() -> copyUrl())
                .setOnClickSharePlatformListener((dialog, sharePlatform) -> {
            ShareHelper shareHelper = new ShareHelper(mActivity);
            shareHelper.setTitle(mActivity.getString(R.string.xiu_star_rank_share_other_title, shareUserName));
            shareHelper.setContent(mActivity.getString(R.string.xiu_star_rank_share_other_sub_title));
            shareHelper.setLink(mItem.userShareInfo.share_url);
            shareHelper.setImageUrl(shareAvatar);
            shareHelper.setPlatform(sharePlatform);
            shareHelper.shareLink();
            trackUm(sharePlatform);
            dialog.dismiss();
        }).show();
    }

    /**
     * Logs one event under the article_award label for WeChat friends, WeChat moments, QQ, Sina
     * Weibo or More. The wording is for the landing page when twin and for the rank list
     * otherwise, and any other platform logs nothing.
     */
    private void trackUm(SHARE_MEDIA sharePlatform) {
        if (SHARE_MEDIA.WEIXIN == sharePlatform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-微信好友的次数");
            } else {
                BaseUMTracker.track("article_award", "作嗅之星榜单，分享拉票-微信好友的次数");
            }
        }
        if (SHARE_MEDIA.WEIXIN_CIRCLE == sharePlatform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-朋友圈的次数");
            } else {
                BaseUMTracker.track("article_award", "作嗅之星榜单，分享拉票-朋友圈的次数");
            }
        }
        if (SHARE_MEDIA.QQ == sharePlatform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-QQ的次数");
            } else {
                BaseUMTracker.track("article_award", "作嗅之星榜单，分享拉票-QQ的次数");
            }
        }
        if (SHARE_MEDIA.SINA == sharePlatform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-微博的次数");
            } else {
                BaseUMTracker.track("article_award", "作嗅之星榜单，分享拉票-微博的次数");
            }
        }
        if (SHARE_MEDIA.MORE == sharePlatform) {
            if (mIsTwin) {
                BaseUMTracker.track("article_award", "作嗅之星榜单落地页，分享拉票-更多的次数");
            } else {
                BaseUMTracker.track("article_award", "作嗅之星榜单，分享拉票-更多的次数");
            }
        }
    }

    private void copyUrl() {
        // Copies the share URL and shows a success toast only when an item with share info is
        // bound.
        if (mItem == null || Check.isNull(mItem.userShareInfo)) return;
        Utils.doCopy(mItem.userShareInfo.share_url);
        Toasts.showShort(R.string.copy_url_success);
    }

    /**
     * Sends a click log built from the page name and the previous page of the context's activity.
     * Any exception is printed and swallowed, so a tracking failure does not break the click
     * handler.
     */
    public void trackOnClickUserShareFromHole(Context context, int rankId) {
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context), Param.createClickParams("点击拉票提示卡片的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same click log as the hole variant; the click handler calls this one when the
     * holder is in twin mode.
     */
    public void trackOnClickUserShareFromTwin(Context context, int rankId) {
        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(context),
                    HaUtils.getActivityPrePage(context), Param.createClickParams("点击拉票提示卡片的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
