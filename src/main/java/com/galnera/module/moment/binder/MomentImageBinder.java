/*
 * Shows a moment's pictures inside a list item, either as one sized image or as a nine-grid, and
 * turns taps into navigation and tracking. onViewCreated binds the views and installs a touch
 * listener on the grid's RecyclerView. onDataBinding then runs for each item and stores it in
 * mItem, which both that listener and onClick read. The caller supplies from and
 * contentRightSumLeft through the setters: from selects the tracking event, the placeholder style
 * and the anchorHallMode behaviour, and contentRightSumLeft narrows the grid. Single images are
 * loaded with Glide, and the badge over an animated image is hidden once that image arrives.
 */
package com.galnera.module.moment.binder;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.navigator.Router;
import com.galnera.component.umtrack.base.BaseUMTracker;
import app.player.ImageLoadListener;
import com.galnera.module.moment.controller.MomentJumpController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.util.GlideRoundTransform;
import com.galnera.utils.MomentImageSizeV2Utils;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.ninegridview.NineGridView;

import java.util.ArrayList;

public class MomentImageBinder extends BaseMomentViewBinder<Moment> {

    NineGridView ngvImages;
    ConstraintLayout imageAll;
    ImageView ivContentimage;
    ImageView mAnimatedIv;
    View mContentionBg;

    private Activity mActivity;
    private Moment mItem;
    /**
     * Holds the URL of the picture being shown; it is rebuilt on each bind and replaced by the
     * original picture when the image is clicked.
     */
    private ArrayList<String> imagelist = new ArrayList<>();
    private String from;
    /**
     * Horizontal space, in pixels, used beside the content; it is subtracted from the screen width
     * to give the grid width.
     */
    private int contentRightSumLeft;
    /**
     * Largest movement, in pixels, between press and release that still counts as a tap on the
     * grid.
     */
    private int mTouchSlop;
    /**
     * Position of the last ACTION_DOWN on the grid, compared against the ACTION_UP position.
     */
    private float mTouchX;
    private float mTouchY;

