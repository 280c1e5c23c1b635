/*
 * Lays out and loads a moment's images inside one list item and logs taps on a single image.
 * onViewCreated binds the views and keeps the grid's layout manager. Each onDataBinding then does
 * one of three things: it hides the container, or shows one card sized from the entity's
 * dimensions and loaded through Glide, or shows a grid. The grid's span count and width depend on
 * the image count, and its adapter is created once and reused. A tap on the single image opens the
 * picture screen, then trackImageClick builds an analytics event from a Trend tag and the current
 * tab title.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.component.viewbinder.base.BaseViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.R;
import com.galnera.common.Trend;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.module.circle.list.CircleListActivity;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.ProNineGridImageAdapter;
import com.galnera.pro.module.main.dynamic.ProDynamicTabCircleFragment;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;
import com.galnera.utils.MomentImageSizeV2Utils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

import java.util.List;

/**
 * Shows a moment's images in one item view. A single entry is shown as one sized image and more
 * entries as a grid. A list for which ObjectUtils.isEmpty holds hides the whole container.
 */
public class ImageViewBinder extends BaseViewBinder<List<MomentImageEntity>> {

    /**
     * Outer container; its visibility alone hides the whole block, and it carries the Trend tag
     * read when a click is logged.
     */
    @Bind(R.id.ll_image_container)
    ViewGroup mImageContainerLl;
    @Bind(R.id.cv_single_image)
    CardView mSingleImageCv;
    @Bind(R.id.iv_single_image)
    ImageView mSingleImageIv;
    @Bind(R.id.iv_animated)
    ImageView mAnimatedIv;
    @Bind(R.id.recycler_view)
    RecyclerView mNineGridRv;

    /**
     * Taken from the RecyclerView in onViewCreated, so the layout must already attach a
     * GridLayoutManager to the grid.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Created on the first multi-image binding and kept for every later one.
     */
    private ProNineGridImageAdapter nineGridAdapter;

    /**
     * Returns the title of the page the view pager currently shows, either on a CircleListActivity
     * or on the ProDynamicTabCircleFragment found inside a ProMainActivity. It returns null in
     * several cases: any other top activity, a dead activity, a missing fragment, or an adapter
     * that is not a FragmentListPagerAdapter. Any exception is printed and swallowed, and null is
     * returned.
     */
    private CharSequence getCurrentTabTitle() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if(!ActivityUtils.isActivityAlive(activity)) {
                return null;
            }
            if(activity instanceof CircleListActivity) {
                CircleListActivity circleListActivity = (CircleListActivity) activity;
                if(circleListActivity.getBinding().viewPager.getAdapter() instanceof FragmentListPagerAdapter) {
                    FragmentListPagerAdapter pagerAdapter = (FragmentListPagerAdapter) circleListActivity.getBinding().viewPager.getAdapter();
                    return pagerAdapter.getPageTitle(circleListActivity.getBinding().viewPager.getCurrentItem());
                }
            } else if(activity instanceof ProMainActivity) {
                ProDynamicTabCircleFragment circleFragment = (ProDynamicTabCircleFragment) FragmentUtils.findFragment(activity, ProDynamicTabCircleFragment.class);
                if(circleFragment == null) {
                    return null;
                }
                if(circleFragment.getBinding().viewPager.getAdapter() instanceof FragmentListPagerAdapter) {
                    FragmentListPagerAdapter pagerAdapter = (FragmentListPagerAdapter) circleFragment.getBinding().viewPager.getAdapter();
                    return pagerAdapter.getPageTitle(circleFragment.getBinding().viewPager.getCurrentItem());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void updateNineGridLayout() {
        // Two thirds of the screen width less 42dp; e.g. a 1080px screen at density 3 gives (1080
        // - 126) / 3 * 2 = 636px.
        int width = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(42.0F)) / 3.0F * 2.0F);

        int childCount = getData().size();
        boolean fourImages = childCount == 4;
        // Four images use two spans held to that narrower width; any other count uses three spans
        // across the full width.
        gridLayoutManager.setSpanCount(fourImages ? 2 : 3);

        // The cast requires the grid's parent to be a FrameLayout; height always wraps, so the
        // rows decide it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNineGridRv.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = !fourImages ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        mNineGridRv.setLayoutParams(layoutParams);
    }

    /**
     * Only the url decides the request. When ObjectUtils.isNotEmpty rejects it, nothing is loaded and the
     * recycled view keeps its previous drawable.
     */
    private void loadSingleImage(String url, int width, int height) {
        if (ObjectUtils.isNotEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .into(mSingleImageIv);
        }
    }

