/*
 * Full-screen capture screen started for a result: it takes a photo or records video through
 * JCameraView and returns a file path plus image and video flags to the caller. launchActivity
 * puts the mode in the intent, onCreate reads it and configures the camera view, and setupViews
 * ends by checking the storage, microphone and camera permissions. The granted flag, set by
 * getPermissions or by the permission callback, decides whether onResume starts the camera. A
 * photo can go straight back or first pass through UCrop, whose result comes back through
 * onActivityResult under IMAGE_CROP_REQUEST_CODE.
 */
package com.galnera.module.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.cjt2325.cameralibrary.CameraInterface;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.OnBackClickListener;
import com.cjt2325.cameralibrary.listener.OnPreviewSizeChangedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.imagemaker.HXBitmapToFile;
import com.galnera.utils.PhotoUriHelper;
import com.galnera.videoeditor.VideoEditor;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import rx.functions.Action1;

public class UltraCameraActivity extends BaseActivity {

    /**
     * Keys of the result extras: RESULT_PATH holds the file path, and RESULT_IMAGE and
     * RESULT_VIDEO are booleans of which exactly one is true on every result this activity sets.
     */
    public static final String RESULT_IMAGE = "image";
    public static final String RESULT_VIDEO = "video";
    public static final String RESULT_PATH = "path";

    /**
     * Passed unchanged to JCameraView.setFeatures; MODE_BOTH is the fallback when the caller gives
     * no mode.
     */
    public static final int MODE_ONLY_CAPTURE = 257;
    public static final int MODE_ONLY_RECORDER = 258;
    public static final int MODE_BOTH = 259;

    /**
     * Extra key under which launchActivity stores the mode and parseArguments reads it back.
     */
    private static final String MODE = "mode";
    /**
     * Given to UCrop.start and matched in onActivityResult to pick up the cropped image.
     */
    private static final int IMAGE_CROP_REQUEST_CODE = 9087;
    /**
     * Set by UltraCameraActivity$$ViewBinder.bind and cleared by its unbind; setupViews
     * dereferences it, so it must be bound before onCreate calls setupViews.
     */
    JCameraView mCameraView;

    private int cameraMode;
    /**
     * Also checked in onRequestPermissionsResult, so callbacks for other requests are ignored.
     */
    private static final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * True once all three permissions are held; until then onResume leaves the camera stopped.
     */
    private boolean granted = false;

    /**
     * 传Activity方法
     *
     * @param activity
     * @param requestCode
     */
    public static void launchActivity(Activity activity, int requestCode) {
        // Same as the three-argument form with MODE_BOTH.
        launchActivity(activity, requestCode, MODE_BOTH);
    }

