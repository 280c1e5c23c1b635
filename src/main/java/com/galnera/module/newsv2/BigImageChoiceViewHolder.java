/*
 * Shows one FeedItem as a list row: a 16:9 picture sized to the screen's shorter side, a title,
 * and a label that appears only for free items. bind fills the views each time the row is reused,
 * so every view is set on both branches to avoid showing stale content. A tap first opens a screen
 * chosen by the item's type through jump, then sends usage-tracking events. jump also builds a
 * click log whose referral fields depend on mOrigin and the holder's arguments.
 */
package com.galnera.module.newsv2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.TigerRunEventActivity;
import com.galnera.utils.ArticleJudge;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.HashMap;

public class BigImageChoiceViewHolder extends AbstractViewHolder<FeedItem> {

    /**
     * Width in dp kept free before the title for the free label; it becomes a run of leading
     * spaces in addSpaceByLabelLength.
     */
    private final static int WIDTH = 40;
    TextView mLabelTv;
    TextView mTextView;
    ImageView mImageView;

    public BigImageChoiceViewHolder(View itemView) {
        super(itemView);
        // Navigation runs before tracking. The second event, carrying the item id, is sent only
        // when mItem is set and its id is not empty.
        ViewClick.clicks(itemView).subscribe(v -> {
            jump();
            BaseUMTracker.track("app_index", "点击进入精选的次数");
            if (mItem != null && ObjectUtils.isNotEmpty(mItem.id)) {
                HashMap<String, String> map = new HashMap<>(1);
                map.put("index_vip_id", String.valueOf(mItem.id));
                BaseUMTracker.track("app_index", map);
            }
        });
    }

    private void jump() {
        // Articles open the detail screen with aid. Items of object_type 9 with a non-empty hid
        // open the event screen. Any other item does nothing. In each branch the screen starts
        // before logging, so an exception while building the log is only printed and does not undo
        // navigation.
        if (ArticleJudge.isArticle(mItem)) {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("article_id", mItem.aid);
            mContext.startActivity(intent);
            try {
                GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", String.valueOf(getAdapterPosition()), mItem.aid));
                galreNia.objectType = ObjectType.ARTICLE;
                galreNia.objectId = HaUtils.parseInt(mItem.aid);
                // mOrigin 6008 sets refer to 1. 7024 sets refer to 3 plus the channel id from the
                // arguments, when there are any. Other origins leave refer as the factory created
                // it.
                if (mOrigin == 6008) {
                    galreNia.refer = 1;
                } else if (mOrigin == 7024) {
                    galreNia.refer = 3;
                    if (getArguments() != null) {
                        galreNia.referId = getArguments().getInt("com.galnera.arg_channel_id");
                    }
                }
                HaAgent.onEvent(galreNia);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (9 == mItem.object_type && !TextUtils.isEmpty(mItem.hid)) {
            TigerRunEventActivity.launchActivity(mContext, mItem.hid);
            try {
                // Same click log as the article branch, but keyed by hid with the round-table
                // object type.
                GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext), HaUtils.getActivityPrePage(mContext), Param.createClickParams("4", String.valueOf(getAdapterPosition()), mItem.hid));
                galreNia.objectType = ObjectType.ROUND_TABLE;
                galreNia.objectId = HaUtils.parseInt(mItem.hid);
                if (mOrigin == 6008) {
                    galreNia.refer = 1;
                } else if (mOrigin == 7024) {
                    galreNia.refer = 3;
                    if (getArguments() != null) {
                        galreNia.referId = getArguments().getInt("com.galnera.arg_channel_id");
                    }
                }
                HaAgent.onEvent(galreNia);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bind(FeedItem feedItem) {
        super.bind(feedItem);

        if (ObjectUtils.isNotEmpty(feedItem.pic_path)) {
            // Using the shorter side keeps the size the same in either orientation. For example, a
            // 1080 px side minus 32 dp at density 3 (96 px) gives 984, and the height is 984 * 9 /
            // 16 = 553.5, truncated to 553.
            int width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            width -= ConvertUtils.dp2px(16 + 16);
            Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes());
            int height = (int) (width * 9.f / 16.0);
            ImageLoader.displayImage(mContext, mImageView, CDNImageArguments.getUrlBySpec(feedItem.pic_path, width, height), options);
        } else {
            // Clears the picture left over from a recycled item.
            mImageView.setImageDrawable(null);
        }

        boolean free = feedItem.isFree();
        // The label is visible only for free items, and only then does the title get padded.
        mLabelTv.setVisibility(free ? View.VISIBLE : View.GONE);
        mTextView.setVisibility(ObjectUtils.isEmpty(feedItem.title) ? View.GONE : View.VISIBLE);

        if (ObjectUtils.isNotEmpty(feedItem.title)) {
            if (free) {
                addSpaceByLabelLength(feedItem.title);
            } else {
                mTextView.setText(feedItem.title);
            }
        } else {
            mTextView.setText(null);
        }
    }

    /**
     * 根据标签的宽度，自动在标题前添加空格
     */
    private void addSpaceByLabelLength(String title) {
        StringBuilder stringBuilder = new StringBuilder();
        float widthByPx = ConvertUtils.dp2px(WIDTH);
        float widthOfSpace = mTextView.getPaint().measureText(" ");
        // The loop runs while i is below this fractional count, so the count rounds up. For
        // example, 120 px over a 9 px space is 13.33, which gives 14 spaces, so the text starts
        // just past the label.
        float spaceCount = widthByPx / widthOfSpace;
        for (int i = 0; i < spaceCount; i++) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(title);
        mTextView.setText(stringBuilder);
    }
}
