/*
 * Shows a pinned video item in a news feed and handles taps on it. The constructor binds the views
 * and subscribes two click handlers. A tap on the whole item either posts an event to switch to a
 * channel tab, carrying the article id, or opens the article detail screen; it then marks the item
 * as read and recolours the title right away. A tap on the avatar opens the user's own creation
 * screen or the author's profile. Both handlers send a tracker event and an analytics log only
 * when mOrigin is 6008. bind fills every view each time the holder is reused.
 */
package com.galnera.module.news.holder;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.news.NewsTabDataRepo;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.MyCreationActivity;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnTextView;

import org.greenrobot.eventbus.EventBus;

public class NewsTopVideoViewHolder extends AbstractViewHolder<FeedItem> {

    public static final int RES_ID = R.layout.item_news_top_video;
    public static final String TAG = "NewsTopVideoViewHolder";
    /**
     * Cast from the item view's context, so constructing the holder with a context that is not an
     * AppCompatActivity throws ClassCastException.
     */
    private AppCompatActivity mActivity;
    ImageView mAvatarMarkIv;
    ImageView mPicIv;
    TextView mDurationTv;
    TextView mArticleTitleTv;
    DnTextView mOriginalLabelTv;
    ImageView mAvatarIv;
    TextView mAuthorNameTv;
    TextView mPublishTimeTv;
    TextView mLabelTv;
    FrameLayout mItemAllCl;
    /**
     * Reused buffer that addSpaceByLabelWidth fills on each call, so a new object is not created
     * per bind.
     */
    private Paint.FontMetrics mFontMetrics;

