/*
 * Drives one cell of the multi-image grid. bind sizes the image to a third of the usable parent
 * width and loads it with Glide. It marks GIFs with a badge and shows a total-count label on the
 * last displayed cell when the adapter holds more than three images. Tapping the root opens a
 * picture preview over every adapter image unless touch is banned. The adapter, parent width, ban
 * flag, listener and origin come through setters and are read during bind, so they must be set
 * before it runs.
 */
package com.galnera.module.article.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.tracking2.EventTracker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.UrlSupplement;
import com.galnera.component.viewholder.Bindable;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.module.picture.ChildViewProvider;
import com.galnera.utils.AppConfig;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClick;

import app.player.ImageLoadListener;
import com.galnera.module.moment.info.BaseMultiImageModel;
import imageload.OnImageLoadListener;
import subscriber.ClickConsumer;

import java.util.ArrayList;

public class MultiImageViewHolder extends BaseViewHolder implements Bindable<BaseMultiImageModel> {

    /**
     * Set on each bind; openPreview does nothing while it is still null, that is, before the first
     * bind.
     */
    private BaseMultiImageModel     currentModel;

    private Context                 context;
    /**
     * Blocks preview clicks, and also stops the first cell from loading its GIF as an animation.
     */
    private boolean                 banTouch;
    /**
     * Width in pixels that bind divides into three columns; it stays zero until setParentWidth is
     * called.
     */
    private int                     parentWidth;
    private OnImageLoadListener     listener;
    private MultiImageAdapter       adapter;
    /**
     * bind reacts only to the value 7026; any other value leaves the corner background untouched.
     */
    private int                     origin;

    @Bind(R.id.image)
    ImageView imageView;
    @Bind(R.id.iv_animated)
    View mAnimatedIv;
    @Bind(R.id.image_corner)
    View mImageCorner;
    @Bind(R.id.iv_image_total)
    TextView mImageTotalLabel;
    @Bind(R.id.root_view)
    ViewGroup mRootView;

