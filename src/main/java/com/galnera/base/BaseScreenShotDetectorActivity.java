package com.galnera.base;

import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.galnera.component.screenshot.ScreenshotResult;
import com.galnera.umeng.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * While shown, watches the media store for a new screenshot; when one appears and the screen
 * allows it (getScreenshotEnable) and offers a result, the screenshot is shared with the result's
 * link.
 */
public abstract class BaseScreenShotDetectorActivity extends BaseActivity {

    private static final long MAX_AGE_SECONDS = 10;

    private String lastScreenshotPath;

    private final ContentObserver screenshotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String path = findNewScreenshot();
            if (path != null && !path.equals(lastScreenshotPath)) {
                lastScreenshotPath = path;
                onScreenshotTaken(path);
            }
        }
    };

    /**
     * What to share with a screenshot of this screen; null shares nothing.
     */
    public ScreenshotResult getScreenshotResult() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver);
    }

    @Override
    protected void onPause() {
        getContentResolver().unregisterContentObserver(screenshotObserver);
        super.onPause();
    }

    /**
     * The path of the newest image when it was added in the last seconds and its path names a
     * screenshot; otherwise null.
     */
    private String findNewScreenshot() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            boolean recent = System.currentTimeMillis() / 1000 - added <= MAX_AGE_SECONDS;
            return recent && path != null && path.toLowerCase().contains("screenshot") ? path : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onScreenshotTaken(String path) {
        ScreenshotResult result = getScreenshotResult();
        if (!getScreenshotEnable() || result == null || isFinishing()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            new ShareHelper(this).withPlatform(SHARE_MEDIA.WEIXIN).shareScreenshot(result.url, bitmap);
        }
    }
}
