/*
 * Binds a list of moment images into grid cells and loads each picture's tailored URL with Glide;
 * tapping a cell opens a full-size viewer over the whole list. convert hands each entity to the
 * holder's setData, which takes the animated path for GIF entries and the bitmap path for the
 * rest. The animated path shows or hides a marker view keyed to the URL stored in its tag. A
 * debounced click builds Picture pairs of original and tailored URLs from the owning adapter's
 * data and starts the viewer at the tapped position. It then logs a click, but only when the top
 * activity is one of three screens and an ancestor container carries a Trend tag.
 */
package com.galnera.pro.module.main.choice;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.common.Trend;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.module.circle.list.CircleListActivity;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.dynamic.ProDynamicTabCircleFragment;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.player.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

public class ProNineGridImageAdapter extends BaseAdvancedAdapter<MomentImageEntity, ProNineGridImageAdapter.NineGridImageViewHolder> {

    public ProNineGridImageAdapter() {
        super(R.layout.pro_grid_item_nine_image);
    }

    @Override
    protected void convert(NineGridImageViewHolder helper, MomentImageEntity item) {
        // The base call runs first, then setData sends the entity to the GIF or the static loading
        // path.
        super.convert(helper, item);
        helper.setData(item);
    }

    static class NineGridImageViewHolder extends BaseAdvancedViewHolder<MomentImageEntity> {

        @Bind(R.id.iv_image)
        ImageView mImageView;
        @Bind(R.id.iv_animated)
        ImageView mAnimatedIv;

        public NineGridImageViewHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder, so each click reads the adapter data and
            // position current at tap time, not at construction.
            ViewClickUtils.setDefaultDebouncedClickListener(itemView, v -> onImageClick(v));
        }

        @Override
        public void setData(MomentImageEntity data) {
            super.setData(data);
            // A null entity leaves the views untouched, including whatever image and marker
            // visibility an earlier binding set.
            if (data == null) {
                return;
            }
            if (data.is_gif) {
                loadImage(getAdapterPosition(), mImageView, mAnimatedIv);
            } else {
                // The marker is hidden explicitly because a recycled holder may still show it from
                // an earlier GIF entry.
                mAnimatedIv.setVisibility(View.GONE);
                loadStaticImage(getAdapterPosition(), mImageView);
            }
        }