    public MultiImageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // The context is used for Glide, string lookup and starting the preview; if resolving
            // an activity throws, the view's own context is used instead.
            context = ContextCompactUtils.getActivityFromView(itemView);
        } catch (Exception e) {
            e.printStackTrace();
            context = itemView.getContext();
        }
        // The click subscription is made once per holder, but it reads banTouch and the adapter
        // position at click time, so a recycled holder acts on its current state.
        ViewClick.clicks(mRootView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                if (banTouch) {
                    return;
                }

                openPreview(getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(BaseMultiImageModel data) {
        currentModel = data;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 根据父布局margin计算子item的宽高
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
        // 乘 3 代表总共 3 张图片
        int rightMargin = marginLayoutParams.rightMargin * 3;
        // 按每行 3 张计算图片高度
        layoutParams.height = (parentWidth - rightMargin) / 3;
        // Only height is changed. Example: parentWidth 1080 and rightMargin 10 give (1080 - 30) /
        // 3 = 350 px.
        imageView.setLayoutParams(layoutParams);
        // The badge can be hidden again later, either by the count label below or when the first
        // cell's GIF finishes loading.
        mAnimatedIv.setVisibility(data.isGif() ? View.VISIBLE : View.GONE);
        // 如果第一个且是gif则自动解析gif图片,否则加载普通图片
        if (getAdapterPosition() == 0) {
            // Only the cell at position 0 may animate, and only while touch is allowed; every
            // other cell goes through loadImage, which requests a still bitmap.
            if (data.isGif() && !banTouch) {
                loadGifImage(data, imageView, mAnimatedIv);
            } else {
                loadImage(data, imageView);
            }
        } else {
            if (data.isGif()) {
                loadImage(data, imageView);
            } else {
                loadImage(data, imageView);
            }
        }

        // Example: with five images in the data and three displayed items, the cell at position 2
        // shows the image_count text with 5, and its GIF badge is hidden.
        if (getAdapterPosition() + 1 == adapter.getItemCount() && adapter.getData().size() > 3) {
            mImageTotalLabel.setText(context.getString(R.string.image_count, adapter.getData().size()));
            mImageTotalLabel.setVisibility(View.VISIBLE);
            mAnimatedIv.setVisibility(View.GONE);
        } else {
            // The label is reset explicitly so that a recycled holder does not keep a count from
            // an earlier binding.
            mImageTotalLabel.setText(null);
            mImageTotalLabel.setVisibility(View.GONE);
        }

        if (origin == 7026) {
            mImageCorner.setBackgroundResource(AppConfig.isDayMode() ? R.drawable.bg_corner_8dp_white : R.drawable.bg_corner_8dp_white_night2);
        }
    }

    /**
     * 打开图片预览
     *
     * @param position
     */
    private void openPreview(int position) {
        if (currentModel == null) {
            return;
        }
        // One Picture is built per adapter item in adapter order, so the clicked position indexes
        // the same image in the preview.
        ArrayList<Picture> pictures = new ArrayList<>();
        for (int index = 0; index < adapter.getData().size(); index++) {
            BaseMultiImageModel singleImageModel = adapter.getData().get(index);
            String originUrl = singleImageModel.getOriginUrl();
            String tailoredUrl = singleImageModel.getOriginUrl();
            Picture picture = new Picture(originUrl, tailoredUrl);
            pictures.add(picture);
        }
        // The provider hands back this holder's imageView whatever position the preview asks
        // about.
        PictureActivity.startAtWithOrigin(context, pictures, position, new ChildViewProvider() {
            @Override
            public View getChildView(int position) {
                return imageView;
            }
        }, 6014);
        // A tracking event is recorded each time a preview is opened.
        EventTracker.trackEvent("timeline_detail", "点击事件-图片进入预览的次数");
    }

    /**
     * Must be set before bind or any click, since both dereference adapter without a null check.
     */
    public void setAdapter(MultiImageAdapter adapter) {
        this.adapter = adapter;
    }


    public void setBanTouch(boolean banTouch) {
        this.banTouch = banTouch;
    }

    /**
     * 设置图片父控件宽度,以此来决定图片的显示大小
     *
     * @param parentWidth
     */
    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public void setListener(OnImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 设置图片来源
     *
     * @param origin
     */
    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * 图片加载
     *
     * @param data
     * @param imageView
     */
    private void loadImage(BaseMultiImageModel data, ImageView imageView) {
        // The raw URL is passed through UrlSupplement before loading; the GIF path does the same.
        String url = UrlSupplement.supplement(data.getOriginUrl());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(ColorUtils.getPlaceholderRes())
                .error(ColorUtils.getPlaceholderRes())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(url)
                .listener(new ImageLoadListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        onImageLoaded();
                        // Returning false lets Glide still put the bitmap into the view; the
                        // callback only adds the completion notice.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * gif 图片加载
     *
     * @param data
     * @param imageView
     * @param animatedView
     */
    private void loadGifImage(BaseMultiImageModel data, ImageView imageView, View animatedView) {
        String url = UrlSupplement.supplement(data.getOriginUrl());
        boolean isGif = data.isGif();
        // The badge is tagged with the requested URL, so the callback can check that the finished
        // load belongs to the image currently bound.
        animatedView.setTag(url);
        RequestOptions options = new RequestOptions()
                .placeholder(ColorUtils.getPlaceholderRes())
                .error(ColorUtils.getPlaceholderRes())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new ImageLoadListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The badge is hidden only if four things hold: the cell is still first,
                        // the image is a GIF, the loaded model matches the tagged URL, and the
                        // badge is still visible.
                        if (getAdapterPosition() == 0
                                && isGif
                                && model.equals(animatedView.getTag())
                                && animatedView.getVisibility() != View.GONE) {
                            animatedView.setVisibility(View.GONE);
                        }
                        onImageLoaded();
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 图片加载完成
     */
    private void onImageLoaded() {
        // The listener is optional; completions are silently dropped when none is set.
        if (listener == null) {
            return;
        }

        listener.onImageLoaded();
    }
}