    /**
     * Sizes and loads the single image from the first entity. When tailored_height is not
     * positive, only the bounds of the local file at tailored_pic are decoded, with no pixel
     * memory, and used as the source size. Otherwise origin_width and origin_height are used.
     * MomentImageSizeV2Utils.getSize turns either into the display width and height.
     */
    private void bindSingleImage() {
        mSingleImageIv.setVisibility(View.VISIBLE);
        mAnimatedIv.setVisibility(View.GONE);
        mNineGridRv.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = mSingleImageIv.getLayoutParams();
        int[] wh;
        if (getData().get(0).tailored_height <= 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getData().get(0).tailored_pic, options);
            wh = MomentImageSizeV2Utils.getSize(options.outWidth, options.outHeight);
        } else {
            wh = MomentImageSizeV2Utils.getSize(getData().get(0).origin_width, getData().get(0).origin_height);
        }
        layoutParams.width = wh[0];
        layoutParams.height = wh[1];

        // Scale type 0 crops to fill and 1 fits inside; any other value leaves the scale type the
        // recycled view already had.
        switch (MomentImageSizeV2Utils.getScaleType(wh[0], wh[1])) {
            case 0:
                mSingleImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case 1:
                mSingleImageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
        }
        // Layout params are applied before the request starts, so the image view has its final
        // size by then.
        mSingleImageIv.setLayoutParams(layoutParams);
        String imagePath;
        // An exception while reading the path is printed and swallowed, so binding still reaches
        // the load step.
        try {
            imagePath = getData().get(0).tailored_pic;
        } catch (Exception e) {
            e.printStackTrace();
            imagePath = "";
        }

        loadSingleImage(imagePath, layoutParams.width, layoutParams.height);
    }

    /**
     * Logs a moduleClick event only when two things hold: the top activity is a
     * CircleListActivity, ProMainActivity or CircleDetailActivity, and the container carries a
     * Trend under the pro_image_view_binder tag key. Otherwise it returns without logging.
     */
    private void trackImageClick() {
        Activity activity = ActivityUtils.getTopActivity();
        boolean isCircleList = activity instanceof CircleListActivity;
        if(!isCircleList && !(activity instanceof ProMainActivity) && !(activity instanceof CircleDetailActivity)) {
            return;
        }
        Object tag = mImageContainerLl.getTag(R.id.pro_image_view_binder);
        if(!(tag instanceof Trend)) {
            return;
        }
        Trend trend = (Trend) tag;
        // The detail page records the circle id, while the list and main pages record the selected
        // tab title, or null when none is found. Both send the dynamic id and their own fixed
        // tracking id.
        if(activity instanceof CircleDetailActivity) {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("circle_id", trend.getCircle_id())
                    .addCustomParam("dynamic_id", trend.getObject_id())
                    .addCustomParam("page_position", "动态图片")
                    .addCustomParam("tracking_id", "71030ae9bca6f8973b88bd997682d37c")
                    .build());
        } else if(isCircleList || activity instanceof ProMainActivity) {
            CharSequence currentTabTitle = getCurrentTabTitle();
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("select_tab_name", currentTabTitle == null ? null : currentTabTitle.toString())
                    .addCustomParam("dynamic_id", trend.getObject_id())
                    .addCustomParam("page_position", "动态图片")
                    .addCustomParam("tracking_id", "1e1c7e0dd54d7d6b2724f1d22d872012")
                    .build());
        }

    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        // Fields must be bound first, because mNineGridRv is read right after to get its layout
        // manager.
        ButterKnife.bind(this, itemView);
        gridLayoutManager = (GridLayoutManager) mNineGridRv.getLayoutManager();
    }

    @Override
    protected void onDataBinding(@NonNull View itemView, List<MomentImageEntity> entity) {
        if (ObjectUtils.isEmpty(entity)) {
            mImageContainerLl.setVisibility(View.GONE);
        } else {
            // Visibility is set back on every non-empty bind because a recycled view may have been
            // hidden by an earlier empty list.
            mImageContainerLl.setVisibility(View.VISIBLE);

            if (entity.size() == 1) {
                mSingleImageCv.setVisibility(View.VISIBLE);
                mNineGridRv.setVisibility(View.GONE);

                // The listener is replaced on each bind and captures this entity list, so a
                // recycled view opens the current moment's picture. The picture screen starts
                // before the click is logged.
                ViewClickUtils.setDefaultDebouncedClickListener(mSingleImageIv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String originalUrl = entity.get(0).origin_pic;
                        String tailoredUrl = entity.get(0).tailored_pic;
                        PictureActivity.start(getContext(), new Picture(originalUrl, tailoredUrl), null);
                        trackImageClick();
                    }
                });

                bindSingleImage();
            } else {
                mSingleImageCv.setVisibility(View.GONE);
                mNineGridRv.setVisibility(View.VISIBLE);
                mNineGridRv.setNestedScrollingEnabled(false);
                // Span count and width are set before data reaches the adapter, so the cells are
                // laid out for this count.
                updateNineGridLayout();
                if (nineGridAdapter == null) {
                    nineGridAdapter = new ProNineGridImageAdapter();
                    mNineGridRv.setAdapter(nineGridAdapter);
                }
                // Data is replaced whenever a different list is bound; the same list leaves
                // the adapter's current data in place.
                if (nineGridAdapter.getData() != entity) {
                    nineGridAdapter.setNewData(entity);
                }
            }
            
        }
    }


}