    @Override
    protected void onViewCreated(View root) {
        // The context is cast to Activity, so this binder only works on views created from an
        // Activity; Glide and the navigation calls both use it.
        mActivity = (Activity) root.getContext();
        ButterKnife.bind(this, root);
        mTouchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
        // A slop of zero or less from the system is replaced by 5 pixels so that a tap is still
        // recognised.
        mTouchSlop = mTouchSlop <= 0 ? 5 : mTouchSlop;
        RecyclerView recyclerView = ngvImages.getRecyclerView();
        if (recyclerView != null) {
            // Taps on the grid are detected here from the raw down and up positions. With a slop
            // of 8, a press at (100, 40) released at (106, 45) moves 6 and 5 pixels and counts as
            // a tap, but a release at (110, 40) does not. The listener always returns false, so
            // the RecyclerView still receives and handles every event.
            recyclerView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mTouchX = event.getX();
                    mTouchY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(mTouchX - event.getX()) <= mTouchSlop && Math.abs(mTouchY - event.getY()) <= mTouchSlop) {
                    // In anchorHallMode a tap on the grid opens nothing and tracks nothing.
                    if (anchorHallMode()) {
                        return false;
                    }
                    // Opens the moment from the latest onDataBinding. The from value then picks at
                    // most one tracking event, and any other value tracks nothing.
                    MomentJumpController.momentClick(mActivity, mItem, from, mBundle);
                    if (String.valueOf(6001).equals(from)) {
                        BaseUMTracker.track("moment_list", "在24小时列表，点内容进入详情的次数");
                    } else if (String.valueOf(6017).equals(from)) {
                        BaseUMTracker.track("moment_detail", "在24小时列表，点内容进入详情的次数");
                    } else if (String.valueOf(6016).equals(from)) {
                        BaseUMTracker.track("moment_hot", "在热门详情页，点内容进入详情的次数");
                    } else if (String.valueOf(6102).equals(from)) {
                        BaseUMTracker.track("moment_live", "在直播详情页，点内容进入详情的次数");
                    } else if (String.valueOf(6019).equals(from)) {
                        BaseUMTracker.track("author_index", "在作者落地页-24小时，点内容进入详情的次数");
                    } else if (String.valueOf(6007).equals(from)) {
                        BaseUMTracker.track("me_works", "在我的创作-24小时，点内容进入详情的次数");
                    }
                }
                return false;
            });
        }
    }

    @Override
    protected void onDataBinding(View root, Moment item) {
        mItem = item;
        // For a replaced moment only waitCompressImageList is checked; the images below still come
        // from img_urls. For other moments, a null or empty list hides the block.
        if (mItem.replaceMoment) {
            if (mItem.waitCompressImageList == null) {
                return;
            }
        } else {
            if (mItem.img_urls == null || mItem.img_urls.size() <= 0) {
                imageAll.setVisibility(View.GONE);
                return;
            }
        }
        // Cleared on every bind because a recycled binder would otherwise keep the previous
        // moment's entries.
        imagelist.clear();
        imageAll.setVisibility(View.VISIBLE);
        // Exactly one image uses the standalone ImageView sized to the picture; two or more use
        // the grid.
        if (mItem.img_urls != null && mItem.img_urls.size() == 1) {
            ivContentimage.setVisibility(View.VISIBLE);
            final boolean isAnimated = mItem.img_urls.get(0).is_gif;
            mAnimatedIv.setVisibility(isAnimated ? View.VISIBLE : View.GONE);
            mContentionBg.setVisibility(View.VISIBLE);
            ngvImages.setVisibility(View.GONE);
            imagelist.clear();
            imagelist.add(mItem.img_urls.get(0).tailored_pic);
            ViewGroup.LayoutParams layoutParams = ivContentimage.getLayoutParams();
            int[] size;
            // Without a tailored height, the size is read from tailored_pic treated as a local
            // file path. inJustDecodeBounds fills outWidth and outHeight without decoding any
            // pixels.
            if (mItem.img_urls.get(0).tailored_height <= 0) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagelist.get(0), options);
                size = MomentImageSizeV2Utils.getSize(options.outWidth, options.outHeight);
            } else {
                size = MomentImageSizeV2Utils.getSize(mItem.img_urls.get(0).origin_width, mItem.img_urls.get(0)
                        .origin_height);
            }
            // size[0] is the width and size[1] the height. The same params object is later given
            // to both the image and its background, so the two stay the same size.
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            int scaleType = MomentImageSizeV2Utils.getScaleType(layoutParams.width, layoutParams.height);
            // A scale type other than 0 or 1 leaves the view's current scale type unchanged, which
            // may be the one set for an earlier item.
            switch (scaleType) {
                case 0:
                    ivContentimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 1:
                    ivContentimage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                default:
                    break;
            }
            ivContentimage.setLayoutParams(layoutParams);
            mContentionBg.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams animatedLp = (ConstraintLayout.LayoutParams) mAnimatedIv.getLayoutParams();
            // Positions the animated badge by its right margin: screen width minus image width
            // minus 28dp. For example, a 1080px screen, a 600px image and 28dp at density 3 (84px)
            // give a margin of 396px. requestLayout runs only when the margin actually changes.
            final int animatedRight = ScreenUtils.getScreenWidth() - layoutParams.width - ConvertUtils.dp2px(28);
            if (animatedRight != animatedLp.rightMargin) {
                animatedLp.rightMargin = animatedRight;
                mAnimatedIv.requestLayout();
            }

            // Starts empty so that loadSingleImage skips loading if the lookup throws.
            String img = "";
            try {
                img = mItem.img_urls.get(0).tailored_pic;
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadSingleImage(img, isAnimated, layoutParams.width, layoutParams.height);
        } else if (mItem.img_urls != null && mItem.img_urls.size() > 1) {
            // anchorHallMode takes a further 57dp off the width. For example, with a 1080px
            // screen, contentRightSumLeft of 200 and density 3, the width is 880px normally and
            // 880 - 171 = 709px in anchorHallMode.
            int contentWidth = anchorHallMode() ? (ScreenUtils.getScreenWidth() - contentRightSumLeft) - ConvertUtils.dp2px
                    (57) : ScreenUtils.getScreenWidth() - contentRightSumLeft;
            ngvImages.setImageRegionWidth(contentWidth);
            ivContentimage.setVisibility(View.GONE);
            mAnimatedIv.setVisibility(View.GONE);
            mContentionBg.setVisibility(View.GONE);
            ngvImages.setVisibility(View.VISIBLE);
            ngvImages.setOrigin(from);
            ngvImages.setData(mItem.img_urls);
        } else {
            imageAll.setVisibility(View.GONE);
        }

        // Runs after every branch, so in anchorHallMode the background is cleared whichever layout
        // was used.
        if (anchorHallMode()) {
            mContentionBg.setBackgroundResource(0);
        }
    }

    /**
     * True only when from is the string "8021"; a null from gives false.
     */
    private boolean anchorHallMode() {
        return String.valueOf(8021).equals(from);
    }

    /**
     * Starts no request for a null or empty URL.
     */
    private void loadSingleImage(String img, boolean isAnimated, int width, int height) {
        if (ObjectUtils.isNotEmpty(img)) {
            if (isAnimated) {
                // The URL is stored as the badge's tag so that the load callback can tell whether
                // the badge still belongs to this image.
                mAnimatedIv.setTag(img);
            }
            final RequestOptions options = new RequestOptions()
                    .placeholder(anchorHallMode() ? R.drawable.shape_white_placeholder_8 : ViewUtils
                            .getPlaceholderRes())
                    .error(anchorHallMode() ? R.drawable.shape_white_placeholder_8 : ViewUtils.getPlaceholderRes())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // anchorHallMode also rounds the loaded image's corners, passing 8 to
            // GlideRoundTransform.
            if (anchorHallMode()) {
                options.transform(new GlideRoundTransform(8));
            }
            Glide.with(mActivity)
                    .load(img)
                    .apply(options)
                    .listener(new ImageLoadListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {
                            // If the view has been rebound to another picture, the tag no longer
                            // equals this request's model and the badge is left alone. Returning
                            // false lets Glide still set the drawable on ivContentimage.
                            if (isAnimated && model.equals(mAnimatedIv.getTag())) {
                                if (mAnimatedIv.getVisibility() != View.GONE) {
                                    mAnimatedIv.setVisibility(View.GONE);
                                }
                            }
                            return false;
                        }
                    })
                    .into(ivContentimage);
        }
    }

    /**
     * Wired to iv_contentimage by the view binder. Ad moments (is_ad == 1) open their url through
     * Router; other moments record a tracking event and open PictureActivity, with the original
     * picture as the image and the tailored one as the thumbnail.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_contentimage) {
            if (mItem.is_ad == 1) {
                Router.start(mActivity, mItem.url, "");
            } else {
                trackUm();
                // 大图显示
                try {
                    imagelist.clear();
                    imagelist.add(mItem.img_urls.get(0).origin_pic);
                    String origin = mItem.img_urls.get(0).origin_pic;
                    String thumb = mItem.img_urls.get(0).tailored_pic;
                    PictureActivity.start(mActivity, new Picture(origin, thumb), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (anchorHallMode()) {
                    BaseUMTracker.track("moment_live", "视频直播-点击主播厅图片的次数");
                }
            }
        }
    }

    /**
     * 点击单图查看预览时的友盟统计
     */
    private void trackUm() {
        // Tracks nothing without an item or an author. The viewer's own moments take priority, so
        // a matching uid gives the first event even when from is 6019.
        if (mItem != null && mItem.user_info != null) {
            if (UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_点击图片并查看图片预览");
            } else if (String.valueOf(6019).equals(from)) {
                UMEvent.eventMap(App.getInstance(), "app_author", "TA的24小时_点击图片并查看图片预览");
            } else {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点击图片并查看图片");
            }
        }
    }

    /**
     * Must be set before binding and before taps for the behaviour that depends on from to apply;
     * a null value matches no special mode and no tracking branch.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setContentRightSumLeft(int contentRightSumLeft) {
        this.contentRightSumLeft = contentRightSumLeft;
    }

}