    /**
     *
     * @param activity
     * @param requestCode
     * @param mode 见JCameraView中的3中模式
     */
    public static void launchActivity(Activity activity, int requestCode, int mode) {
        // The caller gets the result in its onActivityResult under requestCode; the enter
        // animation set here is paired with the exit animation in finish.
        Intent intent = new Intent(activity, UltraCameraActivity.class);
        intent.putExtra(MODE, mode);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.anim_bottom_down_to_top, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ultra_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseArguments must run first, because setupViews passes cameraMode to setFeatures.
        parseArguments();
        setupViews();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Canceled results, such as backing out of the crop screen, leave this screen open.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (requestCode == IMAGE_CROP_REQUEST_CODE) {
                try {
                    // Reads the cropped image Uri from the extra UCrop returns; if data or the
                    // extra is null, the exception is caught and printed and the activity stays
                    // open.
                    Uri resultUri = (Uri) data.getExtras().get("com.yalantis.ucrop.OutputUri");
                    // Only the path part of the Uri is returned, so the caller gets a file path as
                    // with the other results.
                    String path = resultUri.getPath();
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_PATH, path);
                    intent.putExtra(RESULT_VIDEO, false);
                    intent.putExtra(RESULT_IMAGE, true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while permissions are unconfirmed; onRequestPermissionsResult starts the camera
        // once they are granted.
        if (granted) {
            mCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused whether or not granted is set.
        mCameraView.onPause();
    }

    @Override
    protected void initImmersionBar() {
        // init runs on the fresh bar and again after the colors and alphas are set, so the last
        // call applies the transparent bars at 0.3 alpha.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar
                .statusBarColor(R.color.black)
                .transparentStatusBar()
                .statusBarAlpha(0.3f)
                .transparentNavigationBar()
                .navigationBarAlpha(0.3f)
                .init();
    }

    private void parseArguments() {
        // A missing extra falls back to MODE_BOTH.
        cameraMode = getIntent().getIntExtra(MODE, MODE_BOTH);
    }

    private void setupViews() {
        // Recorded videos are written into the video editor's cache directory.
        mCameraView.setSaveVideoPath(VideoEditor.getVideoCacheDir());
        mCameraView.setFeatures(cameraMode);
        // Minimum recording length is 3 * 1000 = 3000, in the unit JCameraView uses.
        mCameraView.setMinDuration(3 * 1000);
        // Only the 720p profile's video bit rate is taken and used as the view's media quality.
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        mCameraView.setMediaQuality(camcorderProfile.videoBitRate);
        mCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

                // The bitmap is written to a file before replying, so the caller gets a path
                // rather than pixels; if saving fails, nothing is returned and the screen stays
                // open.
                HXBitmapToFile.saveBitmap2File(bitmap)
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                Intent intent = new Intent();
                                intent.putExtra(RESULT_PATH, file.getAbsolutePath());
                                intent.putExtra(RESULT_VIDEO, false);
                                intent.putExtra(RESULT_IMAGE, true);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

            }
            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The recorded file path arrives as url and is returned as is; firstFrame is not
                // used.
                Intent intent = new Intent();
                intent.putExtra(RESULT_PATH, url);
                intent.putExtra(RESULT_VIDEO, true);
                intent.putExtra(RESULT_IMAGE, false);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }


            @Override
            public void onCropImageRequest(Bitmap bitmap) {
                HXBitmapToFile.saveBitmap2File(bitmap).subscribe(new Action1<File>() {
                    @Override
                    public void call(File uri) {
                        Uri file = Uri.parse("file://" + uri.getAbsolutePath());
                        UCrop.Options options = new UCrop.Options();
                        // gestures per tab: scale, rotate, all
                        options.setAllowedGestures(1, 2, 3);
                        options.setToolbarColor(ActivityCompat.getColor(UltraCameraActivity.this, R.color.boxing_black));
                        options.setStatusBarColor(ActivityCompat.getColor(UltraCameraActivity.this, R.color.boxing_colorPrimaryDark));
                        options.setFreeStyleCropEnabled(true);
                        // UCrop writes the crop into this Uri; when PhotoUriHelper gives null, a
                        // toast is shown and the screen stays open.
                        Uri outPut = PhotoUriHelper.createImageUri(UltraCameraActivity.this);
                        if (outPut != null) {
                            // The crop screen returns to onActivityResult with
                            // IMAGE_CROP_REQUEST_CODE, which then finishes this activity with the
                            // cropped path.
                            UCrop.of(file, outPut)
                                    .withOptions(options)
                                    .start(UltraCameraActivity.this, IMAGE_CROP_REQUEST_CODE);
                        } else {
                            Toasts.showShort(getString(R.string.crop_failure));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onCropVideoRequest(String videoPath, Bitmap firstFrame) {
            }

        });
        mCameraView.disableFlashAuto();
        mCameraView.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public void onClickBackBtn() {
                // finish also plays the exit animation set in the override below.
                finish();
            }
        });
        mCameraView.disableCropButtonOnVideoMode(true);
        // Set on the CameraInterface singleton rather than on this view, which is why onDestroy
        // has to clear it.
        CameraInterface.getInstance().setOnPreviewSizeChangedListener(new OnPreviewSizeChangedListener() {
            @Override
            public void onChanged(final int width, final int height) {
                try {
                    // Posted so the layout change runs on the main thread, whichever thread
                    // reports the size.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int cameraViewWidth = ScreenUtils.getScreenWidth();
                                // The height keeps the preview's aspect ratio at full screen
                                // width; for example, width 720 and height 1280 on a
                                // 1080-pixel-wide screen give 1080 * (1280 / 720) = 1920.
                                int cameraViewHeight = (int) (cameraViewWidth * ((float) height / width));
                                // The cast assumes the camera view sits in a LinearLayout; any
                                // exception here is caught and printed, and the old layout stays.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCameraView.getLayoutParams();
                                layoutParams.width = cameraViewWidth;
                                layoutParams.height = cameraViewHeight;
                                layoutParams.gravity = Gravity.CENTER;
                                // Tall previews, with width at most half the height such as 540 by
                                // 1080, get a bottom margin of screen height * 0.0625 / 2, e.g. 67
                                // pixels on a 2160-pixel-high screen.
                                if ((float) width / height <= 0.5f) {
                                    layoutParams.setMargins(0, 0, 0, (int) (ScreenUtils.getScreenHeight() * 0.0625 / 2));
                                }
                                mCameraView.setLayoutParams(layoutParams);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs on every create; its result decides whether onResume starts the camera.
        getPermissions();
    }

    @Override
    protected void onDestroy() {
        // Drops the singleton's reference to the listener, which holds this activity, so it is not
        // called after destruction.
        CameraInterface.getInstance().setOnPreviewSizeChangedListener(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every way out, including results and the back button, plays this exit animation.
        overridePendingTransition(0, R.anim.anim_top_down_to_bottom);
    }

    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // All three are requested together even if only one is missing; this order fixes
                // the indices read in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
                // Stays false until onRequestPermissionsResult confirms all three.
                granted = false;
            } else {
                granted = true;
            }
        } else {
            granted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            // grantResults follows the request order: index 0 storage, 1 audio, 2 camera.
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;//录音权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;//摄像头权限
                if (!writeGranted ||
                        !recordPermissionGranted ||
                        !cameraPermissionGranted) {
                    // Any single denial closes the screen with a hint to enable the permissions in
                    // settings.
                    Toasts.showShort(R.string.please_enable_in_set);
                    finish();
                } else {
                    granted = true;
                    // The camera is started here directly, because onResume skipped it while
                    // granted was false.
                    mCameraView.onResume();
                }

            }
        }
    }
}
