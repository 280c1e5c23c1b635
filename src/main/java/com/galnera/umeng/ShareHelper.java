/*
 * Collects share content through chained with/set calls, then sends it as an image, web page,
 * video, music, emoji, mini-program, multi-image or text share through Umeng's ShareAction, or
 * through the Android system chooser when the platform is SHARE_MEDIA.MORE. Each public share call
 * first runs checkPlatformInstalled, which logs the click, and then reads the fields set earlier,
 * so every builder call must come before the share call. The activity is held weakly, and the
 * paths stop quietly once it is gone. Image and web shares to QQ first pass through a
 * storage-permission request whose request code decides which share resumes. The screenshot share
 * renders a card off the main thread, compresses it and then re-enters the image share; when no
 * callback is set, the helper listens to its own results.
 */
package com.galnera.umeng;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.huawei.hms.hmsscankit.WriterException;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.sharecard.ShareCardBitmapHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.pro.util.ShareTrack;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.StorageDirs;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 通用分享工具
 */
public class ShareHelper implements UMShareListener {

    private static final String TAG = "ShareHelper";

    /**
     * Request codes carried through the permission request; onPermissionGranted uses them to
     * resume the image share (REQUEST_QQ) or the web share (REQUEST_WEB).
     */
    private static final int REQUEST_QQ = 111;
    private static final int REQUEST_WEB = 112;

    /**
     * Optional context that the click log and the success tracker prefer over the activity; when
     * null they fall back to the activity reference.
     */
    private Context context;

    private SHARE_MEDIA platform;
    private String imageUrl;
    private int imageResId;
    private File imageFile;
    /**
     * Bitmap to share; shareWebWithLogo also writes its composed logo image here, so that image
     * stays on the helper after the call and is picked up by later shares from the same instance.
     */
    private Bitmap screenshot;

    private String url;
    private String title;
    private String description;

    private UMImage.CompressStyle compressStyle;
    private Bitmap.CompressFormat compressFormat;

    private byte[] imageBytes;

    private Bitmap thumb;
    private UMImage.CompressStyle thumbCompressStyle;
    private Bitmap.CompressFormat thumbCompressFormat;
    private String thumbUrl;

    /**
     * Listener given to each ShareAction; when null the helper itself is passed, and only then do
     * its success toast and shareTracker run.
     */
    private UMShareListener callback;

    private ShareGrowingIO shareTracker;

    /**
     * Weak reference so a pending share or async callback does not keep the activity alive; each
     * method re-reads it and returns when it has been cleared.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * userName and miniPath are read only by shareMiniProgram.
     */
    private String userName;
    private String miniPath;

    private String targetUrl;

    private String musicUrl;

    private String videoUrl;

    /**
     * Content URI sent to the system chooser; when null the chooser derives it from imageFile, and
     * compressImageFile sets it after compressing a screenshot card.
     */
    private Uri imageUri;

    private Map<String, String> extraParams;

    /**
     * When true (the default), web shares send the URL after ShareTextFormatter rewrites it for
     * the platform and sourceType; when false the raw url is sent.
     */
    private boolean useShareLink = true;

    /**
     * Passed to ShareTextFormatter together with the platform; set by withSourceType or
     * setShareType.
     */
    private int sourceType;

    /**
     * Only the activity is stored here; all share content comes from the builder calls that
     * follow.
     */
    public ShareHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private static void logScreenshotError(Throwable throwable) {
        DebugLog.logError(TAG, "分享屏幕截图失败：" + throwable.getMessage());
    }

    /**
     * Runs the share for requestCode at once if write-storage is already held; otherwise shows the
     * app's explanation first and only asks the system after the user confirms. The result arrives
     * in permissionListener, which resumes through onPermissionGranted with the same code; if the
     * explanation is never confirmed, nothing is shared.
     */
    private void shareWithStoragePermission(final int requestCode) {
        final Activity activity = activityRef.get();
        if (AndPermission.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onPermissionGranted(requestCode);
        } else {

            PermissionExplainHelper.getInstance()
                    .showExplanation(activity, Permission.STORAGE, new PermissionExplainHelper.PermissionCallback() {
                        @Override
                        public void onConfirmed() {
                            AndPermission.with(activity)
                                    .requestCode(requestCode)
                                    .permission(Permission.STORAGE)
                                    .callback(permissionListener)
                                    .rationale(deniedListener)
                                    .start();
                        }
                    });
        }
    }

