/*
 * Binds a hot-topic record into a detail header and drives the floating title bar from the list's
 * scroll position. onDataBinding fills the tag, title, time and join count and styles them for
 * video or image topics. Once the title row has been measured, it also sizes the placeholder that
 * reserves room for the media above. attachRecyclerView feeds the summed scroll distance into
 * handleToolbarAnim, which fades an overlay and blends the title bar from transparent to white
 * while swapping white icons for dark ones. The host must call setBarTitle, setTitleView,
 * setTitleViews and setImageMaskView before binding and scrolling, because those views are used
 * without null checks.
 */
package com.galnera.module.moment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

public class MomentHottestDetailHeadBinder extends ViewBinder<MomentHottestTopic> {

    /**
     * ButterKnife fills these in onViewCreated; they stay package-visible so the companion binder
     * can assign them.
     */
    TextView mTvTopLab;
    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvJoinPersonNumber;
    RelativeLayout mTitle;
    RelativeLayout mRlHead;
    View mPlaceHolder;
    View mFalsePlaceHolder;

    /**
     * Running total of every dy the list has reported since attachRecyclerView, used as the
     * distance scrolled from the top.
     */
    private int mScrollOffsetY;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ImageView shareImageView;
    private ImageView backImageView;
    private RelativeLayout titleView;
    private MomentHottestTopic mItem;
    private TextView mTvBarTitle;
    private View mOverlayView;
    private boolean mConsumeScrollEvent;
    private ImageView imageMaskView;

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);
        // Prefers the hosting activity as the context; if resolving it throws, the view's own
        // context is used instead.
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
    }

    @Override
    protected void onDataBinding(View itemView, MomentHottestTopic item) {
        mItem = item;
        // Waits for the first pre-draw pass, when mTitle has been measured and getHeight is
        // meaningful. It removes itself so it runs once, and returns false to cancel that frame so
        // the next one draws with the new heights.
        mTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                // Video topics size mFalsePlaceHolder, other topics mPlaceHolder.
                ViewGroup.LayoutParams layoutParams = (item.isVideo() ? mFalsePlaceHolder : mPlaceHolder).getLayoutParams();
                int trueH;
                if (item.isVideo()) {
                    // For video the header may not exceed the screen minus the title row: a 2000
                    // screen, 300 title and 1900 header give 1700, and less 8dp (24px at density
                    // 3) that is 1676.
                    int allH = item.getHeaderHeight() > ScreenUtils.getScreenHeight() - mTitle.getHeight() ? ScreenUtils.getScreenHeight() - mTitle.getHeight() : item.getHeaderHeight();
                    trueH = allH - ConvertUtils.dp2px(8);
                } else {
                    int allH = item.getHeaderHeight() >= ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenHeight() : item.getHeaderHeight();
                    trueH = allH - ConvertUtils.dp2px(8);
                    // The mask is made as tall as the title row plus the placeholder.
                    ViewGroup.LayoutParams maskParams = imageMaskView.getLayoutParams();
                    maskParams.height = mTitle.getHeight() + trueH;
                    imageMaskView.setLayoutParams(maskParams);
                }
                layoutParams.height = trueH;
                if (item.isVideo()) {
                    mFalsePlaceHolder.setVisibility(View.VISIBLE);
                    mFalsePlaceHolder.setLayoutParams(layoutParams);
                } else {
                    // Image topics hide the video placeholder so only mPlaceHolder reserves space.
                    mFalsePlaceHolder.setVisibility(View.GONE);
                    mPlaceHolder.setLayoutParams(layoutParams);
                }
                return false;
            }
        });
        // An empty click handler makes the video title row clickable, so it swallows taps on it.
        if (item.isVideo()) {
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //什么也不干
                }
            });
        }

        if (item.join_num <= 0) {
            // INVISIBLE rather than GONE keeps the count's space in the layout when nobody has
            // joined.
            mTvJoinPersonNumber.setVisibility(View.INVISIBLE);
        } else {
            mTvJoinPersonNumber.setText(mContext.getString(R.string.extra_title_join_num, item.join_num));
            mTvJoinPersonNumber.setVisibility(View.VISIBLE);
        }

        // The tag shows as "# tag" only when it is non-empty; an empty tag clears the label.
        String lab = "# ";
        lab += item.tag;
        mTvTopLab.setText(TextUtils.isEmpty(item.tag) ? "" : lab);

        mTvTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);

        mTvBarTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);

        // A non-positive create_time hides the time entirely.
        if (item.create_time > 0) {
            mTvTime.setText(Utils.getDateString(item.create_time));
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            mTvTime.setVisibility(View.GONE);
        }

        // Video topics draw a background behind the title row; image topics leave it transparent.
        // Each uses its own set of text colors.
        if (item.isVideo()) {
            mTitle.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.shape_moment_hot_detail_head_top));
            mTvTopLab.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_3));
            mTvTitle.setTextColor(ViewUtils.getColor(mContext, R.color.dn_big_pic_title_4));
            mTvTime.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_1));
            mTvJoinPersonNumber.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_1));
        } else {
            mTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tranparnt));
            mTvTopLab.setTextColor(ContextCompat.getColor(mContext, R.color.dn_assist_text_6));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dn_big_pic_title_1));
            mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.dn_assist_text_2));
            mTvJoinPersonNumber.setTextColor(ContextCompat.getColor(mContext, R.color.dn_assist_text_2));
        }

    }

    /**
     * Every onScrolled adds dy to the running offset and recomputes the toolbar; reaching idle
     * recomputes once more with the same offset.
     */
    public void attachRecyclerView(View headView, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollOffsetY += dy;
                handleToolbarAnim(mScrollOffsetY);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleToolbarAnim(mScrollOffsetY);
                }
            }
        });
    }

    public void setTitleViews(ImageView shareImageView, ImageView backImageView) {
        this.shareImageView = shareImageView;
        this.backImageView = backImageView;
    }

    public void setOverlayView(View overlayView) {
        mOverlayView = overlayView;
    }

    /**
     * Derives the title bar state from dyTotal in three stages: the overlay alpha, an early return
     * while much of the media is still unscrolled, and then a blend factor.
     */
    private void handleToolbarAnim(int dyTotal) {
        // Head and canvas heights are measured only while the header at position 0 is on screen;
        // otherwise both stay 0.
        int firstVisibleItemPosition = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // 获取可视的第一个view
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        }
        int headHeight = 0;
        int headCanvasHeight = 0;
        if (firstVisibleItemPosition == 0) {
            View firstVisibleItemView = null;
            if (layoutManager != null) {
                firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            }
            // Without a laid-out header view, nothing is updated.
            if (firstVisibleItemView == null) {
                return;
            }
            View head = firstVisibleItemView.findViewById(R.id.rl_title);
            // headHeight is the header minus its title row; headCanvasHeight is the title row
            // itself.
            headHeight = firstVisibleItemView.getHeight() - head.getHeight();
            headCanvasHeight = head.getHeight();
        }
        mScrollOffsetY = dyTotal;
        int maxDistance;
        if (mItem != null && mItem.isVideo()) {
            maxDistance = mFalsePlaceHolder.getHeight();
        } else {
            maxDistance = mPlaceHolder.getHeight();
        }
        //遮罩透明度随滚动距离变化，最大为 0.3
        if (mOverlayView != null) {
            // Overlay alpha grows linearly to 0.3 at half the screen height: on a 2000px screen an
            // offset of 500 gives 500/1000*0.3 = 0.15, and 1000 or more holds 0.3.
            if (mScrollOffsetY >= ScreenUtils.getScreenHeight() / 2f) {
                if (mOverlayView.getAlpha() != .3f) {
                    mOverlayView.setAlpha(.3f);
                }
            } else {
                float alpha = (float) mScrollOffsetY / (ScreenUtils.getScreenHeight() / 2f);
                alpha = alpha * .3f;
                mOverlayView.setAlpha(alpha);
            }
        }

        // While more than twice 50dp of placeholder remains unscrolled, the bar stays transparent
        // with fully opaque white icons; at density 3, a placeholder of 900 and an offset of 500
        // leave 400 > 300.
        if (maxDistance - mScrollOffsetY > ConvertUtils.dp2px(50) * 2) {
            titleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tranparnt));
            mTvBarTitle.setAlpha(ContextCompat.getColor(getContext(), R.color.tranparnt));
            backImageView.setImageResource(R.drawable.icon_fanhui_white);
            shareImageView.setImageResource(R.drawable.ic_setting_share_white);
            backImageView.setAlpha(1.0f);
            shareImageView.setAlpha(1.0f);
            return;
        }

        boolean isVideo = getData() != null && getData().isVideo();
        // Blending starts once the offset passes alphaOffsetY; for video the title row height is
        // taken off, so blending starts that much earlier.
        float alphaOffsetY = headHeight - (isVideo ? headCanvasHeight : 0);
        float alphaDistance = alphaOffsetY - 0f;
        int y = (int) (mScrollOffsetY - alphaOffsetY);
        // Off the header both heights are 0, so alphaDistance is 0. Then y = 0 gives NaN and keeps
        // the bar transparent, while any positive y gives infinity and falls through to the fully
        // opaque branch.
        if (y < 0 || y / alphaDistance <= 0f || Float.isNaN(y / alphaDistance)) {
            titleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tranparnt));
            mTvBarTitle.setAlpha(ContextCompat.getColor(getContext(), R.color.tranparnt));
            return;
        }
        float alpha = y / alphaDistance;
        // Example for an image topic with headHeight 800: an offset of 1000 gives y 200 and alpha
        // 0.25, a quarter-white bar with white icons at alpha 0.5. An offset of 1400 gives alpha
        // 0.75, with dark icons and the bar title at alpha 0.5.
        if (alpha <= 1.0f) {
            int gradientColor = ColorUtils.getGradientColor(
                    ContextCompat.getColor(getContext(), R.color.tranparnt),
                    ViewUtils.getColor(getContext(), R.color.dn_white),
                    alpha);
            titleView.setBackgroundColor(gradientColor);
            // White icons fade out over the first half and dark ones fade in over the second, so
            // the swap happens at 0.5, where both alphas are 0.
            if (alpha <= .5f) {
                backImageView.setImageResource(R.drawable.icon_fanhui_white);
                shareImageView.setImageResource(R.drawable.ic_setting_share_white);
                float a = 1 - alpha * 2;
                backImageView.setAlpha(a);
                shareImageView.setAlpha(a);
                mTvBarTitle.setVisibility(View.GONE);
            } else {
                backImageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.icon_fanhui));
                shareImageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_article_detail_bottom_share));
                float a = (alpha - .5f) * 2;
                backImageView.setAlpha(a);
                shareImageView.setAlpha(a);
                mTvBarTitle.setVisibility(View.VISIBLE);
                mTvBarTitle.setAlpha(a);
            }
        } else {
            // Past the full distance, everything is opaque and the bar is solid white.
            backImageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.icon_fanhui));
            shareImageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_article_detail_bottom_share));
            backImageView.setAlpha(1.0f);
            shareImageView.setAlpha(1.0f);
            titleView.setAlpha(1.0f);
            mTvBarTitle.setAlpha(1.0f);
            mTvBarTitle.setVisibility(View.VISIBLE);
            titleView.setBackgroundColor(ViewUtils.getColor(mContext, R.color.dn_white));
        }
    }

    public void setBarTitle(TextView barTitle) {
        mTvBarTitle = barTitle;
    }

    public void setTitleView(RelativeLayout title) {
        titleView = title;
    }

    public void setImageMaskView(ImageView imageMaskView) {
        this.imageMaskView = imageMaskView;
    }
}
