/*
 * Binds a list of MomentImageEntity to square cells of a RecyclerView grid and loads each image
 * through Glide with rounded corners and placeholders chosen by origin. Cell size comes from
 * regionWidth and the item root's right margin, and is recomputed on every bind. Only position 0
 * can load as an animated image, when it is a GIF and staticImageEnable is false; its GIF badge is
 * hidden once that load succeeds. Tapping a cell, unless clicks are disabled, opens
 * PictureActivity over all images at that position. The viewer finds cell image views through the
 * attached RecyclerView's layout manager.
 */
package com.galnera.widget.ninegridview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.lib.base.imageloader.RoundedCornersTransform;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.module.picture.ChildViewProvider;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.player.ImageLoadListener;
import app.tracking2.EventTracker;

public class NineGridAdapter extends RecyclerView.Adapter<NineGridAdapter.ViewHolder> implements ImageStateListener {

    /**
     * Held as given, not copied; getItemCount treats null as empty, while onBindViewHolder and the
     * click handler index it directly.
     */
    private List<MomentImageEntity> images;
    private Context context;
    /**
     * Set in onAttachedToRecyclerView; the viewer's ChildViewProvider reads its layout manager to
     * locate cells.
     */
    private RecyclerView recyclerView;
    private boolean gifVisible = true;
    // 是否显示静态图
    private boolean staticImageEnable;
    /**
     * Stored inverted by setClickEnable, so the default false leaves clicks enabled.
     */
    private boolean clickDisabled;

    public void setGifVisible(boolean gifVisible) {
        this.gifVisible = gifVisible;
    }

    // 九宫格区域的宽度
    private int regionWidth;

    /**
     * Read on every bind, so a new width reaches only cells bound after the call.
     */
    public void setRegionWidth(int regionWidth) {
        this.regionWidth = regionWidth;
    }

    public NineGridAdapter(List<MomentImageEntity> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_nine_grid, parent, false));
    }

    /**
     * Compared as a string against 8021; a match selects the white placeholder and turns on click
     * tracking.
     */
    private String origin;

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * String.valueOf puts the literal on the left, so a null origin just returns false.
     */
    private boolean isLiveOrigin() {
        return String.valueOf(8021).equals(origin);
    }

    /**
     * 加载动图
     */
    private void loadGifImage(final int position, ImageView imageView, final View animatedView) {
        // The URL is tagged onto the badge view so the listener can tell whether the view was
        // rebound to another image before this load finished.
        String thumbUrl = images.get(position).tailored_pic;
        final boolean finalIsGif = images.get(position).is_gif;
        animatedView.setTag(thumbUrl);
        // Live origin uses the white shape for both placeholder and error; otherwise the f8f8f8
        // shape is resolved through ColorUtils.resolveResId.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(isLiveOrigin() ? R.drawable.shape_white_placeholder_8 : ColorUtils.resolveResId(context, R.drawable.shape_f8f8f8_placeholder_8))
                .error(!isLiveOrigin() ? ColorUtils.resolveResId(context, R.drawable.shape_f8f8f8_placeholder_8) : R.drawable.shape_white_placeholder_8)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Radius 8 is passed to RoundedCornersTransform; loadImage builds the same options so
        // animated and static cells look alike.
        requestOptions.transform(new RoundedCornersTransform(context, 8));
        Glide
                .with(context)
                .load(thumbUrl)
                .apply(requestOptions)
                .listener(new ImageLoadListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only the first cell hides its badge, and only while the tag still equals
                        // the loaded model, so a recycled view now showing another URL keeps its
                        // badge.
                        if (position == 0 && finalIsGif) {
                            if (model.equals(animatedView.getTag())) {
                                if (animatedView.getVisibility() != View.GONE) {
                                    animatedView.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Returning false lets Glide go on to set the drawable into the ImageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载静态图
     */
    private void loadImage(int position, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(isLiveOrigin() ? R.drawable.shape_white_placeholder_8 : ColorUtils.resolveResId(context, R.drawable.shape_f8f8f8_placeholder_8))
                .error(!isLiveOrigin() ? ColorUtils.resolveResId(context, R.drawable.shape_f8f8f8_placeholder_8) : R.drawable.shape_white_placeholder_8)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.transform(new RoundedCornersTransform(context, 8));
        // asBitmap decodes a single frame, so a GIF loaded here stays still.
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(images.get(position).tailored_pic)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void setStaticImageEnable(boolean enable) {
        staticImageEnable = enable;
    }

    @Override
    public void setClickEnable(boolean enable) {
        clickDisabled = !enable;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageView imageView = holder.image;
        imageView.setFocusable(false);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: regionWidth 900 and rightMargin 6 give dist 36 and a side of (900 - 36) / 3 =
        // 288 px; integer division drops any remainder. The side is a third of the region even
        // when NineGridView uses two columns.
        int dist = ((ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams()).rightMargin * 6;
        layoutParams.width = layoutParams.height = (regionWidth - dist) / 3;
        imageView.setLayoutParams(layoutParams);
        // The badge starts visible for every GIF; loadGifImage may hide it for position 0 after
        // loading.
        holder.animatedView.setVisibility(images.get(position).is_gif ? View.VISIBLE : View.GONE);
        // A GIF at any other position, or at position 0 while staticImageEnable is true, goes
        // through loadImage.
        if (!staticImageEnable && position == 0) {
            if (images.get(position).is_gif) {
                loadGifImage(position, imageView, holder.animatedView);
            } else {
                loadImage(position, imageView);
            }
        } else {
            loadImage(position, imageView);
        }
        if (imageViews == null) {
            imageViews = new ImageView[images.size()];
        }
        // A fresh listener is set on each bind so it captures the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so setClickEnable takes effect without rebinding.
                if (clickDisabled) {
                    return;
                }
                // Every image goes to the viewer in list order, full origin_pic plus tailored_pic
                // thumbnail, so viewer indices match adapter positions.
                ArrayList<Picture> pics = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    String fullUrl = images.get(i).origin_pic;
                    String thumbUrl = images.get(i).tailored_pic;
                    pics.add(new Picture(fullUrl, thumbUrl));
                }
                PictureActivity.startAt(context, pics, position, new ChildViewProvider() {
                    @Override
                    public View getChildView(int position) {
                        // Returns null when the layout manager has no view at that position.
                        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
                        return itemView == null ? null : itemView.findViewById(R.id.image);
                    }
                });
                if (isLiveOrigin()) {
                    // Counted only for the live origin.
                    EventTracker.trackEvent("moment_live", "视频直播-点击主播厅图片的次数");
                }
            }
        });
        // The background view is hidden on every bind.
        holder.bgView.setVisibility(View.GONE);
    }

    private ImageView[] imageViews;

    /**
     * Looks up the four child views once per inflated item; rootView's right margin feeds the cell
     * size.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        FrameLayout rootView;
        View animatedView;
        View bgView;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            rootView = (FrameLayout) itemView.findViewById(R.id.rootview);
            animatedView = itemView.findViewById(R.id.iv_animated);
            bgView = itemView.findViewById(R.id.view_bg);
        }
    }
}
