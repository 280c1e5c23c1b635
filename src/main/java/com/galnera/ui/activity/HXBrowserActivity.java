/*
 * Shows a web page in a WebView inside a state layout, with an optional bottom bar for back,
 * forward, refresh, share and close. onCreate reads the URL, the title and the bottom-bar flag
 * from the intent that launch builds. It then configures the settings and cookies, attaches the
 * chrome and page clients, and loads the URL. mUrl and mTitle are shared state: navigation and
 * title events overwrite them, and refresh, retry and share read them. File uploads run as a
 * chain: onShowFileChooser stores the page's callback, a storage permission step leads to
 * openFileChooser, and onActivityResult or cancelFileCallback answers and clears that callback.
 */
package com.galnera.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.component.jsinterface.WebJsInterface2;
import com.galnera.component.x5.DocumentOpener;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FileUriHelper;
import com.galnera.utils.ImageUtils;
import com.galnera.utils.SchemeHandler;
import com.galnera.utils.StoragePaths;
import com.galnera.utils.UserManager;
import com.galnera.utils.helper.AnimationHelper;
import com.galnera.widget.TwoButtonDialog;
import com.galnera.widget.base.BaseProgressBar;
import com.galnera.widget.base.DnProgressBar;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import netparams.HeaderParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 通用 WebView, 会自动添加用户信息 Cookie
 * Usage:
 * <ol>
 * <li>Start by {@link #start(Context context, String url)}
 * <li>Start by {@link #start(Context context, String url, String title)}
 * <li>Start by {@link #start(Context context, String url, String title, boolean showBottom)}
 * <li>Start by {@link #start(Context context, String url, boolean showBottom)}
 * </ol>
 */
public class HXBrowserActivity extends BaseActivity {

    private static final String TAG = "HXWebView";

    private static final String FILE_SCHEME = "file:";

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_URL = "arg_url";
    private static final String SHOW_BOTTOM = "show_bottom"; // 是否显示底部操作栏

    /**
     * URLs with this prefix load from the app's bundled assets. loadUrl loads them even when
     * offline, and updateJsInterface gives them the bridge.
     */
    private static final String ANDROID_ASSET_PREFIX = "file:///android_asset";

    /**
     * Request code for the chooser that openFileChooser starts; onActivityResult checks it.
     */
    private static final int REQUEST_FILE_CHOOSER = 100;
    /**
     * Request code for the storage permission; only a grant under this code opens the chooser.
     */
    private static final int REQUEST_PERMISSION = 200;

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.web_view)
    DnWebView mWebView;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_web_title)
    TextView mTvTitle;
    @Bind(R.id.web_pb)
    DnProgressBar mProgressBar;
    @Bind(R.id.web_bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.img_browser_refresh)
    ImageView mIvRefresh;

    private String mTitle;
    private String mUrl;
    private boolean mShowBottom;

    private final int mFileChooserRequestCode = REQUEST_FILE_CHOOSER;

    /**
     * Pending answer to a page's file input. It is held from onShowFileChooser until a result or a
     * cancel, then set to null so it is answered only once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Accept types from the latest file input; openFileChooser reads only the first one.
     */
    private String[] mAcceptTypes;
    /**
     * createImageFile or createVideoFile first sets this to the plain path, and openFileChooser
     * later sets it to the same path with the file: prefix. onActivityResult uses it when the
     * camera returns no data.
     */
    private String mCameraPhotoPath;

    /**
     * Built once in setupWebView and attached as the "android" bridge only for pages that
     * updateJsInterface accepts.
     */
    private WebJsInterface2 mJsInterface;

    private PermissionListener mPermissionListener;
    private RationaleListener mRationaleListener;

    /**
     * Builds the permission callbacks once, so every request made from onShowFileChooser reuses
     * them.
     */
    public HXBrowserActivity() {
        mPermissionListener = new PermissionListener() {
            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedList) {
                // When the user has chosen not to be asked again, this points them to the settings
                // screen. In every failure case the page's pending file request is then cancelled.
                if (AndPermission.hasAlwaysDeniedPermission(HXBrowserActivity.this, deniedList)) {
                    CommonUtils.showPermissionSettingsDialog(HXBrowserActivity.this,
                            getResources().getString(R.string.permissions_photo_title),
                            getResources().getString(R.string.permissions_camera_msg));
                }
                cancelFileCallback();
            }

            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                if (requestCode == REQUEST_PERMISSION) {
                    openFileChooser();
                }
            }
        };
        this.mRationaleListener = (requestCode, rationale) -> this.onRationaleRequest(requestCode, rationale);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hx_browser;
    }

    /**
     * The order matters. The extras must be read before setupWebView checks mShowBottom and
     * loadUrl reads mUrl. The cookies set inside setupWebSettings must be in place before the
     * first load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readPrePageExtra();
        setupWebSettings();
        setupWebView();
        loadUrl();
    }

    private void readPrePageExtra() {
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        mUrl = getIntent().getStringExtra(ARG_URL);
        // The bottom bar shows unless the intent passes false.
        mShowBottom = getIntent().getBooleanExtra(SHOW_BOTTOM, true);
    }
    /**
     * Passing null tells the page that no file was chosen. Clearing the field keeps the callback
     * from being answered twice.
     */
    private void cancelFileCallback() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    /**
     * 创建拍照用的临时图片文件
     */
    private File createImageFile() {
        // Returns null when the cache folder is missing and cannot be made; openFileChooser then
        // drops the camera option.
        File dirPath = new File(StoragePaths.imageCachePath);
        if (!dirPath.exists() && !dirPath.mkdirs()) {
            return null;
        }
        // The fixed name means each new photo overwrites the same file.
        String webTempImage = dirPath.getPath() + File.separator + "web_temp.png";
        File file = new File(webTempImage);
        mCameraPhotoPath = file.getAbsolutePath();
        if (!file.exists()) {
            try {
                // A failed create is only logged, and the file is still returned.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private File createVideoFile() {
        File dirPath = new File(StoragePaths.videoCachePath);
        if (!dirPath.exists() && !dirPath.mkdirs()) {
            return null;
        }
        // Each video gets a name from the current time in milliseconds, such as <millis>.mp4, so
        // every capture is a new file.
        String videoPath = dirPath.getPath() + File.separator + System.currentTimeMillis() + ".mp4";
        File file = new File(videoPath);
        mCameraPhotoPath = file.getAbsolutePath();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private void setupStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> this.onStateViewCreated(stateView, state));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebSettings() {
        // Returns early if the view is not bound, which also skips setting the cookies.
        if (mWebView == null) return;
        WebSettings settings = mWebView.getSettings();

        settings.setDefaultTextEncodingName("utf-8");

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(false);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        // Fixes text scaling at 100 percent so the system font size does not resize page text.
        settings.setTextZoom(100);
        settings.setDisplayZoomControls(false);

        // Lets an https page load some http content, such as images, instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Online, pages follow the normal cache rules. Offline, cached copies are used even when
        // stale, and the network is tried only if no copy exists.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // The same folder holds both the web database and the app cache.
        File databasePath = new File(StoragePaths.webCachePath);
        if (!databasePath.exists()) {
            databasePath.mkdirs();
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath.getPath());
        settings.setAppCacheEnabled(true); //Set cache
        settings.setAppCachePath(databasePath.getPath());
        // 100 * 1024 * 1024 = 104857600 bytes, a 100 MiB limit.
        settings.setAppCacheMaxSize(100 * 1024 * 1024);

        //Set cookies
        prepareCookies();
    }

    /**
     * Returns to the content state before reloading; loadUrl puts the network error state back if
     * the device is still offline.
     */
    private void onRetryClick(View view) {
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        loadUrl();
    }

    private void onStateViewCreated(View stateView, int state) {
        // 状态 3 和 4 的视图点击后重新加载
        if (state == MultiStateLayout.State.ERROR
                || state == MultiStateLayout.State.NETWORK_ERROR) {
            stateView.setOnClickListener(v -> this.onRetryClick(v));
        }
    }

    /**
     * Shows the permission library's explanation dialog for the request in progress.
     */
    private void onRationaleRequest(int requestCode, Rationale rationale) {
        AndPermission.rationaleDialog(this, rationale)
                .show();
    }

    /**
     * Shares the current mTitle and mUrl. These follow the page title and the last http(s) link,
     * not only the values the activity started with. The dialog closes once the share has started.
     */
    private void shareToPlatform(ShareBottomDialog shareDialog, SHARE_MEDIA platform) {
        ShareHelper shareHelper = new ShareHelper(HXBrowserActivity.this);
        shareHelper.withTitle(mTitle);
        shareHelper.withDescription(getString(R.string.share_from_galnera_app));
        shareHelper.withUrl(mUrl);
        shareHelper.withPlatform(platform);
        shareHelper.shareWeb();
        shareDialog.dismiss();
    }

    /**
     * Opens with no title and with the bottom bar shown; the page's own title replaces the empty
     * one when it arrives.
     */
    public static void start(@NonNull Context context, @NonNull String url) {
        launch(context, url, "", true);
    }

    public static void start(@NonNull Context context, @NonNull String url, String title) {
        launch(context, url, title, true);
    }

    public static void start(@NonNull Context context, @NonNull String url, String title, boolean showBottom) {
        launch(context, url, title, showBottom);
    }

    public static void start(@NonNull Context context, @NonNull String url, boolean showBottom) {
        launch(context, url, "", showBottom);
    }

    /**
     * Every start overload ends here. The extras written are the ones readPrePageExtra reads back.
     */
    private static void launch(@NonNull Context context, @NonNull String url, String title, boolean showBottom) {
        final Intent intent = new Intent(context, HXBrowserActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(SHOW_BOTTOM, showBottom);
        context.startActivity(intent);
    }

    private void loadUrl() {
        // A null or empty URL shows the empty state and loads nothing.
        if (TextUtils.isEmpty(mUrl)) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }
        // Sets the bridge before loading, so the first page gets or loses it according to its URL.
        updateJsInterface(mUrl);
        // Asset pages need no network, so they skip the connectivity check.
        if (mUrl.startsWith(ANDROID_ASSET_PREFIX)) {
            mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
            return;
        }
        if (NetworkUtils.isConnected()) {
            mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
        } else {
            // Offline, nothing is loaded; a click on the error view retries through onRetryClick.
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void prepareCookies() {
        final List<String> cookies = new ArrayList<>();
        // On API level 33, for example, this cookie reads os=Android33.
        cookies.add("os=Android" + Build.VERSION.SDK_INT);
        cookies.add("channel=");

        // The user id cookie is added only while a user is logged in.
        if (UserManager.getInstance().isLoggedIn()) {
            cookies.add("user_id=" + UserManager.getInstance().getUid());
        }
        setCookies(".portal.example", cookies);
    }

    /**
     * Only the app's own pages, its assets and its site, get the "android" bridge; a page of any
     * other site loads without it.
     */
    private void updateJsInterface(String url) {
        // A null URL falls to the removal branch. This runs before the first load and again on
        // each page start and each link, so the bridge follows every navigation.
        if (url != null && (url.startsWith(ANDROID_ASSET_PREFIX) || ProDetailUtils.isAppHost(url))) {
            mWebView.addJavascriptInterface(mJsInterface, "android");
        } else {
            mWebView.removeJavascriptInterface("android");
        }
    }

    private void setupWebView() {
        setupStateLayout();
        if (!mShowBottom) {
            mBottomLayout.setVisibility(View.GONE);
        }
        // Created before loadUrl runs, because updateJsInterface attaches this object.
        mJsInterface = new WebJsInterface2(this, mWebView);
        // Called with false here and with true in onPageFinished each time a page finishes
        // loading.
        CommonUtils.showWebViewDelayed(mWebView, false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                // Returning true tells the WebView that the app will settle the alert; the dialog
                // below confirms or cancels the JsResult.
                runOnUiThread(() -> showAlertDialog(message, result));
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                BaseProgressBar progressBar = mProgressBar;
                // A null progress bar is skipped.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the current one whenever they differ. For example, a
                // screen started with "Help" that loads a page titled "FAQ" shows "FAQ" and later
                // shares with that title.
                if (TextUtils.isEmpty(mTitle) || !mTitle.equals(title)) {
                    mTitle = title;
                    if (mTvTitle != null) {
                        mTvTitle.setText(mTitle);
                    }
                }
            }

            private void showAlertDialog(String message, JsResult result) {
                TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder(HXBrowserActivity.this);
                builder.setTitle(getString(R.string.sweet_tips))
                        .setMessage(message)
                        .setSureButton(getString(R.string.hx_ok), (dialog, which) -> confirmDialog(result, dialog, which))
                        .setQuitButton(getResources().getString(R.string.cancel), (dialog, which) -> cancelDialog(result, dialog, which));
                Dialog dialog = builder.build();
                // Touches outside the dialog do not close it. Any other dismissal runs the dismiss
                // listener, which cancels the result.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(dialog1 -> cancelOnDismiss(result, dialog1));
                dialog.show();
            }

            private static void confirmDialog(JsResult result, DialogInterface dialog, int which) {
                result.confirm();
            }

            private static void cancelDialog(JsResult result, DialogInterface dialog, int which) {
                result.cancel();
            }

            private static void cancelOnDismiss(JsResult result, DialogInterface dialog) {
                result.cancel();
            }


            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any earlier request that is still open is cancelled first, because only one
                // callback is held at a time.
                cancelFileCallback();
                mFilePathCallback = filePathCallback;
                String[] permissions = Permission.STORAGE;
                mAcceptTypes = fileChooserParams.getAcceptTypes();
                if (AndPermission.hasPermission(HXBrowserActivity.this, permissions)) {
                    HXBrowserActivity.this.openFileChooser();
                } else {
                    // The permission is requested only when the continuation resumes with Unit;
                    // any other value cancels the file request.
                    PermissionExplainHelper.getInstance().awaitExplanation(HXBrowserActivity.this, permissions, new Continuation<Unit>() {
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            return EmptyCoroutineContext.INSTANCE;
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {
                            // Nothing is started if the activity is no longer alive when the
                            // explanation finishes.
                            if (!ActivityUtils.isActivityAlive(HXBrowserActivity.this)) {
                                return;
                            }
                            if (o == Unit.INSTANCE) {
                                AndPermission.with(HXBrowserActivity.this)
                                        .requestCode(REQUEST_PERMISSION)
                                        .permission(permissions)
                                        .callback(mPermissionListener)
                                        .rationale(mRationaleListener)
                                        .start();
                            } else {
                                cancelFileCallback();
                            }
                        }
                    });
                }
                // Returning true means the app owns the callback and must answer it, either
                // through onActivityResult or through cancelFileCallback.
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonUtils.showWebViewDelayed(mWebView, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This also runs for redirects and history moves, so the bridge matches the page
                // that is actually loading.
                updateJsInterface(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page whose certificate fails to verify from loading.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Supported document links are consumed here and never loaded in this WebView.
                if (DocumentOpener.getInstance().isSupportedDocument(url)) {
                    return true;
                }
                // This is recorded before scheme handling, so an http(s) link becomes mUrl even
                // when SchemeHandler then takes it. Links with other schemes leave mUrl unchanged.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    mUrl = url;
                }
                if (SchemeHandler.handleSchemeUrl(HXBrowserActivity.this, url)) {
                    return true;
                }
                updateJsInterface(url);
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    private void showShareDialog() {
        // There is nothing to share without a URL.
        if (TextUtils.isEmpty(mUrl)) return;
        ShareBottomDialog shareDialog = new ShareBottomDialog(HXBrowserActivity.this);
        shareDialog.setShareListener((dialog, shareItem) -> shareToPlatform(dialog, shareItem));
        shareDialog.checkPrivacyThenShow();
    }

    /**
     * 设置 Cookie
     */
    private void setCookies(String domain, List<String> cookies) {
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookies != null && cookies.size() != 0) {
            for (String cookie : cookies) {
                cookieManager.setCookie(domain, cookie + "; Domain=" + domain + "; Path=/");
            }
        }
        CookieManager.getInstance().flush();
    }

    private void openFileChooser() {
        String type = null;
        // Only the first accept type counts; for example, ["image/png", "video/mp4"] is treated as
        // image/png.
        if (mAcceptTypes != null && mAcceptTypes.length > 0) {
            type = mAcceptTypes[0];
        }
        boolean videoType = "video/*".equals(type);
        Intent pictureIntent = new Intent(videoType ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is offered only when some app can handle the capture intent.
        if (pictureIntent.resolveActivity(this.getPackageManager()) != null) {
            File image = null;
            try {
                if (videoType) {
                    image = createVideoFile();
                } else {
                    image = createImageFile();
                }
                pictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (Exception ex) {
                DebugLog.logInfo(TAG, "Unable to create Image File" + ex);
            }
            // When no file could be made, the camera option is dropped and only the picker
            // remains.
            if (image == null) {
                pictureIntent = null;
            } else {
                // The file: prefix marks a camera file for onActivityResult, which strips the
                // prefix to find the path.
                mCameraPhotoPath = FILE_SCHEME + image.getAbsolutePath();
                // FileUriHelper supplies the URI that the camera app writes to.
                Uri uri = FileUriHelper.getUriForFile(this, image);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        //Set up the intent to get an existing image
        Intent dataIntent = new Intent(Intent.ACTION_GET_CONTENT);
        dataIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // A known type limits the picker. Without one the picker accepts any type but suggests
        // images and video.
        if (!TextUtils.isEmpty(type)) {
            dataIntent.setType(type);
        } else {
            dataIntent.setType("*/*");
            dataIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        Intent[] extraIntents;
        if (pictureIntent == null) {
            extraIntents = new Intent[]{};
        } else {
            extraIntents = new Intent[]{pictureIntent};
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, dataIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.choose_pic));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        // The chooser offers the picker and, when available, the camera as an extra choice; its
        // result comes back to onActivityResult.
        startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not OK, cancels the page's pending file
        // request.
        if (requestCode == REQUEST_FILE_CHOOSER && resultCode == RESULT_OK) {
            // With no pending callback there is nothing to answer.
            if (mFilePathCallback == null) {
                return;
            }
            Uri[] results = null;
            if (data == null) {
                //If there is not data, then we may have taken a photo
                if (!TextUtils.isEmpty(mCameraPhotoPath)) {
                    DebugLog.logInfo(TAG, "camera_photo_path..." + mCameraPhotoPath);
                    // A camera file is shrunk to fit the screen width and written back over the
                    // same path before it is returned.
                    if (mCameraPhotoPath.startsWith(FILE_SCHEME)) {
                        String filePath = mCameraPhotoPath.replace(FILE_SCHEME, "").trim();
                        Bitmap bmp = ImageUtils.decodeSampledBitmap(filePath, ScreenUtils.getScreenWidth());
                        ImageUtils.saveBitmap(bmp, filePath);
                    }
                    // The URI keeps the file: prefix, so the page receives a file: URI.
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                String dataString = data.getDataString();
                DebugLog.logInfo(TAG, "camera_dataString..." + dataString);
                // A result with no data string gives the page null, the same as a cancel.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else {
            cancelFileCallback();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks through the page history before leaving the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_bottom_share, R.id.img_browser_refresh, R.id.iv_bottom_close, R.id.img_browser_back, R.id.img_browser_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_bottom_close:
                finish();
                break;
            case R.id.img_browser_back:
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.img_browser_next:
                if (mWebView != null && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
            case R.id.iv_bottom_share:
                showShareDialog();
                break;
            // Refresh reloads mUrl, which can differ from the page on screen after back or forward
            // moves through history.
            case R.id.img_browser_refresh:
                AnimationHelper.rotateFullTurn(mIvRefresh);
                loadUrl();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The view is detached from its parent before teardown. Loading about:blank and
            // stopLoading halt the page content, and clearing both clients keeps late callbacks
            // from reaching this activity before destroy releases the view.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
