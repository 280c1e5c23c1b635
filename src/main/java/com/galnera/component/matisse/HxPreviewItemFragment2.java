/*
 * Shows one media file, given as a path, as a single preview page. onViewCreated turns the path
 * into a Uri and picks a viewer. A video gets a Glide-loaded frame in the zoomable ImageViewTouch
 * plus a play button that opens an external player. A GIF also goes through Glide into
 * ImageViewTouch. Any other image is tiled by SubsamplingScaleImageView and scaled to the screen
 * width. Single taps on ImageViewTouch are passed to the host activity, which must implement
 * ClickListener. The host can call resetZoom when the page is swiped away.
 */
package com.galnera.component.matisse;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.callback.ClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnera.R;
import com.galnera.utils.FileUriHelper;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;

public class HxPreviewItemFragment2 extends Fragment {

    private static final String ARG_ITEM = "args_item";

    /**
     * Set in onAttach and cleared in onDetach; onPreviewTap checks it for null because taps can
     * arrive after detach.
     */
    private ClickListener listener;

    private ImageViewTouch imageViewTouch;
    private SubsamplingScaleImageView staticImageView;

    /**
     * Read from the arguments in onViewCreated; it decides both the Uri and which viewer is shown.
     */
    private String itemPath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An attaching host that is not a ClickListener makes attachment fail with a
        // RuntimeException.
        if (context instanceof ClickListener) {
            listener = (ClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hx_preview_item, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument, no activity, or a null Uri returns early. The views then stay as the
        // layout inflates them and no tap listener is set.
        itemPath = getArguments() == null ? null : getArguments().getString(ARG_ITEM);
        if (getActivity() == null || itemPath == null) {
            return;
        }
        Uri uri = FileUriHelper.getUriForFile(getActivity(), new File(itemPath));
        if (uri == null) {
            return;
        }
        staticImageView = view.findViewById(R.id.iv_static_image);
        // Tiles are decoded at no less than 160 dpi.
        staticImageView.setMinimumTileDpi(160);
        staticImageView.setMinimumScaleType(3);
        imageViewTouch = view.findViewById(R.id.image_view);
        imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        View videoPlayButton = view.findViewById(R.id.video_play_button);
        // The video check runs first, so a video path never reaches the GIF branch.
        if (MediaUtils.isVideoFile(itemPath)) {
            videoPlayButton.setVisibility(View.VISIBLE);
            imageViewTouch.setVisibility(View.VISIBLE);
            staticImageView.setVisibility(View.GONE);
            loadWithGlide(uri);
            videoPlayButton.setOnClickListener(v -> playVideo(uri));
        } else {
            videoPlayButton.setVisibility(View.GONE);
            if (MediaUtils.isGif(itemPath)) {
                imageViewTouch.setVisibility(View.VISIBLE);
                staticImageView.setVisibility(View.GONE);
                loadWithGlide(uri);
            } else {
                imageViewTouch.setVisibility(View.GONE);
                staticImageView.setVisibility(View.VISIBLE);
                loadSubsampled(uri);
            }
        }
        // Only ImageViewTouch gets the tap listener, so for still images, where it is GONE, taps
        // are not forwarded to the host.
        imageViewTouch.setSingleTapListener(this::onPreviewTap);
    }

    private void playVideo(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The external player gets the same Uri that onViewCreated builds, with read access.
        intent.setDataAndType(uri, "video/*");
        // Lets the receiving player read the content Uri even though the Uri belongs to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
        }
    }

    private void onPreviewTap() {
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * The path is stored under ARG_ITEM so that it survives recreation of the fragment and is read
     * back in onViewCreated.
     */
    public static HxPreviewItemFragment2 newInstance(String path) {
        HxPreviewItemFragment2 fragment = new HxPreviewItemFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ITEM, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadWithGlide(Uri uri) {
        // Glide.with needs a live activity; when there is none, nothing is loaded.
        if (getActivity() == null) return;
        Glide.with(getActivity())
                .load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageViewTouch);
    }

    private void loadSubsampled(Uri uri) {
        staticImageView.setImage(ImageSource.uri(uri));
        staticImageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onImageLoaded() {
                // The listener removes itself on the first load, so the scale setup runs only
                // once.
                staticImageView.setOnImageEventListener(null);
                // Scale so that the image width fills the screen width
                if (getActivity() != null) {
                    // Fit to width: a 1080 px wide screen and a 3000 px wide image give scale
                    // 0.36. The center point is horizontally centered with y at 0, so the view
                    // starts at the top of the image. Minimum zoom is 0.36, double tap goes to
                    // 0.72 and maximum zoom is 1.44.
                    float scale = 1.0f * getActivity().getResources().getDisplayMetrics().widthPixels / staticImageView.getSWidth();
                    PointF center = new PointF(staticImageView.getSWidth() / 2f, 0);
                    staticImageView.setScaleAndCenter(scale, center);
                    staticImageView.setMinScale(scale);
                    staticImageView.setDoubleTapZoomScale(scale * 2);
                    staticImageView.setMaxScale(scale * 4);
                }
            }

            @Override
            public void onImageLoadError(Exception e) {
                // The listener may receive a null exception, in which case fixed text is logged.
                LogUtils.d(e != null ? e.getMessage() : "load raw image error.");
            }
        });
    }

    /**
     * Finds ImageViewTouch again from the current view and resets its matrix. It does nothing once
     * the view is gone and does not affect the subsampled viewer.
     */
    public void resetZoom() {
        if (getView() != null) {
            ImageViewTouch imageViewTouch = getView().findViewById(R.id.image_view);
            imageViewTouch.resetMatrix();
        }
    }
}