    public NewsTopVideoViewHolder(View itemView) {
        super(itemView);
        // Must run before the click subscriptions below, because until then mItemAllCl and
        // mAvatarIv are still null.
        ButterKnife.bind(this, itemView);
        mFontMetrics = new Paint.FontMetrics();
        mActivity = (AppCompatActivity) itemView.getContext();
        // The 1000L argument is passed only for the item click; the avatar click uses the overload
        // without it.
        ViewClick.clicks(mItemAllCl, 1000L).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // When no channel tab of type 3 is found, the code falls back to opening the
                // article directly with 8020 as the source.
                ChannelTab tab = NewsTabDataRepo.getInstance().getMyChannelTabOfType(3);
                if (tab != null) {
                    Bundle args = new Bundle();
                    args.putInt("com.galnera.arg_id", tab.getId());
                    args.putString("com.galnera.arg_article_id", mItem.aid);
                    EventBus.getDefault().post(new Event("com.galnera.action.switch_channel_tab", args));
                } else {
                    ArticleDetailActivity.startArticleWithFrom(mActivity, mItem.aid, 8020);
                }
                // Setting read makes the check in bind pick the read colour on later binds; the
                // colour is also set here so the title changes without waiting for a rebind.
                mItem.read = true;
                mArticleTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
                if (mOrigin == 6008) {
                    BaseUMTracker.track("app_index", "\u70b9\u51fb\u7f6e\u9876\u89c6\u9891\u7684\u6b21\u6570");
                    trackOnClickItem();
                }
            }
        });
        ViewClick.clicks(mAvatarIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The avatar tap does nothing when there is no item, no user info, or a uid that
                // fails uidIsValid.
                if (mItem == null || mItem.user_info == null || !mItem.user_info.uidIsValid()) {
                    return;
                }
                // The current user's own avatar opens MyCreationActivity with 0; any other author
                // opens UserCenterActivity for that uid.
                if (UserManager.getInstance().isCurrentUser(mItem.user_info.uid)) {
                    Intent intent = MyCreationActivity.createIntent(mActivity,
                            0);
                    mActivity.startActivity(intent);
                } else {
                    UserCenterActivity.launchActivity(mActivity, mItem.user_info.uid);
                }
                if (mOrigin == 6008) {
                    BaseUMTracker.track("app_index",
                            "\u70b9\u51fb\u7f6e\u9876\u89c6\u9891-\u4f5c\u8005\u5934\u50cf\u7684\u6b21\u6570");
                    trackOnClickAvatar();
                }
            }
        });
    }

    /**
     * 点击资讯作者头像日志
     */
    private void trackOnClickAvatar() {
        // Any exception while building or sending the log is printed and swallowed, so a logging
        // failure never breaks the click navigation that already ran.
        try {
            String eventName = HaUtils.getActivityPageName(mContext);

            String pageName = HaUtils.getActivityPrePage(mContext);
            // The click params carry "43" and the author uid, or null when user_info is missing,
            // and they are wrapped with content type 1000.
            GalreNia log = GalreNiaFactory.createClickLog(eventName, pageName,
                    Param.putContentTypeParam(
                            Param.createClickParams("43",
                                    mItem.user_info == null ? null : mItem.user_info.uid),
                            1000));
            log.refer = 1;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);

            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击文章日志
     */
    private void trackOnClickItem() {
        try {
            String eventName = HaUtils.getActivityPageName(mContext);

            String pageName = HaUtils.getActivityPrePage(mContext);
            // Unlike the avatar log, this one carries the adapter position as a string plus the
            // article id; getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder
            // is not currently laid out.
            GalreNia log = GalreNiaFactory.createClickLog(eventName, pageName,
                    Param.createClickParams("43",
                            String.valueOf(getAdapterPosition()),
                            mItem.aid));
            log.refer = 1;
            log.objectType = ObjectType.ARTICLE;
            log.objectId = HaUtils.parseInt(mItem.aid);

            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pads the title with leading spaces that are at least as wide as the label text plus 10dp.
     * The loop runs while i < size, so a fractional ratio rounds up. Example: a label 40px wide
     * plus 10dp at density 2 (20px) gives 60px; with a space 8px wide, size is 7.5, so i runs 0..7
     * and appends 8 spaces. The label is measured with mLabelTv's paint, not the paint of
     * mOriginalLabelTv.
     */
    private void addSpaceByLabelWidth() {
        TextPaint textPaint = mLabelTv.getPaint();
        textPaint.getFontMetrics(mFontMetrics);
        String label = mContext.getString(R.string.original_label);
        float labelWidth = textPaint.measureText(label);
        labelWidth += ConvertUtils.dp2px(10.0F);

        StringBuilder spaceBuilder = new StringBuilder();
        float spaceWidth = mArticleTitleTv.getPaint().measureText(" ");
        float size = labelWidth / spaceWidth;
        for (int i = 0; i < size; i++) {
            spaceBuilder.append(" ");
        }
        // Prepends the spaces to the title, leaving room at its start for the original label that
        // is made visible next.
        mArticleTitleTv.setText(spaceBuilder.append(mItem.title));
        mOriginalLabelTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(FeedItem model) {
        super.bind(model);

        // The same colour serves as placeholder and error image, so a failed load looks the same
        // as one still loading.
        Options options = new Options()
                .placeholder(R.color.balack)
                .error(R.color.balack)
                .scaleType(0);
        ImageLoader.displayImage(mActivity, mPicIv, model.topPic, options);
        mAvatarMarkIv.setVisibility(model.user_info != null && model.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
        mDurationTv.setText(model.video.duration);
        // Both branches set the title text and the visibility of the original label, because a
        // recycled holder would otherwise keep the padding or label from a previous item.
        if (mItem.isOriginal()) {
            addSpaceByLabelWidth();
        } else {
            mOriginalLabelTv.setVisibility(View.GONE);
            mArticleTitleTv.setText(mItem.title);
        }
        // The read colour is used only when the article id is non-empty and read is true; every
        // other case resets to the unread colour.
        if (ObjectUtils.isNotEmpty(mItem.aid) && mItem.read) {
            mArticleTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_2));
        } else {
            mArticleTitleTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_small_pic_title_1));
        }
        Options avatarOptions = new Options()
                .scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // With no user_info the URL is null, and the placeholder set in avatarOptions is shown
        // instead.
        ImageLoader.displayCircleImage(mActivity, mAvatarIv, mItem.user_info == null ? null : CDNImageArguments.getSmallAvatarUrl(mItem.user_info.getAvatarNoCND()), avatarOptions);

        mAuthorNameTv.setText(model.user_info == null ? null : model.user_info.username);
        mPublishTimeTv.setText(Utils.getDateString(mItem.dateline));
        // Visibility depends on whether the tag is empty, but the formatted text is set in every
        // case, so a hidden label still holds the format applied to an empty or null tag.
        mLabelTv.setVisibility(ObjectUtils.isEmpty(model.video_article_tag) ? View.GONE : View.VISIBLE);
        mLabelTv.setText(mActivity.getString(R.string.hottest_topic_tag, mItem.video_article_tag));

    }

}
