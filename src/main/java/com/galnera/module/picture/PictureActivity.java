/*
 * Shows a full-screen, horizontally paged viewer for a list of pictures. The static launchers drop
 * pictures that have no URL, put the list, start index and origin code into the intent, and open
 * the page with a zoom animation. On creation the list goes into a RecyclerView with a
 * start-snapping helper. Each scroll updates the position indicator and scans the fully visible
 * picture's local file for a QR code, storing the result on that Picture. The save, back and QR
 * controls all act on that same fully visible item. The stored QR text decides whether the QR icon
 * and its label show, and whether a tap shares the image or opens the URL.
 */
package com.galnera.module.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.scanner.QrCodeDetector;
import com.galnera.component.scanner.QRCodeScanner;
import com.galnera.component.scanner.ProcessListener;
import com.galnera.component.scanner.QRCodeScannerOptions;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.activity.ActivityManager2;
import app.config2.Logger;
import app.router.WebPageRouter;
import app.tracking2.EventTracker;
import app.touch.ScaleTouchListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PictureActivity extends BaseActivity {

    /**
     * These intent extra keys are shared by the launchers and initViews; the origin extra uses its
     * own literal key in both places.
     */
    private static final String ARG_DATA_LIST_KEY = "ARG_DATA_LIST";
    private static final String ARG_INDEX_KEY = "ARG_INDEX";
    private static final String PICTURE_KEY = "picture";
    private static final int MAX_CACHE_SIZE = 300;

    @Bind(R.id.iv_back)
    View mBackIv;
    @Bind(R.id.iv_save)
    View mSaveIv;
    @Bind(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_indicator)
    TextView mTvIndicator;
    @Bind(R.id.iv_qrcode)
    View mQRCodeIv;
    @Bind(R.id.tv_qrcode_wechat)
    View mQRCodeWechatTv;


    /**
     * This list is read from the intent in initViews and indexed by adapter position everywhere
     * else, so positions from the layout manager map straight to entries.
     */
    private List<Picture> pictures;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the launcher's origin code, or -1 when none was given; the two tracking methods report
     * only when it equals 6014.
     */
    private int origin;
    /**
     * Lets the scroll listener skip the first positioned callback when counting swipes, because
     * that callback can come from the initial layout rather than from the user.
     */
    private boolean isFirstScroll = true;

    /**
     * Wraps one picture in a one-element list, with a provider that returns the given view for any
     * position.
     */
    public static void start(@NonNull Context context, @NonNull Picture picture, @Nullable View view) {
        List<Picture> pictures = new ArrayList<>();
        pictures.add(picture);
        startAt(context, pictures, 0, new ChildViewProvider() {

            @Override
            public View getChildView(int position) {
                return view;
            }
        });
    }

    public static void start(@NonNull Context context, @NonNull List<Picture> pictures) {
        startAt(context, pictures, 0, null);
    }

    public static void startAt(@NonNull Context context,
                               @NonNull List<Picture> pictures,
                               int position,
                               ChildViewProvider viewProvider) {
        startAtWithOrigin(context, pictures, position, viewProvider, -1);
    }

    /**
     * Removes null pictures, and pictures with neither an original nor a thumbnail URL, from the
     * caller's own list. If nothing is left, it returns without launching. For example, [valid,
     * null, no-URL] shrinks to one entry, which then opens. The position is passed unchanged, so
     * it refers to the filtered list. The list travels as a Serializable extra.
     */
    public static void startAtWithOrigin(@NonNull Context context,
                                         @NonNull List<Picture> pictures,
                                         int position,
                                         ChildViewProvider viewProvider,
                                         int origin) {
        // Drop entries without any image url
        Iterator<Picture> iterator = pictures.iterator();
        while (iterator.hasNext()) {
            Picture picture = iterator.next();
            if (picture == null) {
                iterator.remove();
            } else if (TextUtils.isEmpty(picture.getOriginalUrl()) && TextUtils.isEmpty(
                    picture.getThumbnailUrl())) {
                iterator.remove();
            }
        }
        if (pictures.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra(ARG_INDEX_KEY, position);
        intent.putExtra(ARG_DATA_LIST_KEY, (Serializable) pictures);
        intent.putExtra("com.galnera.arg_origin", origin);

        // The exit slot is 0, so only the new page animates in; onBackPressed plays the matching
        // zoom_exit.
        context.startActivity(intent);

        // Only an Activity can override the pending transition
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Origin is read before initViews so that swipe tracking sees it from the first scroll.
        origin = getIntent().getIntExtra("com.galnera.arg_origin", -1);

        // Each of these calls uses the bound views. initViews also sets layoutManager, which the
        // click handlers query.
        adjustStatusBarMargin();
        initViews();
        setupClickListeners();
    }

    /**
     * 调整状态栏导致的 view 位移
     */
    private void adjustStatusBarMargin() {
        // Posting delays the adjustment until the indicator is attached. The check returns early
        // if the page is closing or the screen has no notch; otherwise the back button and
        // indicator are pushed down by the status bar height.
        mTvIndicator.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed() || !ImmersionBar.hasNotchScreen(PictureActivity.this)) {
                    return;
                }
                int statusBarHeight = ImmersionBar.getStatusBarHeight(PictureActivity.this);
                ((FrameLayout.LayoutParams) mBackIv.getLayoutParams()).topMargin = statusBarHeight;
                ((FrameLayout.LayoutParams) mTvIndicator.getLayoutParams()).topMargin = statusBarHeight;
                mBackIv.requestLayout();
            }
        });
    }

    /**
     * 处理扫码结果的更新UI
     */
    private void updateQrcodeVisibility(Picture picture) {
        // Hides both QR controls unless scanning is enabled and the given picture is still the
        // fully visible one. For example, if the user swipes from item 2 to item 3 while item 2 is
        // being scanned, position 3 holds a different Picture and both controls hide. NO_POSITION
        // does not count as a mismatch. Text that matches the detector rule shows the icon and the
        // label, a plain http URL shows only the icon, and anything else hides both.
        try {
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
                return;
            }
            if (!QrCodeDetector.isEnabled()) {
                mQRCodeIv.setVisibility(View.GONE);
                mQRCodeWechatTv.setVisibility(View.GONE);
                return;
            }
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (picture == null || (position != RecyclerView.NO_POSITION && pictures.get(position) != picture)) {
                mQRCodeIv.setVisibility(View.GONE);
                mQRCodeWechatTv.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(picture.getQrcodeResult())) {
                mQRCodeIv.setVisibility(View.GONE);
                mQRCodeWechatTv.setVisibility(View.GONE);
                return;
            }
            String qrcodeText = picture.getQrcodeResult();
            if (QrCodeDetector.matchesRule(qrcodeText)) {
                mQRCodeIv.setVisibility(View.VISIBLE);
                mQRCodeWechatTv.setVisibility(View.VISIBLE);
            } else if (QrCodeDetector.isHttpUrl(qrcodeText)) {
                mQRCodeIv.setVisibility(View.VISIBLE);
                mQRCodeWechatTv.setVisibility(View.GONE);
            } else {
                mQRCodeIv.setVisibility(View.GONE);
                mQRCodeWechatTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure only prints the stack trace and leaves the visibility as it was.
            e.printStackTrace();
        }
    }


    /**
     * Both trackers fire only for origin 6014; any other origin, including the -1 default, reports
     * nothing.
     */
    private void reportSwipeCount() {
        if (origin == 6014) {
            EventTracker.trackEvent("timeline_detail", "在事件-图片预览左右横滑的次数");
        }
    }

    private void reportDownloadClick() {
        if (origin == 6014) {
            EventTracker.trackEvent("timeline_detail", "在事件-图片预览点击下载的次数");
        }
    }

    private void initViews() {
        int index = getIntent().getIntExtra(ARG_INDEX_KEY, 0);
        pictures = (List<Picture>) getIntent().getSerializableExtra(ARG_DATA_LIST_KEY);
        // With zero or one picture the indicator is hidden. Otherwise it starts at position 1 and
        // is rewritten by the scroll listener.
        if (pictures == null || pictures.size() <= 1) {
            mTvIndicator.setVisibility(View.GONE);
        } else {
            mTvIndicator.setText(getString(R.string.index_count, 1, pictures.size()));
        }

        // The layout manager is kept in a field because the listener, the QR methods and onClick
        // all ask it for the fully visible position.
        mRecyclerView.setLayoutManager(
                layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        PictureAdapter pictureAdapter = new PictureAdapter(this, pictures);
        mRecyclerView.setAdapter(pictureAdapter);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START, true);
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.scrollToPosition(index);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // During a swipe no item is completely visible and the result is negative, so
                // nothing updates until a page is fully shown. For example, position 2 of 5
                // pictures passes 3 and 5 to index_count.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0) {
                    mTvIndicator.setText(getString(R.string.index_count, position + 1, pictures.size()));
                    if (!isFirstScroll) {
                        reportSwipeCount();
                    }
                    if (isFirstScroll) {
                        isFirstScroll = false;
                    }
                    // Runs on every positioned callback; loadCurrentQrcode returns early once a
                    // result is stored on the Picture.
                    loadCurrentQrcode();
                }
            }
        });
        mSaveIv.setOnTouchListener(new ScaleTouchListener(0.85f, 125L));

        mQRCodeIv.setOnTouchListener(new ScaleTouchListener(0.85f, 125L));
    }

    private void setupClickListeners() {
        // The QR icon is not in the @OnClick list, so its tap is wired here instead.
        ViewClick.clicks(mQRCodeIv, 1000L, view -> onQrcodeViewClick(view));
    }

    private void onQrcodeViewClick(View view) {
        // Acts on the fully visible picture's stored scan text and does nothing if no page is
        // fully shown or no text was found. Text that matches the detector rule shares the picture
        // on the WEIXIN platform. The thumbnail URL is used as the thumb, or the original URL when
        // the thumbnail is empty, and the local file is used as the image.
        try {
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Picture picture = pictures.get(position);
            if (picture == null || TextUtils.isEmpty(picture.getQrcodeResult())) {
                return;
            }
            Logger.debug("ScanQRCodeResult", picture.getQrcodeResult());
            if (QrCodeDetector.matchesRule(picture.getQrcodeResult())) {
                ShareHelper shareHelper = new ShareHelper(this);
                shareHelper.withPlatform(SHARE_MEDIA.WEIXIN);
                shareHelper.withThumbUrl(TextUtils.isEmpty(picture.getThumbnailUrl())
                                             ? picture.getOriginalUrl()
                                             : picture.getThumbnailUrl());
                shareHelper.withImageFile(picture.getLocalFile());
                shareHelper.withCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        try {
                            // The error can arrive after the page has closed, and the retry is
                            // skipped in that case.
                            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(PictureActivity.this)) {
                                return;
                            }
                            // The share is retried with the original URL instead of the local
                            // file. The callback is cleared first, so this handler is not
                            // registered for the retry.
                            shareHelper.withImageFile(null);
                            shareHelper.withImageUrl(picture.getOriginalUrl());
                            shareHelper.withCallback(null);
                            shareHelper.shareImageWithCheck();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
                shareHelper.shareImageWithCheck();
            } else if (QrCodeDetector.isHttpUrl(picture.getQrcodeResult())) {
                WebPageRouter.openUrl(this, picture.getQrcodeResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initStatusBar() {
        // Hides the status bar and makes both system bars transparent; adjustStatusBarMargin then
        // shifts the top controls on notched screens.
        statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.init();
        statusBarHelper
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentStatusBar()
                .transparentNavigationBar()
                .init();
    }

    @Override
    public boolean isPageExempt() {
        return true;
    }

    /**
     * 页面滑动加载二维码链接信息
     */
    public void loadCurrentQrcode() {
        // Any non-null result is reused without rescanning, including an empty string, which means
        // no code was found. Otherwise the local file is loaded as a bitmap through the
        // FileProvider authority and decoded. A missing file, a null bitmap or any exception hides
        // the QR controls. Because nothing is stored in those cases, the scan is tried again on
        // the next scroll.
        try {
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
                return;
            }
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Picture picture = pictures.get(position);
            if (picture.getQrcodeResult() != null) {
                //已获取过扫码内容，直接根据结果更新UI即可.
                updateQrcodeVisibility(picture);
                return;
            }
            File file = picture.getLocalFile();
            if (file == null) {
                updateQrcodeVisibility(null);
                return;
            }
            Uri uri = FileProvider.getUriForFile(this, CommonUtils.getFileProviderAuthority(this), file);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap == null) {
                updateQrcodeVisibility(null);
                return;
            }
            decodeQrcode(picture, bitmap);
        } catch (Exception e) {
            updateQrcodeVisibility(null);
        }
    }

    private void decodeQrcode(Picture picture, Bitmap bitmap) {
        QRCodeScannerOptions.Builder config = new QRCodeScannerOptions.Builder().build();
        QRCodeScanner scanner = new QRCodeScanner(config);
        scanner.process(this, bitmap, new ProcessListener() {
            @Override
            public void onSuccessful(@NonNull List<String> results) {
                // An empty result list is stored as an empty string, so the picture counts as
                // scanned; otherwise only the first decoded text is kept.
                if (results.size() == 0) {
                    picture.setQrcodeResult("");
                } else {
                    picture.setQrcodeResult(results.get(0));
                }
                updateQrcodeVisibility(picture);
            }

            @Override
            public void onFailure(@Nullable String message) {
                // A failure stores nothing, so this picture will be scanned again later.
                updateQrcodeVisibility(null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // The exit animation is set after the back handling, so the page zooms out; any
            // exception is only printed.
            super.onBackPressed();
            overridePendingTransition(0, R.anim.zoom_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_save,
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                // Save works only on the fully visible page, whose view holder saves the original
                // URL after its own permission check. The download is reported even when that
                // item's view is not found, as long as a position exists.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    AbstractPictureViewHolder viewHolder =
                            (AbstractPictureViewHolder) mRecyclerView.getChildViewHolder(view);
                    viewHolder.checkPermissionAndSave(pictures.get(position).getOriginalUrl());
                }
                reportDownloadClick();
                break;
            case R.id.iv_back:
                // Going through onBackPressed gives the back button the same zoom-out as the
                // system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Maps the picture transition name to the view that the provider returns for the current
     * position. It registers on the default EventBus when created and unregisters once the shared
     * elements end; any Integer posted in between changes which position is mapped.
     */
    static class PictureSharedElementCallback extends SharedElementCallback {

        private int position;
        private ChildViewProvider viewProvider;

        PictureSharedElementCallback(int position, ChildViewProvider viewProvider) {
            this.position = position;
            this.viewProvider = viewProvider;
            EventBus.getDefault().register(this);
        }

        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            super.onMapSharedElements(names, sharedElements);
            // The mapping is replaced only while an activity named PictureActivity is tracked;
            // otherwise the mapping from super is kept.
            if (ActivityManager2.getInstance().hasActivityNamed(PictureActivity.class.getName())) {
                View view = viewProvider.getChildView(position);
                sharedElements.clear();
                sharedElements.put(PICTURE_KEY, view);
            }
        }

        @Subscribe
        public void setPosition(Integer position) {
            this.position = position;
        }

        @Override
        public void onSharedElementEnd(List<String> names, List<View> sharedElements, List<View> sharedElementSnapshots) {
            super.onSharedElementEnd(names, sharedElements, sharedElementSnapshots);
            EventBus.getDefault().unregister(this);
        }
    }
}
