/*
 * Builds a timeline share card: the share entity comes from the arguments, the event list goes
 * into a RecyclerView, and a QR code, title and screen-wide 16:9 cover are drawn. onViewCreated
 * must run parseArguments, initViews and initData in that order, because the resource count needs
 * the entity and initData fills the adapter that initViews creates. mHasResource and mListener are
 * shared with the cover's Glide callback, which either reports readiness itself or counts toward
 * the listener's total.
 */
package com.galnera.module.article.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.sharecard.BaseShareCardFragment;
import app.player.ImageLoadListener;
import com.galnera.module.article.eventprogress.EventProgressAdapter;
import com.galnera.module.article.info.TimelineDetailShareEntity;
import com.galnera.module.article.info.TimelineEventContent;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

import java.io.Serializable;

/**
 * Share card for a timeline event. It shows a 16:9 cover, the title, the event list and a QR code
 * inside mViewAll, and signals readiness through shareCardInfo once the images have loaded.
 */
public class TimelineDetailShareFragment extends BaseShareCardFragment {

    ImageView mImage;
    TextView mTime;
    TextView mTitle;
    RecyclerView mRecyclerView;
    ImageView mQrCode;
    TextView mTvMoreHint;
    FrameLayout mViewAll;
    FrameLayout mTopPicAl;
    /**
     * True when at least one event item has a valid image or video; it decides whether the cover
     * load reports readiness directly or only counts toward mListener.
     */
    private boolean mHasResource;
    private MultiResourceLoadListener mListener;

    private TimelineDetailShareEntity mTimelineDetailShareEntity;

    public static TimelineDetailShareFragment newInstance(Bundle args) {
        TimelineDetailShareFragment fragment = new TimelineDetailShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        initViews();
        initData();
    }

    /**
     * The entity sits as the arg_data extra of an Intent stored in the arguments under arg_intent.
     * A missing bundle, Intent or extra, or a value of another type, leaves
     * mTimelineDetailShareEntity null.
     */
    private void parseArguments() {
        if (getArguments() == null) {
            return;
        }
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        if (intent == null) {
            return;
        }
        Serializable args = intent.getSerializableExtra("com.galnera.arg_data");
        if (args == null) {
            return;
        }
        if (args instanceof TimelineDetailShareEntity) {
            mTimelineDetailShareEntity = (TimelineDetailShareEntity) args;
        }
    }

    private EventProgressAdapter mEventProgressAdapter;

    private void initViews() {
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mTimelineDetailShareEntity != null && ObjectUtils.isNotEmpty(mTimelineDetailShareEntity.eventList)) {
            //计算需要等待加载的资源数量
            int resourceCount = 0;
            for (BaseMultiItemModel item : mTimelineDetailShareEntity.eventList) {
                if (item instanceof TimelineEventContent) {
                    TimelineEventContent content = (TimelineEventContent) item;
                    // Only TimelineEventContent items with a valid image or video are counted;
                    // other item types and text-only events add nothing.
                    if (content.imageValid() || content.videoValid()) {
                        resourceCount++;
                    }
                }
            }
            mHasResource = resourceCount > 0;
            if (mHasResource) {
                //初始化监听器
                mListener = new MultiResourceLoadListener() {
                    @Override
                    public void onResourceLoaded() {
                        // 所有资源加载完成后
                        if (shareCardInfo != null) {
                            shareCardInfo.onReady();
                        }
                    }
                };
                // 额外加一个封面图
                mListener.setResourceCount(resourceCount + 1);
            }
            mEventProgressAdapter = new EventProgressAdapter();
            if (mHasResource) {
                // The adapter gets the listener only when there is something to wait for.
                mEventProgressAdapter.setListener(mListener);
            }
        } else {
            mEventProgressAdapter = new EventProgressAdapter();
        }
        mEventProgressAdapter.setOrigin(7026);
        mRecyclerView.setAdapter(mEventProgressAdapter);
    }

    /**
     * With no parsed entity this returns before the QR code, title and cover, so the cover load
     * that reports readiness never starts.
     */
    private void initData() {
        if (mTimelineDetailShareEntity == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(mTimelineDetailShareEntity.eventList)) {
            for (BaseMultiItemModel item : mTimelineDetailShareEntity.eventList) {
                if (item instanceof TimelineEventContent) {
                    ((TimelineEventContent) item).isFromShare = true;
                }
            }
            // Every item's bottom line is turned back on, then hidden on the last item only, so
            // the final event draws no trailing line; if the last item is of another type, all
            // lines stay visible.
            for (int i = 0; i < mTimelineDetailShareEntity.eventList.size(); i++) {
                BaseMultiItemModel item = mTimelineDetailShareEntity.eventList.get(i);
                if (item instanceof TimelineEventContent) {
                    ((TimelineEventContent) item).hideBottomLine = false;
                }
            }
            BaseMultiItemModel lastItem = mTimelineDetailShareEntity.eventList.get(mTimelineDetailShareEntity.eventList.size() - 1);
            if (lastItem instanceof TimelineEventContent) {
                ((TimelineEventContent) lastItem).hideBottomLine = true;
            }
            mEventProgressAdapter.setNewData(mTimelineDetailShareEntity.eventList);
        }
        try {
            // A QR generation failure is only printed, so the card still gets its cover and title.
            mQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap("http://share.example/rRJz", Utils.dip2px(66f)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewGroup.LayoutParams topPicLayoutParams = mTopPicAl.getLayoutParams();
        topPicLayoutParams.width = ScreenUtils.getScreenWidth();
        // The integer width times 9 is divided by 16f and truncated: a 1080 px screen gives 9720 /
        // 16 = 607.5, so the box is 607 px tall. The same size is applied to mImage and passed to
        // the CDN URL.
        topPicLayoutParams.height = (int) (ScreenUtils.getScreenWidth() * 9 / 16f);
        mTopPicAl.setLayoutParams(topPicLayoutParams);

        ViewGroup.LayoutParams imageLayoutParams = mImage.getLayoutParams();
        imageLayoutParams.width = ScreenUtils.getScreenWidth();
        imageLayoutParams.height = (int) (ScreenUtils.getScreenWidth() * 9 / 16f);
        mImage.setLayoutParams(imageLayoutParams);

        // Asks the shared container for a new layout after both children's sizes change.
        mViewAll.requestLayout();

        showStaticImageMode(CDNImageArguments.getUrlBySpec(mTimelineDetailShareEntity.event.cover_path, ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 9 / 16f)), mImage);
        mTitle.setText(mTimelineDetailShareEntity.event.name);
        mTvMoreHint.setVisibility(mTimelineDetailShareEntity.showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_timeline_detail_share;
    }

    @Override
    public View getShareView() {
        // The whole container, not only the cover, is the view that gets shared.
        return mViewAll;
    }

    /**
     * Loads the cover as a bitmap and uses the placeholder on error too; only a successful load
     * reaches onResourceReady, where readiness is reported or counted.
     */
    private void showStaticImageMode(String url, ImageView ivCover) {
        RequestOptions options = new RequestOptions().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(getActivity()).asBitmap().apply(options).load(url).listener(new ImageLoadListener<Bitmap>() {

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Without event media the cover is the only thing to wait for, so it reports
                // readiness itself; with media it only adds one to the listener's count.
                if (!mHasResource && (shareCardInfo != null)) {
                    shareCardInfo.onReady();
                }
                if (mHasResource && mListener != null) {
                    mListener.incrementLoadedCount();
                }
                // Returning false lets Glide go on and set the bitmap into ivCover.
                return false;
            }
        }).into(ivCover);
    }
}
