/*
 * Shows one picture page: it downloads the original image to a file through Glide, optionally with
 * a thumbnail request attached, and renders the file either in a PhotoView through Glide for image
 * types 4 and 6 or in a zoomable subsampling view. The thumbnail and the original each have their
 * own subsampling view, and the thumbnail view is hidden once the original is ready. Three flags,
 * reset by bind, track thumbnail readiness and failures, and showLoadError combines them to decide
 * when to replace everything with an error drawable. Long-pressing a child view other than a
 * progress bar opens a share sheet for the original URL, and the file last shown backs
 * getCacheFile and getMimeType.
 */
package com.galnera.module.picture;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.lib.base.imageloader.ProgressInterceptor;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FileUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class PictureViewHolder extends AbstractPictureViewHolder<Picture> {

    private static final String TAG2 = "PictureViewHolder";

    @Bind(R.id.id_original_animated)
    PhotoView mIvAnimated;

    @Bind(R.id.id_original_static)
    SubsamplingScaleImageView mSsivOriginal;

    @Bind(R.id.id_thumbnail_static)
    SubsamplingScaleImageView mSsivThumbnail;

    /**
     * File most recently passed to showLocalFile or showThumbnail; read by getCacheFile and
     * getMimeType.
     */
    private File currentFile;
    private String originalUrl;
    private String thumbnailUrl;
    /**
     * Target of the current original request, kept so the next bind can clear it before starting
     * another.
     */
    private SimpleTarget<File> loadTarget;
    /**
     * All three flags are reset by bind; the Glide listeners and subsampling error callbacks set
     * them, and showLoadError reads them.
     */
    private boolean originalFailed;
    private boolean thumbnailFailed;
    private boolean thumbnailReady;
    private Picture picture;

    public PictureViewHolder(View itemView) {
        super(itemView);
        // Both subsampling views get the same minimum tile density and minimum scale type.
        mSsivOriginal.setMinimumTileDpi(160);
        mSsivOriginal.setMinimumScaleType(3);
        mSsivThumbnail.setMinimumTileDpi(160);
        mSsivThumbnail.setMinimumScaleType(3);
        // Listeners are attached once, to the children present after inflation.
        setupLongClickListeners();
    }

    /**
     * The thumbnail URL is used as the share thumb when present, otherwise the original URL;
     * progress is shown around shareImageWithCheck and the sheet is then dismissed.
     */
    private void shareImage(Activity context, ShareBottomDialog dialog, SHARE_MEDIA share_media) {
        dialog.showProgress();
        ShareHelper shareHelper = new ShareHelper(context);
        shareHelper.withThumbUrl(TextUtils.isEmpty(thumbnailUrl) ? originalUrl : thumbnailUrl);
        shareHelper.withImageUrl(originalUrl);
        shareHelper.withPlatform(share_media);
        shareHelper.shareImageWithCheck();
        dialog.hideProgress();
        dialog.dismiss();
    }

    private void setupLongClickListeners() {
        // Only direct children of the root are wired; a root that is not a ViewGroup gets no
        // listener.
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) itemView;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view == null || view instanceof ProgressBar) {
                continue;
            }
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showShareDialog();
                    // Returning false leaves the long press unconsumed, so other handling of it
                    // can still run.
                    return false;
                }
            });
        }
    }

    private void showShareDialog() {
        // The sheet opens only for a live activity and a non-empty original URL, so a page with no
        // URL ignores long presses.
        final Activity activity = ActivityUtils.getActivityByContext(context);
        if (!ActivityUtils.isActivityAlive(activity))
            return;
        if (TextUtils.isEmpty(originalUrl))
            return;
        final ShareBottomDialog dialog = new ShareBottomDialog(activity);
        dialog.setShareListener((dialog1, share_media) -> shareImage(activity, dialog1, share_media));
        dialog.adjustHeight();
        dialog.checkPrivacyThenShow();
    }

    private void showLoadError() {
        // Show the error image once the original failed and no thumbnail can stand in for it
        boolean showError = originalFailed && thumbnailFailed || originalFailed && !thumbnailReady;
        // Example: original failed while the thumbnail is neither ready nor failed gives true;
        // original failed with the thumbnail ready and not failed gives false, so the thumbnail
        // stays on screen.
        if (showError) {
            // Posted to the main handler so the view changes run on the main thread whichever
            // callback reports the failure, and skipped if the activity is gone by then.
            App.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityAlive(context))
                        return;
                    ViewUtils2.setVisibilityAll(View.GONE, mSsivOriginal, mSsivThumbnail);
                    // Clearing any pending Glide load into the animated view keeps it from
                    // overwriting the error drawable.
                    Glide.with(context).clear(mIvAnimated);
                    mIvAnimated.setScaleType(ImageView.ScaleType.CENTER);
                    mIvAnimated.setImageResource(R.drawable.image_load_error);
                }
            });
        }
    }

    private void showLocalFile(File file) {
        currentFile = file;
        int fileType = FileUtils.getImageType(file);
        // Types 4 and 6 are shown through Glide in the animated view
        if (fileType == 4 || fileType == 6) {
            loadAnimatedImage(file, fileType == 6);
        } else {
            loadOriginalSubsampled(file);
        }
        // After the original is shown, the picture records its local file and the activity reloads
        // the QR code for the current page; exceptions here are only logged so the display is
        // unaffected.
        try {
            if (context instanceof PictureActivity) {
                picture.setLocalFile(file);
                ((PictureActivity) context).loadCurrentQrcode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showThumbnail(File file) {
        // The thumbnail file becomes currentFile until the original replaces it, so getCacheFile
        // returns the thumbnail in the meantime.
        currentFile = file;
        int fileType = FileUtils.getImageType(file);
        if (fileType == 4 || fileType == 6) {
            loadAnimatedThumbnail(file);
        } else {
            loadThumbnailSubsampled(file);
        }
    }

    private void loadAnimatedImage(File file, boolean isDecoded) {
        try {
            // Both subsampling views are hidden so only the PhotoView shows.
            ViewUtils2.setVisibilityAll(View.GONE, mSsivOriginal, mSsivThumbnail);

            if (mIvAnimated.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                mIvAnimated.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Files reach Glide as content URIs from the named FileProvider authority;
            // getUriForFile throws for a file outside its configured paths, which the catch logs.
            Uri contentUri = FileProvider.getUriForFile(context, "com.ralletia.fileprovider", file);
            // The current drawable, such as a thumbnail already shown, serves as placeholder so
            // the view does not go blank while the original decodes.
            RequestOptions options = new RequestOptions().placeholder(mIvAnimated.getDrawable());
            // Only type 6 gets fitCenter in the request; type 4 relies on the view's FIT_CENTER
            // scale type.
            if (isDecoded) {
                options = (RequestOptions) options.fitCenter();
            }
            Glide.with(context)
                    .load(contentUri)
                    .apply(options)
                    .into(new ImageViewTarget<Drawable>(mIvAnimated) {

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }

                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            mIvAnimated.setImageDrawable(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadOriginalSubsampled(File file) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "com.ralletia.fileprovider", file);
            // The subsampling view decodes from the URI itself, and its listener reports readiness
            // or failure.
            mSsivOriginal.setImage(ImageSource.uri(contentUri));
            mSsivOriginal.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {

                @Override
                public void onImageLoadError(Exception e) {
                    originalFailed = true;
                    showLoadError();
                }

                @Override
                public void onReady() {
                    // Once the original is ready the thumbnail view is hidden.
                    ViewUtils2.setVisibilityAll(View.GONE, mSsivThumbnail);
                    if (mSsivOriginal == null)
                        return;
                    // Fit scale. For example, ScreenUtils.getScreenWidth() = 1080 with a source 2160 px wide gives
                    // 0.5. The start centre is the horizontal middle of the source at y = 0.
                    float scale = (float) ScreenUtils.getScreenWidth() * 1.0f / mSsivOriginal.getSWidth();
                    PointF vCenterStart = new PointF(mSsivOriginal.getSWidth() / 2.0f, 0);
                    mSsivOriginal.setScaleAndCenter(scale, vCenterStart);
                    // The minimum zoom is the fit-to-width scale, so the image cannot be shrunk
                    // below screen width.
                    mSsivOriginal.setMinScale(scale);
                    // Smaller fit scales get larger multipliers. Example: scale 0.5 falls in the
                    // third branch, giving max 3.0 and double-tap 1.5; scale 0.05 gives max 1.0
                    // and double-tap 0.25.
                    if (scale < 0.1f)
                        mSsivOriginal.setMaxScale(scale * 20f);
                    else if (scale < 0.5f)
                        mSsivOriginal.setMaxScale(scale * 10f);
                    else if (scale < 1.0f)
                        mSsivOriginal.setMaxScale(scale * 6f);
                    else
                        mSsivOriginal.setMaxScale(scale * 4f);
                    if (scale < 0.1f)
                        mSsivOriginal.setDoubleTapZoomScale(scale * 5f);
                    else if (scale < 0.5f)
                        mSsivOriginal.setDoubleTapZoomScale(scale * 4f);
                    else if (scale < 1.0f)
                        mSsivOriginal.setDoubleTapZoomScale(scale * 3f);
                    else
                        mSsivOriginal.setDoubleTapZoomScale(scale * 2f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(TAG2, "错误信息：" + (ObjectUtils.isEmpty(e) ? "为空" : e.getMessage()));
        }
    }

    private void loadAnimatedThumbnail(File file) {
        ViewUtils2.setVisibilityAll(View.GONE, mSsivOriginal, mSsivThumbnail);
        if (mIvAnimated.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
            mIvAnimated.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The result is cached on disk as a decoded resource, and no placeholder is set.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Uri contentUri = FileProvider.getUriForFile(context, "com.ralletia.fileprovider", file);
        Glide.with(context)
                .load(contentUri)
                .apply(options)
                .into(new ImageViewTarget<Drawable>(mIvAnimated) {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                    }

                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        mIvAnimated.setImageDrawable(resource);
                    }
                });
    }

    private void loadThumbnailSubsampled(File file) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "com.ralletia.fileprovider", file);
            mSsivThumbnail.setImage(ImageSource.uri(contentUri));
            mSsivThumbnail.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {

                @Override
                public void onImageLoadError(Exception e) {
                    thumbnailFailed = true;
                    showLoadError();
                }

                @Override
                public void onReady() {
                    // Same fit-to-width scale as the original, but with a fixed 4x maximum and no
                    // minimum or double-tap setting.
                    float scale = (float) ScreenUtils.getScreenWidth() * 1.0f / mSsivThumbnail.getSWidth();
                    PointF vCenterStart = new PointF(mSsivThumbnail.getSWidth() / 2.0f, 0);
                    mSsivThumbnail.setScaleAndCenter(scale, vCenterStart);
                    mSsivThumbnail.setMaxScale(scale * 4f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(TAG2, "错误信息：" + (ObjectUtils.isEmpty(e) ? "为空" : e.getMessage()));
        }
    }

    @Override
    public File getCacheFile() {
        return currentFile;
    }

    @Override
    public String getMimeType() {
        // Returns null before any file has been shown.
        if (currentFile == null)
            return null;
        int type = FileUtils.getImageType(currentFile);
        if (type == 4 || type == 6) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    @Override
    public void retry() {
        // retry leaves the page by sending a back press to the host activity rather than
        // reloading.
        try {
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bind(Picture picture) {
        this.picture = picture;
        // The flags are reset before the early returns, so a recycled holder never keeps a
        // previous picture's failure state.
        originalFailed = false;
        thumbnailFailed = false;
        thumbnailReady = false;
        if (!ActivityUtils.isActivityAlive(context))
            return;
        if (picture == null)
            return;
        String url = picture.getOriginalUrl();
        originalUrl = picture.getOriginalUrl();
        thumbnailUrl = picture.getThumbnailUrl();
        // Empty and http(s) URLs go through Glide downloads; anything else is treated as a local
        // file path and shown directly.
        if (TextUtils.isEmpty(url) || url.startsWith("http:") || url.startsWith("https:")) {
            RequestManager requestManager = null;
            // Glide.with throws for a destroyed activity; in that case the activity is finished
            // and binding stops.
            try {
                requestManager = Glide.with(context);
            } catch (Exception e) {
                e.printStackTrace();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        ((Activity) context).finish();
                    }
                }
                return;
            }

            // Clearing earlier requests and recycling the subsampling views keeps results for a
            // previous picture from landing in this reused holder.
            requestManager.clear(mIvAnimated);
            requestManager.clear(mSsivOriginal);
            requestManager.clear(mSsivThumbnail);
            requestManager.clear(loadTarget);

            mSsivOriginal.recycle();
            mSsivThumbnail.recycle();

            // All three views start visible; the load callbacks hide those that do not show the
            // final image.
            ViewUtils2.setVisibilityAll(View.VISIBLE, mIvAnimated, mSsivOriginal, mSsivThumbnail);
            // Download progress for the original URL is routed to this holder, and onLoadStart and
            // onLoadEnd bracket the load.
            ProgressInterceptor.registerListener(picture.getOriginalUrl(), this);
            onLoadStart();

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter();

            // The thumbnail listener only records state and shows the file; returning false lets
            // Glide carry on with its normal handling.
            RequestBuilder<File> thumbBuilder = requestManager
                    .asFile()
                    .apply(options)
                    .load(picture.getThumbnailUrl())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            thumbnailFailed = true;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            thumbnailReady = true;
                            showThumbnail(resource);
                            return false;
                        }
                    });
            RequestBuilder<File> originBuilder = Glide.with(context).asFile().load(picture.getOriginalUrl());
            // The thumbnail is attached only when it is set and differs from the original URL;
            // otherwise thumbnailReady stays false, so an original failure shows the error at
            // once.
            if (!TextUtils.isEmpty(picture.getThumbnailUrl()) && !TextUtils.equals(picture.getOriginalUrl(), picture.getThumbnailUrl())) {
                originBuilder.thumbnail(thumbBuilder);
            }
            originBuilder
                    .apply(options)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // originalFailed is set here, while the error view comes from the
                            // target's onLoadFailed below, which Glide calls because this listener
                            // returns false.
                            onLoadEnd();
                            originalFailed = true;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The file is shown from the listener, so the target's onResourceReady
                            // is left empty.
                            onLoadEnd();
                            showLocalFile(resource);
                            return false;
                        }
                    })
                    .into(loadTarget = new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            showLoadError();
                        }
                    });
        } else {
            // Local paths skip Glide: the loading state ends and the file is shown at once.
            onLoadEnd();
            showLocalFile(new File(picture.getOriginalUrl()));
        }
    }
}
