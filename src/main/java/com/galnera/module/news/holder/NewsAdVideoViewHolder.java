/*
 * Binds a video-ad feed item into a list row: a title with an optional rounded subscript label,
 * and a video area driven by a single AdVideoBinder created with the holder. Each bind lazily
 * creates the item's NewsAdVideoEntity, fills it from the item's ad data and play flags, and hands
 * it to the binder along with the stored row position. When the binder reports a move to the
 * detail view, the current item is flagged to continue playing, and the next bind passes that flag
 * on.
 */
package com.galnera.module.news.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.ad.binder.AdVideoBinder;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;

public class NewsAdVideoViewHolder extends AbstractViewHolder<FeedItem> {

    public static final int RESOURCE = R.layout.item_news_ad_video;
    public static final int VIDEO_ID = R.id.video_view;

    @Bind(R.id.tv_video_title)      TextView mVideoTitle;
    /**
     * Set by setItemPosition and forwarded to the binder only during bind, so it must be set
     * before bind to take effect.
     */
    private int mItemPosition;

    private AdVideoBinder mAdVideoBinder;
    private FeedItem mFeedItem;

    public NewsAdVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One binder per holder, attached to the row view once and reused for every item bound
        // later.
        mAdVideoBinder = new AdVideoBinder();
        mAdVideoBinder.setFrom(String.valueOf(6024));
        mAdVideoBinder.setOrigin(mOrigin);
        mAdVideoBinder.attachView(itemView);
        mAdVideoBinder.setIReleaseListener(new AdVideoBinder.IPlayStatusListener() {
            @Override
            public void release() {
                LogUtil.i("akjsdfgkajsdfg", "setIReleaseListener::release");
            }

            @Override
            public void toDetail() {
                if (mFeedItem != null) {
                    // Marks the item last bound; the flag reaches the entity through setData on
                    // that item's next bind.
                    mFeedItem.continuePlay = true;
                }
                LogUtil.i("akjsdfgkajsdfg", "setIReleaseListener::toDetail");
            }
        });
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        // Items without ad data are skipped, leaving the previously bound item and views in place.
        if (item == null || item.bcData == null) {
            return;
        }
        mFeedItem = item;
        if (getArguments() != null) {
            mAdVideoBinder.setArguments(getArguments());
        }
        if (mAdVideoBinder != null) {
            mAdVideoBinder.setOrigin(mOrigin);
        }
        // The entity is cached on the item, so rebinding the same item reuses and refills it.
        if (item.mNewsAdVideoEntity == null) {
            item.mNewsAdVideoEntity = new NewsAdVideoEntity();
        }
        LogUtil.i("akjsdfgkajsdfg", "NewsAdVideoViewHolder::bind,item.tryPlaying=" + item.tryPlaying);
        item.mNewsAdVideoEntity.setData(item.bcData, item.tryPlaying, item.continuePlay);
        mAdVideoBinder.setItemPosition(mItemPosition);
        mAdVideoBinder.setData(item.mNewsAdVideoEntity);
        if (TextUtils.isEmpty(item.bcData.subscript)) {
            mVideoTitle.setText(item.mNewsAdVideoEntity.getAdVideoTitle());
        } else {
            SimplifySpanBuild build = new SimplifySpanBuild();
            build.append(item.mNewsAdVideoEntity.getAdVideoTitle());
            // The separating space is added only when there is a title, so a label shown alone has
            // no leading gap.
            if (!TextUtils.isEmpty(item.mNewsAdVideoEntity.getAdVideoTitle())) {
                build.append(" ");
            }
            build.append(new SpecialLabelUnit(item.mNewsAdVideoEntity.getSubscript(), ViewUtils.getColor(mContext, R.color.dn_assist_text_24), ConvertUtils.sp2px(10), ViewUtils.getColor(mContext, R.color.dn_gary_bg_2))
                    .setLabelBgRadius(ConvertUtils.dp2px(8))
                    .setPadding(ConvertUtils.dp2px(3))
                    .setPaddingLeft(ConvertUtils.dp2px(5))
                    .setPaddingRight(ConvertUtils.dp2px(5))
                    .setGravity(2));
            mVideoTitle.setText(build.build(), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void setItemPosition(int mItemPosition) {
        this.mItemPosition = mItemPosition;
    }
}
