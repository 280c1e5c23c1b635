/*
 * Shows a banner ad row whose image scrolls with a parallax effect as the row moves through the
 * visible part of the screen. The constructor binds the views, stores the top and bottom offsets
 * and attaches a click handler. bind sizes the row, gives the scroll view the screen band it
 * tracks, and fills the label and both images either from the item's bcData content or, when that
 * is absent, from the item's own label and pic_path. A tap launches bcData through BcJumpUtils and
 * logs an event, or otherwise opens the item's url through Router.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.galnera.base.App;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.parallax.ParallaxAlphaImageView;
import com.galnera.widget.parallax.ParallaxNestedScrollView;

public class ParallaxADViewHolder extends AbstractViewHolder<FeedItem> {
    ParallaxNestedScrollView mParallaxNestedScrollView;
    ParallaxAlphaImageView mParallaxAlphaImageView;
    ImageView mImageView;
    TextView mLabelTv;
    View mBottomDividerView;
    /**
     * 位于列表的最上面的高度
     */
    private int mTitleBarHeight;
    /**
     * 位于列表最底部的高度
     */
    private int mBottomHeightOffset;
    /**
     * This is cast from the item view's context, so the row must be inflated with an Activity
     * context or construction throws ClassCastException.
     */
    private Activity mContext;

    /**
     * The shorter constructors default both offsets to 0 and leave the divider as the layout sets
     * it.
     */
    public ParallaxADViewHolder(View itemView) {
        this(itemView, 0, 0);
    }

    public ParallaxADViewHolder(View itemView, int topHeight, int bottomHeight) {
        this(itemView, topHeight, bottomHeight, false);
    }

    public ParallaxADViewHolder(View itemView, int topHeight, int bottomHeight,
                                boolean useBottomDivider) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mTitleBarHeight = topHeight;
        mBottomHeightOffset = bottomHeight;
        mContext = (Activity) itemView.getContext();
        if (useBottomDivider) {
            mBottomDividerView.setVisibility(View.VISIBLE);
        }

        // The handler reads mItem at tap time, so it acts on whichever item was bound last.
        mImageView.setOnClickListener(view -> {
            boolean hasBcData = mItem.bcData != null && mItem.bcData.content != null;
            if (hasBcData) {
                BcJumpUtils.launch(mContext, mItem.bcData);
                // Logging runs after the jump, and any exception it throws is printed and
                // swallowed, so it cannot stop the launch.
                try {
                    // Origin 6008 logs the plan id. Origin 7024 logs only when arguments exist and
                    // the channel id is above 0 and not 1, and it passes that id along. Other
                    // origins log nothing.
                    if (mOrigin == 6008) {
                        HaAgent.onEvent(GalreNiaFactory.createBasicLog(1, Utils.stringToInt(mItem.bcData.planId)
                                , ObjectType.AD, 1));
                    } else if (mOrigin == 7024 && null != getArguments()) {
                        int channelId = getArguments().getInt("com.galnera.arg_channel_id");
                        if (channelId > 0 && channelId != 1) {
                            //插入频道Id
                            HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1, Utils.stringToInt(mItem.bcData.planId)
                                    , ObjectType.AD, 3
                                    , channelId, 0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without bcData the tap navigates only when url is non-empty, and the counting
                // event is sent only in that case.
                boolean needJump = !TextUtils.isEmpty(mItem.url);
                if (needJump) {
                    Router.start(mContext, mItem.url, mItem.title);
                    UMEvent.eventMap(App.getInstance(), "advise_info_home", "在首页点击通栏广告跳转到任意专题的总数");
                }
            }
        });
    }

    @Override
    public void bind(FeedItem item) {
        super.bind(item);
        final ViewGroup.LayoutParams viewGroupLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 5/16 of the screen width less 16dp on each side. For example, a 1080 px
        // wide screen at density 3 gives 1080 − 96 = 984, and 984 × 5/16 = 307.5, which is
        // truncated to 307.
        int itemHeight = (int) (5f / 16f * (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16) * 2f));
        mParallaxNestedScrollView.setLayoutParams(new FrameLayout.LayoutParams(viewGroupLp.width, itemHeight));
        // The scroll view tracks the band from the status bar plus title bar down to the screen
        // height minus nav bar and bottom offset. With a 72 px status bar, no title bar, a 2340 px
        // screen, a 130 px nav bar and no offset, that band is 72 to 2210.
        mParallaxNestedScrollView.setTopY(BarUtils.getStatusBarHeight() + mTitleBarHeight);
        mParallaxNestedScrollView.setBottomY(com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - com.blankj.utilcode.util.BarUtils.getNavBarHeight() - mBottomHeightOffset);
        mParallaxNestedScrollView.setItemHeight(itemHeight);

        // When bcData has content, the label and both images come from bcData: fileName feeds the
        // plain image and fileName2 the parallax one.
        boolean hasBcData = item.bcData != null && item.bcData.content != null;
        if (hasBcData) {
            if (!TextUtils.isEmpty(mItem.bcData.subscript)) {
                mLabelTv.setVisibility(View.VISIBLE);
                mLabelTv.setText(mItem.bcData.subscript);
            } else {
                mLabelTv.setVisibility(View.GONE);
            }

            // 添加百川数据
            if (TextUtils.isEmpty(mItem.bcData.content.fileName)) {
                mImageView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                displayImage(mItem.bcData.content.fileName, mImageView);
            }

            if (TextUtils.isEmpty(mItem.bcData.content.fileName2)) {
                mParallaxAlphaImageView.setVisibility(View.GONE);
            } else {
                mParallaxAlphaImageView.setVisibility(View.VISIBLE);
                // The parallax image gets the same computed height as the scroll view.
                mParallaxAlphaImageView.setLayoutParams(new FrameLayout.LayoutParams(viewGroupLp.width, itemHeight));
                displayParallaxImage(mItem.bcData.content.fileName2, mParallaxAlphaImageView);
            }

            // The scroll is reversed for every pattern except "top_down", including a null
            // pattern.
            mParallaxNestedScrollView.setReverse(!"top_down".equals(mItem.bcData.content.pattern));
        } else {
            if (!TextUtils.isEmpty(mItem.label)) {
                mLabelTv.setVisibility(View.VISIBLE);
                mLabelTv.setText(mItem.label);
            } else {
                mLabelTv.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(mItem.pic_path)) {

                mImageView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                displayImage(mItem.pic_path, mImageView);
            }

            // In this branch both images load the same pic_path, so they show or hide together.
            if (TextUtils.isEmpty(mItem.pic_path)) {
                mParallaxAlphaImageView.setVisibility(View.GONE);
            } else {
                mParallaxAlphaImageView.setVisibility(View.VISIBLE);
                mParallaxAlphaImageView.setLayoutParams(new FrameLayout.LayoutParams(viewGroupLp.width, itemHeight));
                displayParallaxImage(mItem.pic_path, mParallaxAlphaImageView);
            }
            // scroll_type 为 "1" 时不反向，其他情况反向
            mParallaxNestedScrollView.setReverse(!("1".equals(mItem.scroll_type)));
        }
    }

    /**
     * Loads the image through Glide, using the shared placeholder for both the loading and the
     * error states.
     */
    private void displayImage(String url, final ImageView imageView) {
        GlideHelper.withContext(mContext)
                .load(url)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable resource) {
                        if (resource != null) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * Loads the parallax image through ImageLoader with the same placeholders and a disk cache
     * strategy value of 4.
     */
    private void displayParallaxImage(String url, ImageView imageView) {
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(4);
        ImageLoader.displayImage(mContext, imageView, url, options);
    }

}
