/*
 * Binds one timeline content row in a list and handles its clicks. The constructor resolves an
 * activity context, derives the content width from the screen width and the marker width, sizes
 * the image grid and the 16:9 video box from it, and arms a pre-draw listener. bind fills text,
 * time, marker and media from a TimelineEventContent and keeps it in mItem, which the pre-draw
 * listener, the video click and onClick all read later. When a holder that was already measured is
 * bound again, bind clears the measured heights and re-arms the listener, so initLine pins the
 * line and root to the new content on the next draw. setOrigin and setListener need to be called
 * before bind for the image grid to pick them up.
 */
package com.galnera.module.article.eventprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.UrlSupplement;
import com.galnera.component.navigator.Router;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.article.info.TimelineEventContent;
import com.galnera.module.article.ui.MultiResourceLoadListener;
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.galnera.module.article.ui.TimelineDetailFragment;
import com.galnera.module.article.widget.MultiImageGridView;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Binds one timeline entry: summary text with an optional link icon, publish time, key-point
 * marker, optional video cover and image grid. Line and root heights are measured on the first
 * pre-draw, and again after a recycled holder is bound.
 */
public class EventProgressContentViewHolder extends BaseViewHolder implements IViewHolder<TimelineEventContent> {

    public static final int RES_ID = R.layout.item_event_progress_content;

    TextView mContent;
    TextView mTime;
    View mLineTop;
    RelativeLayout mRootView;
    ImageView mPoint;
    ImageView mVideoBg;
    ViewGroup mVideoAll;
    View mPlaceholderLine;
    MultiImageGridView multiImageGridView;
    ViewGroup mMedia;
    View mBgCorner;
    /**
     * Measured root height in pixels; 0 means not measured yet, and bind sets it back to 0 on a
     * recycled holder so the next pre-draw measures again.
     */
    private int mRootViewHeight;
    private int mLineTopHeight;
    /**
     * Captured on the first pre-draw and never reset by bind, so later items reuse the first
     * marker's height.
     */
    private int mPointHeight;
    /**
     * Starts as the constructor argument, which feeds mContentWidth, and is overwritten with the
     * marker's measured width on each pre-draw; the content width is not recomputed afterwards.
     */
    public int mPointWidth;
    private int mContentWidth;

    /**
     * Video box size from initMediaView; both stay 0 when the content width is not positive, and
     * setCoverImage sizes the cover from them.
     */
    private int                     mVideoWidth;
    private int                     mVideoHeight       = 0;
    private final float             mItemPadding       = 12;
    private TimelineEventContent    mItem;
    private Context                 mContext;
    private int                     mOrigin;
    /**
     * setCoverImage declares one resource to it and reports the cover as loaded; bind also hands
     * it to the image grid.
     */
    private MultiResourceLoadListener mListener;
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;

    public EventProgressContentViewHolder(View view, int pointWidth) {
        super(view);
        ButterKnife.bind(this, view);
        mPointWidth = pointWidth;
        // Falls back to the view's own context if no activity can be resolved; the video click
        // later casts this context to BaseActivity.
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = view.getContext();
        }