        /**
         * Loads the tailored URL as a Drawable and sets the marker's visibility from the position.
         * For example, a GIF at position 3 gets dontAnimate, so it shows a still frame with the
         * marker visible. A GIF at position 0 keeps animating with the marker hidden.
         */
        private void loadImage(int position, ImageView imageView, View animatedIv) {
            if (getData() == null) {
                mAnimatedIv.setVisibility(View.GONE);
                return;
            }
            String url = getData().tailored_pic;
            boolean isTag = getData().is_gif;
            // Storing the URL on the marker lets the load callback check that the view still
            // belongs to this request; a recycled holder will have been retagged with another URL.
            animatedIv.setTag(url);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // A holder that is not attached reports position -1 and falls into the else branch, so
            // its marker is hidden.
            if (position > 0 && isTag) {
                options = options.dontAnimate();
                mAnimatedIv.setVisibility(View.VISIBLE);
            } else {
                mAnimatedIv.setVisibility(View.GONE);
            }
            Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .listener(new ImageLoadListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The callback acts only while the model still equals the marker's
                            // tag, so a late result for an old URL cannot change a view now
                            // showing another item.
                            if (position == 0 && isTag && model.equals(animatedIv.getTag())) {
                                if (animatedIv.getVisibility() != View.GONE) {
                                    animatedIv.setVisibility(View.GONE);
                                }
                            }
                            // Returning false lets Glide go on to place the drawable into the
                            // target.
                            return false;
                        }
                    })
                    .into(imageView);
        }

        /**
         * asBitmap decodes a single frame, so even an animated source is displayed still here.
         */
        private void loadStaticImage(int position, ImageView imageView) {
            if (getData() == null) {
                return;
            }
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(getContext())
                    .asBitmap()
                    .apply(options)
                    .load(getData().tailored_pic)
                    .into(imageView);
        }

        private void onImageClick(View view) {
            if (getOwnerAdapter() == null) {
                return;
            }
            // Every entity in the owning adapter becomes one Picture, in order, so the viewer's
            // start index matches the tapped cell. With four images and a tap on the third, the
            // list holds four entries and the viewer opens at index 2.
            int size = getOwnerAdapter().getData().size();
            List<MomentImageEntity> pictureList = getOwnerAdapter().getData();
            ArrayList<Picture> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String origin = pictureList.get(i).origin_pic;
                String thumb = pictureList.get(i).tailored_pic;
                Picture picture = new Picture(origin, thumb);
                list.add(picture);
            }
            // 点击查看大图
            PictureActivity.startAt(getContext(), list, getAdapterPosition(), null);
            // Logging runs after the viewer is started, and each of its checks returns quietly, so
            // a failed check never affects navigation.
            trackClick();
        }

        private void trackClick() {
            // Only three screens are tracked; any other top activity returns without logging.
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof CircleListActivity)
                    && !(activity instanceof ProMainActivity)
                    && !(activity instanceof CircleDetailActivity)) {
                return;
            }
            // The Trend comes from a tag on an ancestor with id ll_image_container, not from this
            // cell, so a cell outside such a container logs nothing.
            View containerView = findParentById(mImageView, R.id.ll_image_container);
            if (containerView == null) {
                return;
            }
            Object tag = containerView.getTag(R.id.pro_image_view_binder);
            if (!(tag instanceof Trend)) {
                return;
            }
            Trend trend = (Trend) tag;
            // The circle detail screen logs the circle id, while the list and main screens log the
            // selected tab title instead. Both branches send the dynamic id and a fixed tracking
            // id that differs per screen.
            if (activity instanceof CircleDetailActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("circle_id", trend.getCircle_id())
                        .addCustomParam("dynamic_id", trend.getObject_id())
                        .addCustomParam("page_position", "动态图片")
                        .addCustomParam("tracking_id", "71030ae9bca6f8973b88bd997682d37c")
                        .build()
                );
            } else if (activity instanceof CircleListActivity || activity instanceof ProMainActivity) {
                // This is null when no tab title can be resolved, and the parameter is then sent
                // as null.
                CharSequence selectTabName = getSelectedTabTitle();
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("select_tab_name", selectTabName == null ? null : selectTabName.toString())
                        .addCustomParam("dynamic_id", trend.getObject_id())
                        .addCustomParam("page_position", "动态图片")
                        .addCustomParam("tracking_id", "1e1c7e0dd54d7d6b2724f1d22d872012")
                        .build()
                );
            }
        }

        /**
         * Walks up the parent chain starting above v and returns the first ancestor whose id
         * matches. The loop stops at the first parent that is not a View and then returns null.
         */
        private View findParentById(View v, int id) {
            ViewParent parent = v.getParent();
            while (parent instanceof View) {
                View view = (View) parent;
                if (view.getId() == id) {
                    return view;
                } else {
                    parent = parent.getParent();
                }
            }
            return null;
        }

        /**
         * Returns the title of the ViewPager page currently shown. On the circle list screen it
         * reads the activity's binding; on the main screen it reads the dynamic tab fragment found
         * there. Any other screen, a dead activity, a missing fragment, a different adapter type
         * or an exception yields null, and an exception is also printed.
         */
        private CharSequence getSelectedTabTitle() {
            try {
                Activity activity = ActivityUtils.getTopActivity();
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (activity instanceof CircleListActivity) {
                        PagerAdapter adapter = ((CircleListActivity) activity).getBinding().viewPager.getAdapter();
                        if (adapter instanceof FragmentListPagerAdapter) {
                            return ((FragmentListPagerAdapter) adapter).getPageTitle(
                                    ((CircleListActivity) activity).getBinding().viewPager.getCurrentItem());
                        }
                    } else if (activity instanceof ProMainActivity) {
                        ProDynamicTabCircleFragment tabCircleFragment = FragmentUtils.findFragment(activity, ProDynamicTabCircleFragment.class);
                        if (tabCircleFragment != null) {
                            PagerAdapter adapter = tabCircleFragment.getBinding().viewPager.getAdapter();
                            if (adapter instanceof FragmentListPagerAdapter) {
                                return ((FragmentListPagerAdapter) adapter).getPageTitle(
                                        tabCircleFragment.getBinding().viewPager.getCurrentItem());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