    /**
     * Shown when the system wants a rationale before asking again; skipped if the activity is
     * gone.
     */
    private RationaleListener deniedListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            Activity activity = activityRef.get();
            if (activity != null) {
                AndPermission.rationaleDialog(activity, rationale).show();
            }
        }
    };

    /**
     * Result of the storage request: success resumes the share for the same request code; failure
     * shows a settings dialog only when the denial is permanent, and otherwise the share is
     * dropped without a message.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            Activity activity = activityRef.get();
            if (activity != null && AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                CommonUtils.showPermissionSettingsDialog(activity, activity.getString(R.string.permissions_photo_title), activity.getString(R.string.permissions_photo_msg));
            }
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            onPermissionGranted(requestCode);
        }
    };

    /**
     * Routes an image share by platform after the install check has passed; SHARE_MEDIA.MORE opens
     * the system chooser and other platforms other than QQ share straight away.
     */
    private void dispatchImageShare() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // QQ image shares first need storage permission. REQUEST_QQ tells onPermissionGranted to
        // resume with shareImageNow.
        if (platform == SHARE_MEDIA.QQ) {
            shareWithStoragePermission(REQUEST_QQ);
        } else if (platform == SHARE_MEDIA.MORE) {
            shareSystemChooser();
        } else {
            shareImageNow();
        }
    }

    /**
     * Builds the image from the current fields and sends it. A SHARE_MEDIA.WEIXIN share with no
     * thumb set detours through shareWithThumb so the image carries a thumbnail; every other case
     * shares the image as built.
     */
    private void shareImageNow() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        final ShareAction action = new ShareAction(activity);
        final UMImage image = buildImage();
        action.setPlatform(platform).setCallback(callback == null ? this : callback);
        if (platform == SHARE_MEDIA.WEIXIN && thumb == null) {
            shareWithThumb(action, image);
        } else {
            action.withMedia(image).share();
        }
    }

    /**
     * Sets a thumbnail and then shares. Without imageFile the thumb comes from thumbUrl, or the
     * built-in share icon when that is empty; with imageFile, Luban compresses the file and the
     * compressed copy becomes the thumb. That share happens inside the compress callbacks, after
     * this method has returned, and a compress error still shares, with the built-in icon.
     */
    private void shareWithThumb(final ShareAction action, final UMImage image) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (imageFile == null) {
            if (ObjectUtils.isNotEmpty(thumbUrl)) {
                image.setThumb(new UMImage(activity, thumbUrl));
            } else {
                image.setThumb(new UMImage(activity, R.drawable.pro_ic_share_icon));
            }
            action.withMedia(image).share();
        } else {
            Luban.with(activity).load(imageFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    image.setThumb(new UMImage(activity, R.drawable.pro_ic_share_icon));
                    action.withMedia(image).share();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File compressedFile) {
                    image.setThumb(new UMImage(activity, compressedFile));
                    action.withMedia(image).share();
                }
            }).launch();
        }
    }

    /**
     * Web counterpart of dispatchImageShare: QQ waits for storage permission under REQUEST_WEB,
     * MORE opens the system chooser, and others share at once.
     */
    private void dispatchWebShare() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform == SHARE_MEDIA.QQ) {
            shareWithStoragePermission(REQUEST_WEB);
        } else if (platform == SHARE_MEDIA.MORE) {
            shareSystemChooser();
        } else {
            shareWebPage();
        }
    }

    /**
     * Sends a UMWeb card built from url, title, description and the image from buildImage; it is
     * reached either directly or after permission is granted.
     */
    private void shareWebPage() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // With useShareLink left true, url passes through ShareTextFormatter.formatForMedia for
        // this platform and sourceType before being shared; after withUseShareLink(false) url is
        // sent unchanged.
        String shareTargetUrl = useShareLink ? ShareTextFormatter.INSTANCE.formatForMedia(platform, url, sourceType)
                : url;

        final UMWeb web = new UMWeb(shareTargetUrl);
        web.setTitle(title);

        final UMImage image = buildImage();
        if (image != null) {
            // The thumb is forced to PNG here, overriding any compressFormat the caller set.
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);
        }

        // An empty or null description is replaced by a single space rather than left empty.
        web.setDescription(TextUtils.isEmpty(description) ? " " : description);

        final ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(web);
        action.setCallback(callback == null ? this : callback);
        action.share();
    }

    /**
     * Sends through the ACTION_SEND chooser. Any image source makes it an image share; otherwise
     * it shares plain text. Any exception while building or starting the intent ends in a
     * share-failed toast.
     */
    private void shareSystemChooser() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String title = activity.getString(R.string.pro_share);

            // Image order: an existing imageUri is used as is, else imageFile, else the
            // screenshot, which is first written as a timestamp-named PNG into a storage directory
            // and kept in imageFile for later calls. If the content URI cannot be made, the
            // exception is only printed.
            if (imageUri != null || imageFile != null || screenshot != null) {
                if (imageUri == null && imageFile == null && screenshot != null) {
                    imageFile = new File(StorageDirs.getStorageDir(1), System.currentTimeMillis()
                            + ".png");
                    ImageUtils.save(screenshot, imageFile.getAbsolutePath(), Bitmap.CompressFormat.PNG);
                }
                if (imageUri == null && imageFile != null) {
                    try {
                        imageUri = FileProvider.getUriForFile(activity, "com.ralletia.fileprovider", imageFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");
                title = activity.getString(R.string.pro_share_picture);
            } else {
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.pro_app_name));
                // Text body is description alone, url alone, or description then url on a new
                // line; for example description "Read this" and url "u" give "Read this\nu". With
                // both empty only the subject is sent.
                if (ObjectUtils.isNotEmpty(url) || ObjectUtils.isNotEmpty(description)) {

                    if (ObjectUtils.isEmpty(url)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, description);
                    } else if (ObjectUtils.isEmpty(description)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
                    }
                }
            }
            activity.startActivity(Intent.createChooser(shareIntent, title));
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShortRes(R.string.share_failed);
        }
    }

    /**
     * Resumes the share named by requestCode; any other code does nothing. The install check is
     * not repeated, since it ran before the permission request.
     */
    private void onPermissionGranted(int requestCode) {
        if (requestCode == REQUEST_QQ) {
            shareImageNow();
        } else if (requestCode == REQUEST_WEB) {
            shareWebPage();
        }
    }

    /**
     * Logs a click event naming the share channel and page position, plus extraParams when
     * present. It runs on each install check, even when the platform turns out to be missing; any
     * exception is printed and swallowed, so logging never stops the share.
     */
    private void reportShareClick() {
        try {
            DefaultLogBuilder builder = LogBuilderFactory.create()
                    .from(context != null ? context : activityRef.get())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("share_channel", ShareTrack.INSTANCE.convertSharePlatformToShareText(platform))
                    .addCustomParam("page_position", "分享icon_分享渠道");

            if (extraParams != null && !extraParams.isEmpty()) {
                builder.addCustomParams(extraParams);
            }

            HaUploader.addLog(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares several images with text in one action. Only SHARE_MEDIA.QZONE and SHARE_MEDIA.SINA
     * are accepted and description must be non-empty; both rules throw rather than return, and
     * they run after the install check, so the click is already logged.
     */
    public void shareMultiImages(UMImage... images) {
        if (!checkPlatformInstalled()) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform == SHARE_MEDIA.QZONE || platform == SHARE_MEDIA.SINA) {
            // ok
        } else {
            throw new IllegalArgumentException("多图分享不支持此平台：" + platform);
        }

        if (TextUtils.isEmpty(description)) {
            throw new NullPointerException("上传多图需要带文字描述");
        }

        ShareAction action = new ShareAction(activity);
        action.withMedias(images);
        action.setPlatform(platform);
        action.withText(description);
        action.setCallback(callback == null ? this : callback);
        action.share();
    }

    /**
     * Compresses the file with Luban; on success it stores the compressed file and its content URI
     * on the helper and starts a fresh checked image share, which logs the click and checks the
     * install again. On failure only a share-failed toast is shown.
     */
    private void compressImageFile(File imageFile) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // 压缩
        Luban.with(activity).load(imageFile).setCompressListener(new OnCompressListener() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastHelper.showShortRes(R.string.share_failed);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File compressedFile) {
                ShareHelper.this.imageFile = compressedFile;
                try {
                    ShareHelper.this.imageUri = FileProvider.getUriForFile(activity, "com.ralletia.fileprovider", ShareHelper
                            .this.imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareImageWithCheck();
            }
        }).launch();
    }

    /**
     * Picks one image source; later checks overwrite earlier ones, so the order of preference is
     * imageBytes, screenshot, imageFile, imageResId, imageUrl. For example, with both imageUrl and
     * imageFile set, the file is used. With none set it falls back to the built-in share logo, so
     * it returns null only when the activity is gone. Compression settings and the optional thumb
     * apply to whichever image won.
     */
    private UMImage buildImage() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        UMImage umImage = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            umImage = new UMImage(activity, imageUrl);
        }
        if (imageResId != 0) {
            umImage = new UMImage(activity, imageResId);
        }
        if (imageFile != null) {
            umImage = new UMImage(activity, imageFile);
        }
        if (screenshot != null) {
            umImage = new UMImage(activity, screenshot);
        }
        if (imageBytes != null) {
            umImage = new UMImage(activity, imageBytes);
        }
        if (umImage == null) {
            umImage = new UMImage(activity, R.drawable.pro_ic_share_logo);
        }
        if (compressStyle != null) {
            umImage.compressStyle = compressStyle;
        }
        if (compressFormat != null) {
            umImage.compressFormat = compressFormat;
        }
        if (thumb != null) {
            UMImage thumbImage = new UMImage(activity, thumb);
            if (thumbCompressStyle != null) {
                thumbImage.compressStyle = thumbCompressStyle;
            }
            if (thumbCompressFormat != null) {
                thumbImage.compressFormat = thumbCompressFormat;
            }
            umImage.setThumb(thumbImage);
        }
        return umImage;
    }

    /**
     * Gate run by every public share. Returns false when the activity is gone or the platform app
     * is missing; in the missing case a toast names the app for platforms that have a message, and
     * the rest fail without one. When installed it posts an EventBus message carrying the platform
     * before returning true. The click is logged first in all cases.
     */
    private boolean checkPlatformInstalled() {
        reportShareClick();
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            int source = 0;
            switch (platform) {
                case QQ:
                    source = R.string.no_install_qq;
                    break;

                case WEIXIN:
                case WEIXIN_FAVORITE:
                case WEIXIN_CIRCLE:
                    source = R.string.wechat_not_installed;
                    break;
                case SINA:
                    source = R.string.weibo_not_installed;
                    break;
                case ALIPAY:
                    source = R.string.zfb_share_noinstall;
                    break;

                case WXWORK:
                    source = R.string.wxwork_not_installed;
                    break;
                default:
                    break;
            }
            // 没有对应提示文案的平台不弹提示
            if (source != 0) {
                ToastHelper.showShortText(activity.getString(source));
            }
            return false;
        } else {
            EventMessage message = new EventMessage("com.galnera.actions_share_platform");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.galnera.arg_data", platform);
            message.setBundle(bundle);
            EventBus.getDefault().post(message);
        }
        return true;
    }

    public ShareHelper withContext(Context context) {
        this.context = context;
        return this;
    }

    public ShareHelper withUseShareLink(boolean useShareLink) {
        this.useShareLink = useShareLink;
        return this;
    }

    public ShareHelper withScreenshot(Bitmap bitmap) {
        screenshot = bitmap;
        return this;
    }

    public ShareHelper withDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareHelper withCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public ShareHelper withCompressStyle(UMImage.CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
        return this;
    }

    public ShareHelper withImageFile(File imageFile) {
        this.imageFile = imageFile;
        return this;
    }

    public ShareHelper withImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ShareHelper withImageBytes(byte[] bytes) {
        this.imageBytes = bytes;
        return this;
    }

    public ShareHelper withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareHelper withUrl(String url) {
        this.url = url;
        return this;
    }

    /** The tracker told of a share that succeeds through this helper's own listener. */
    public ShareHelper setShareTracker(ShareGrowingIO shareTracker) {
        this.shareTracker = shareTracker;
        return this;
    }

    public ShareHelper withCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareHelper withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ShareHelper withMiniPath(String miniPath) {
        this.miniPath = miniPath;
        return this;
    }

    public ShareHelper withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareHelper withMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
        return this;
    }

    public ShareHelper withPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareHelper withSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public ShareHelper withThumb(Bitmap thumb) {
        this.thumb = thumb;
        return this;
    }

    public ShareHelper withThumbCompressFormat(Bitmap.CompressFormat thumbCompressFormat) {
        this.thumbCompressFormat = thumbCompressFormat;
        return this;
    }

    public ShareHelper withThumbCompressStyle(UMImage.CompressStyle thumbCompressStyle) {
        this.thumbCompressStyle = thumbCompressStyle;
        return this;
    }

    public ShareHelper withThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    /**
     * Keeps at most 40 characters plus "...": a 50-character title becomes its first 40 characters
     * followed by "...", 43 in all. A null or empty title is ignored and the previous title stays.
     */
    public ShareHelper withTitle(String title) {
        if (ObjectUtils.isNotEmpty(title)) {
            if (title.length() > 40) {
                title = title.substring(0, 40) + "...";
            }
            this.title = title;
        }
        return this;
    }

    public ShareHelper withExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public ShareHelper withVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /**
     * 分享视频
     */
    public void shareVideo() {
        // For MORE the system chooser is used, and it sends only the image or text fields, not
        // videoUrl; other platforms get a UMVideo with title, description and the buildImage
        // thumb.
        if (!checkPlatformInstalled()) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform == SHARE_MEDIA.MORE) {
            shareSystemChooser();
            return;
        }

        UMVideo video = new UMVideo(videoUrl);
        video.setTitle(title);
        video.setThumb(buildImage());
        video.setDescription(description);

        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(video);
        action.setCallback(callback == null ? this : callback);
        action.share();
    }

    /**
     * 分享音乐
     */
    public void shareMusic() {
        // For MORE the system chooser is used, which sends neither musicUrl nor targetUrl; other
        // platforms get a UMusic card with targetUrl set through setmTargetUrl.
        if (!checkPlatformInstalled()) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform == SHARE_MEDIA.MORE) {
            shareSystemChooser();
            return;
        }

        UMusic music = new UMusic(musicUrl);
        music.setTitle(title);
        music.setThumb(buildImage());
        music.setDescription(description);
        music.setmTargetUrl(targetUrl);

        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(music);
        action.setCallback(callback == null ? this : callback);
        action.share();
    }

    /**
     * 分享表情
     */
    public void shareEmoji() {
        // Only SHARE_MEDIA.WEIXIN is accepted; others throw IllegalArgumentException after the
        // click has been logged. The emoji comes from imageUrl, while its thumb comes from
        // buildImage, where any other image source is preferred over imageUrl.
        if (!checkPlatformInstalled()) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform != SHARE_MEDIA.WEIXIN) {
            throw new IllegalArgumentException("表情分享不支持此平台：" + platform);
        }

        final UMEmoji umEmoji = new UMEmoji(activity, imageUrl);
        umEmoji.setThumb(buildImage());

        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(umEmoji);
        action.setCallback(callback == null ? this : callback);
        action.share();
    }

    /**
     * 分享小程序
     */
    public void shareMiniProgram() {
        // Shares to SHARE_MEDIA.WEIXIN only; other platforms log an error and return without
        // sharing or throwing. The card takes url, title, description, miniPath and userName.
        if (!checkPlatformInstalled()) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform != SHARE_MEDIA.WEIXIN) {
            DebugLog.logError(TAG, "小程序暂只支持微信分享！");
            return;
        }

        UMMin umMin = new UMMin(url);
        umMin.setThumb(buildImage());
        umMin.setTitle(title);
        umMin.setDescription(description);
        // 小程序消息path
        umMin.setPath(miniPath);
        umMin.setUserName(userName);

        ShareAction action = new ShareAction(activity).withMedia(umMin).setPlatform(platform);
        action.setCallback(callback == null ? this : callback).share();
    }


    /**
     * 具有 Logo 的网页分享
     */
    public void shareWebWithLogo(@DrawableRes int logoResId) {
        // Loads imageUrl synchronously on an io thread, then on the main thread draws logoResId
        // centred on a copy and shares that as the web thumb. If loading yields null it falls back
        // to shareWeb, which runs the install check again.
        if (!checkPlatformInstalled()) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        Observable.just(imageUrl)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        return ImageLoader.loadBitmapSync(activity, s);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (bitmap == null) {
                            shareWeb();
                        } else {
                            ShareHelper.this.screenshot = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(ShareHelper.this.screenshot);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), logoResId);
                            // Centres the logo: a 300x200 image with a 100x100 logo gives x = (300
                            // - 100) / 2 = 100 and y = (200 - 100) / 2 = 50.
                            int x = (bitmap.getWidth() - logo.getWidth()) / 2;
                            int y = (bitmap.getHeight() - logo.getHeight()) / 2;
                            canvas.drawBitmap(logo, x, y, null);

                            // For MORE the composed image reaches the chooser through the
                            // screenshot field set just above.
                            if (platform == SHARE_MEDIA.MORE) {
                                shareSystemChooser();
                                return;
                            }

                            String shareTargetUrl = useShareLink ? ShareTextFormatter.INSTANCE.formatForMedia(platform,
                                    url, sourceType) : url;

                            UMWeb web = new UMWeb(shareTargetUrl);
                            web.setTitle(title);
                            final UMImage image = new UMImage(activity, ShareHelper.this.screenshot);
                            image.compressFormat = Bitmap.CompressFormat.PNG;
                            web.setThumb(image);
                            // Unlike shareWebPage, the description is passed as is, without the
                            // single-space substitute.
                            web.setDescription(description);

                            ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(web);
                            action.setCallback(callback == null ? ShareHelper.this : callback);
                            action.share();
                        }
                    }
                });
    }

    /**
     * 图片分享
     */
    public void shareImageWithCheck() {
        // Public image entry: install check first, then platform routing in dispatchImageShare.
        if (checkPlatformInstalled()) {
            dispatchImageShare();
        }
    }

    /**
     * 网页分享
     */
    public void shareWeb() {
        // Public web entry: install check first, then platform routing in dispatchWebShare.
        if (checkPlatformInstalled()) {
            dispatchWebShare();
        }
    }

    // The older screens call the setters and share calls by these names.
    public ShareHelper setPlatform(SHARE_MEDIA platform) {
        return withPlatform(platform);
    }

    public ShareHelper setTitle(String title) {
        return withTitle(title);
    }

    public ShareHelper setContent(String content) {
        return withDescription(content);
    }

    public ShareHelper setLink(String link) {
        return withUrl(link);
    }

    public ShareHelper setImageUrl(String imageUrl) {
        return withImageUrl(imageUrl);
    }

    public ShareHelper setImageRes(int imageResId) {
        return withImageResId(imageResId);
    }

    public ShareHelper setImageFile(File imageFile) {
        return withImageFile(imageFile);
    }

    /**
     * The share type is stored as sourceType, the value passed to ShareTextFormatter.
     */
    public ShareHelper setShareType(int shareType) {
        return withSourceType(shareType);
    }

    public ShareHelper setListener(UMShareListener listener) {
        return withCallback(listener);
    }

    /** Told how a share ended, without the platform. */
    public interface OnShareStatusListener {
        void onShareSuccess();

        void onShareFailure();

        void onShareCancel();
    }

    /**
     * Adapts a status listener to UMShareListener, ignoring onStart. Because it becomes the
     * callback, the helper's own toasts and shareTracker no longer run.
     */
    public ShareHelper setListener(final OnShareStatusListener listener) {
        return withCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                listener.onShareSuccess();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                listener.onShareFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                listener.onShareCancel();
            }
        });
    }

    public ShareHelper setMiniProgramId(String miniProgramId) {
        return withUserName(miniProgramId);
    }

    public ShareHelper setMiniProgramPath(String miniProgramPath) {
        return withMiniPath(miniProgramPath);
    }

    public void shareLink() {
        shareWeb();
    }

    public void shareImage() {
        shareImageWithCheck();
    }

    public void shareApplets() {
        shareMiniProgram();
    }

    /**
     * 屏幕截图分享
     */
    public void shareScreenshot(String imageUrl, final Bitmap screenshot) {
        // Builds a card from the screenshot plus a QR code and shares it as an image file. The
        // activity must be a BaseActivity, since it is cast directly. The chain is bound to the
        // activity's DESTROY event, so nothing is shared once it is destroyed, and errors are only
        // logged. The screenshot argument is not stored in the screenshot field.
        if (!checkPlatformInstalled()) {
            return;
        }

        final BaseActivity baseActivity = (BaseActivity) activityRef.get();
        if (baseActivity == null) {
            return;
        }

        final String url = imageUrl;
        final ShareHelper shareHelper = this;
        // A generating-image toast shows on subscribe; the card is inflated on the main thread,
        // rendered and saved on an io thread, and the file is compressed and shared back on the
        // main thread.
        Observable.just(screenshot)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showGeneratingToast();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Bitmap, View>() {
                    @Override
                    public View call(Bitmap bitmap) {
                        View view = baseActivity.getLayoutInflater().inflate(R.layout
                                .layout_screenshot_share_card, null);
                        view.measure(0, 0);
                        ImageView iv = view.findViewById(R.id.iv);
                        iv.setImageBitmap(bitmap);

                        ImageView ivQrCode = view.findViewById(R.id.iv_qrcode);
                        try {
                            // The QR code encodes imageUrl, or a fixed app link when it is empty,
                            // at 48dp; a failure leaves the QR view unset and the card is still
                            // produced.
                            ivQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap(
                                    TextUtils.isEmpty(url) ? "https://www.newsapp.example/app" : url,
                                    CommonUtils.dpToPx(48.0F)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                }).observeOn(Schedulers.io())
                .map(new Func1<View, File>() {
                    @Override
                    public File call(View view) {
                        return buildScreenshotFile(baseActivity, view);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        shareHelper.compressImageFile(file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logScreenshotError(throwable);
                    }
                });
    }

    /**
     * Text-only share of description; for MORE the chooser is used, which also adds url to the
     * text.
     */
    public void shareSystemChooserText() {
        if (!checkPlatformInstalled()) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (platform == SHARE_MEDIA.MORE) {
            shareSystemChooser();
            return;
        }
        final ShareAction action = new ShareAction(activity).setPlatform(platform).withText(description);
        action.setCallback(callback == null ? this : callback).share();
    }

    private static void showGeneratingToast() {
        ToastHelper.showShortRes(R.string.generating_image);
    }

    /**
     * Renders the card view to a bitmap and writes it to a file; called on the io thread inside
     * shareScreenshot.
     */
    private static File buildScreenshotFile(BaseActivity baseActivity, View rootView) {
        Bitmap bitmap = ShareCardBitmapHelper.createBitmap(baseActivity, rootView);
        return ShareCardBitmapHelper.saveToFile(bitmap);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Runs only when no callback was given. Tells shareTracker of the success, then shows a
     * success toast for every platform except WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE and WXWORK.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (shareTracker != null) {
            shareTracker.track(context != null ? context : activityRef.get(), share_media);
        }
        if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE
                && share_media != SHARE_MEDIA.WEIXIN_FAVORITE
                && share_media != SHARE_MEDIA.WXWORK) {
            ToastHelper.showShortText("分享成功");
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The same four platforms skip the error toast; others show the throwable's message.
        if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE
                && share_media != SHARE_MEDIA.WEIXIN_FAVORITE
                && share_media != SHARE_MEDIA.WXWORK) {
            ToastHelper.showShortText("分享错误：" + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