        ViewClick.clicks(mVideoAll).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (isBanToVideoMax()) {
                    return;
                }
                // 跳转播放页面
                TimelineDetailFragment fragment = null;
                // Outside TimelineDetailActivity no fragment is found and the player opens without
                // title, description or share link. The loop does not stop at a match, so the last
                // TimelineDetailFragment in the manager's list is used.
                if (mContext instanceof TimelineDetailActivity) {
                    List<Fragment> fragments = ((TimelineDetailActivity) mContext).getSupportFragmentManager().getFragments();
                    for (Fragment candidate : fragments) {
                        if (candidate instanceof TimelineDetailFragment) {
                            fragment = ((TimelineDetailFragment) candidate);
                        }
                    }
                }
                // Read from mItem at click time, so the player gets whichever item was bound most
                // recently; a failure reading the event details below only skips those three
                // fields.
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.videoUrl = mItem.video_info.url;
                videoInfo.coverUrl = mItem.video_info.cover_path;
                videoInfo.width = mItem.video_info.width;
                videoInfo.height = mItem.video_info.height;
                if (fragment != null) {
                    try {
                        videoInfo.title = fragment.getTimelineDetailInfo().event.name;
                        videoInfo.description = fragment.getTimelineDetailInfo().event.introduce;
                        videoInfo.shareUrl = fragment.getTimelineDetailInfo().event.share_url;
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                VideoPlayer24FullActivity.startActivity((BaseActivity) mContext, videoInfo, mVideoAll, false);
                BaseUMTracker.track("timeline_detail", "点击播放事件-视频的次数");
            }
        });
        mContent.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("slkdfjaklsdf", "mContent.getWidth()=" + mContent.getWidth());

            }
        });
        // Width left for the text and media column. Example: a 1080px screen, a 30px marker and
        // 35dp at density 3 (105px) give 1080 - (30 + 105) = 945px.
        mContentWidth = ScreenUtils.getScreenWidth() - (mPointWidth + ConvertUtils.dp2px(35));
        LogUtil.i("slkdfjaklsdf", "mContentWidth="+mContentWidth);
        initMediaView();
        // One-shot listener that removes itself before measuring. Each height is only captured
        // while it is still 0, so later passes keep those values until bind resets them.
        mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if(mRootViewHeight == 0){
                    mRootViewHeight = mRootView.getHeight();
                }
                if (mLineTopHeight == 0) {
                    // Example: a 200px root at density 3 gives 200 + 45 = 245px, so the line
                    // extends 15dp beyond the row's measured height.
                    mLineTopHeight = mRootViewHeight + ConvertUtils.dp2px(15);
                }
                if (mPointHeight == 0) {
                    mPointHeight = mPoint.getHeight();
                }
                mPointWidth = mPoint.getWidth();
                // Uses the item bound when the draw happens; if bind has not run yet, mItem is
                // null and initLine does nothing.
                initLine(mItem);
                return true;
            }
        };
        mRootView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    private void initMediaView() {
        // A non-positive width, when the marker is wider than the screen minus 35dp, leaves the
        // grid and video box at their layout sizes and mVideoWidth and mVideoHeight at 0.
        if (mContentWidth <= 0) {
            return;
        }
        multiImageGridView.setImageParentWidth(mContentWidth);
        multiImageGridView.setMaxImageCount(3);
        multiImageGridView.requestLayout();

        ViewGroup.LayoutParams layoutParams = mVideoAll.getLayoutParams();
        // Video height is a third of the content width after 6dp, and the width follows 16:9.
        // Example: 945px content at density 3 gives (945 - 18) / 3 = 309px high and 309 / 9 * 16 =
        // 549px wide.
        layoutParams.height = (int)((mContentWidth - ConvertUtils.dp2px(6))/3f);
        layoutParams.width = (int)(layoutParams.height/9f*16);
        mVideoWidth = layoutParams.width;
        mVideoHeight = layoutParams.height;
        mVideoAll.requestLayout();

        ViewGroup.LayoutParams cornerLayoutParams = mBgCorner.getLayoutParams();
        cornerLayoutParams.width = layoutParams.width;
        cornerLayoutParams.height = layoutParams.height;
        mBgCorner.setLayoutParams(cornerLayoutParams);
    }

    @Override
    public void bind(TimelineEventContent item) {
        if (item == null) {
            return;
        }
        mItem = item;
        // A non-zero height means this holder was measured and pinned for an earlier item.
        // Resetting the line to 0 and the root to wrap content lets the next pre-draw measure the
        // new content; removing the listener before adding it keeps it from being registered twice
        // when it has not fired yet.
        if (mRootViewHeight != 0) {
            mRootViewHeight = 0;
            mLineTopHeight = 0;
            ViewGroup.LayoutParams lineParams = mLineTop.getLayoutParams();
            lineParams.height = 0;
            mLineTop.setLayoutParams(lineParams);
            ViewGroup.LayoutParams rootParams = mRootView.getLayoutParams();
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRootView.setLayoutParams(rootParams);
            mRootView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
            mRootView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
        }
        if (mItem.videoValid()) {
            mVideoAll.setVisibility(View.VISIBLE);
            setCoverImage();
        } else {
            mVideoAll.setVisibility(View.GONE);
        }
        if (mItem.imageValid()) {
            multiImageGridView.setVisibility(View.VISIBLE);
            // The grid gets a fresh list holding the item's URLs, plus the picture ban and origin
            // as they are at bind time.
            ArrayList list = new ArrayList();
            list.addAll(mItem.image_urls);
            multiImageGridView.setBanTouch(isBanToPicture());
            multiImageGridView.setOrigin(mOrigin);
            multiImageGridView.setDataList(list);
            multiImageGridView.setListener(mListener);
        } else {
            multiImageGridView.setVisibility(View.GONE);
        }

        if (!mItem.videoValid() && !mItem.imageValid()) {
            mMedia.setVisibility(View.GONE);
        } else {
            mMedia.setVisibility(View.VISIBLE);
        }

        // Both values size the link icon from the text's line height less its extra spacing and
        // 3dp. Example: a 60px line height, 10px extra spacing and 3dp at density 3 (9px) give
        // 41px.
        int wh = (int) (mContent.getLineHeight() - mContent.getLineSpacingExtra()) - ConvertUtils.dp2px(3);
        int lineHeight = (int) (mContent.getLineHeight() - mContent.getLineSpacingExtra() - ConvertUtils.dp2px(3));
        mContent.setGravity(Gravity.CENTER_VERTICAL);
        // With a link URL, the summary is followed by a space, only when the summary is non-empty,
        // and then the link icon; tapping the text then opens the link through onClick.
        if(!TextUtils.isEmpty(item.url)) {
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
            simplifySpanBuild.append(item.summary)
                    .append(TextUtils.isEmpty(item.summary) ? "" : " ")
                    .append(
                            new SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_viewpoint_link), wh, lineHeight).setGravity(2)
                    );
            mContent.setText(simplifySpanBuild.build());
        }else{
            mContent.setText(item.summary == null ? "" : item.summary);
        }

        // publish_time is in seconds, hence the multiplication by 1000L. Items from the current
        // year show month, day and time; other years show the full date. Example: publish_time 0
        // is decades before the current year, so it shows as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String currentYear = sdf.format(new Date());
        String publishYear = sdf.format(new Date(item.publish_time * 1000L));
        String format = TextUtils.isEmpty(currentYear) ? "yyyy-MM-dd" : (currentYear.equals(publishYear) ? "MM-dd  HH:mm" : "yyyy-MM-dd");
        SimpleDateFormat timeSdf = new SimpleDateFormat(format, Locale.getDefault());
        // Key points get the highlighted marker and color, with the time wrapped in the key_point
        // string; other items show the plain time.
        if (item.is_key_point) {
            mPoint.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.ic_timeline_important_point));
            mTime.setTextColor(ViewUtils.getColor(mContext, R.color.dn_number_2));
            mTime.setText(mContext.getString(R.string.key_point, TimeUtils.millis2String(item.publish_time * 1000L, timeSdf)));
        } else {
            mPoint.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.ic_timeline_detail_no_key_point));
            mTime.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_3));
            mTime.setText(TimeUtils.millis2String(item.publish_time * 1000L, timeSdf));
        }
        // The placeholder line is hidden only at the end of a group that is not the last content
        // type.
        if(mItem.groupEnd && !mItem.lastContentType) {
            mPlaceholderLine.setVisibility(View.GONE);
        }else{
            mPlaceholderLine.setVisibility(View.VISIBLE);
        }
    }

    private void setCoverImage() {
        try {
            // One resource is declared before loading; the count goes up only when the cover
            // bitmap is actually set.
            if(mListener != null){
                mListener.setResourceCount(1);
            }
            // Missing dimensions are read from cover_path as a local file, decoding bounds only
            // without allocating pixels; BitmapFactory reports -1 for both when it cannot decode
            // the file.
            if (mItem.video_info.height == 0 || mItem.video_info.width == 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mItem.video_info.cover_path, options);
                mItem.video_info.width = options.outWidth;
                mItem.video_info.height = options.outHeight;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoBg.getLayoutParams();
            float ratio = mItem.video_info.height / mItem.video_info.width;
            int itemWidth = mVideoWidth;
            int itemHeight = mVideoHeight;
            // Tall covers fill the box; medium ones take the full height with width height /
            // ratio; wide ones take the full width with height width * ratio. Example: in a
            // 549x309 box a square cover (ratio 1) becomes 309x309, and a 360x720 cover (ratio 2)
            // fills 549x309.
            if (ratio >= 4f / 3) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            } else if (ratio > 9f / 16 && ratio < 4f / 3) {
                layoutParams.width = (int) (itemHeight / ratio);
                layoutParams.height = itemHeight;
            } else {
                layoutParams.width = itemWidth;
                layoutParams.height = (int) (itemWidth * ratio);
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoBg.setLayoutParams(layoutParams);

            // DATA keeps the originally fetched data in the disk cache; the placeholder drawable
            // also serves as the error image.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            GlideHelper.withContext(mContext).applyDefaultRequestOptions(options).asBitmap().load(mItem.video_info.cover_path)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes()).into(new ImageViewTarget<Bitmap>(mVideoBg) {
                @Override
                protected void setResource(Bitmap resource) {
                    // A null bitmap or view leaves the placeholder in place and does not count as
                    // loaded.
                    if (resource == null || mVideoBg == null) {
                        return;
                    }
                    mVideoBg.setImageBitmap(resource);
                    if(mListener != null){
                        mListener.incrementLoadedCount();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the vertical line from measured values. hideBottomLine stops the line at half the
     * point height; otherwise it uses the extended height. The root is then pinned to its
     * measured height.
     */
    private void initLine(TimelineEventContent item) {
        if (item == null) {
            return;
        }
        if (item.hideBottomLine) {
            ViewGroup.LayoutParams layoutParams = mLineTop.getLayoutParams();
            layoutParams.height = mPointHeight / 2;
            mLineTop.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mLineTop.getLayoutParams();
            layoutParams.height = mLineTopHeight;
            mLineTop.setLayoutParams(layoutParams);
        }
        // 控制根布局高度
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.height = mRootViewHeight;
        mRootView.setLayoutParams(layoutParams);
    }

    /**
     * Reached through the debounced listener the binder puts on tv_content. The link opens only
     * when the item has a URL and is not from a share, passing the URL through
     * UrlSupplement.supplement before Router starts it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:
                if (!ObjectUtils.isEmpty(mItem.url) && !mItem.isFromShare) {
                    Router.start(mContext, UrlSupplement.supplement(mItem.url), null);
                }
                break;
        }
    }

    /**
     * Both bans depend only on mOrigin and apply to one fixed origin code. The picture ban is read
     * in bind, so setOrigin affects the grid from the next bind; the video ban is read on each
     * click.
     */
    private boolean isBanToPicture() {
        if(mOrigin == 7026) {
            return true;
        }
        return false;
    }

    private boolean isBanToVideoMax() {
        if (mOrigin == 7026) {
            return true;
        }
        return false;
    }

    public void setOrigin(int origin) {
        this.mOrigin = origin;
    }

    /**
     * Used by setCoverImage and handed to the grid in bind, so it has to be set before bind to
     * apply to the current item.
     */
    public void setListener(MultiResourceLoadListener listener) {
        this.mListener = listener;
    }
}
