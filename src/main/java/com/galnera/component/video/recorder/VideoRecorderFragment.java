/*
 * Records a video of up to 60 seconds while the user holds the record control, then posts the file
 * path on the event bus and closes the activity. onCreate checks external storage and asks for
 * camera, audio and storage permissions, closing the activity if they are refused. When the
 * preview surface appears, its callback builds an output path and starts the camera preview. A
 * press starts recording and a once-per-second timer. A release either discards a clip of 3
 * seconds or less and restarts the preview, or stops and posts. cameraBuild is set only in
 * surfaceCreated, so a press before the surface exists passes null to the recorder.
 */
package com.galnera.component.video.recorder;

import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.video.VideoUtils;
import com.galnera.component.video.configure.CameraBuild;
import com.galnera.utils.LogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoRecorderFragment extends BaseFragment {
    SurfaceView mSurfaceView;
    ImageView mFlashLamp;
    ImageView mSwitchAngle;
    TextView mRecordController;

    private final String TAG = getClass().getCanonicalName();
    /**
     * onFailed closes the activity only for a denial carrying this request code.
     */
    private final int PERMISSION_REQUEST_CAMERA = 1001;

    /**
     * Limit in seconds. The timer emits ticks 0 to 60 and stops the recording on tick 60.
     */
    private final int mMaxTime = 60;
    private MovieRecorder movieRecorder;
    /**
     * Value of the latest timer tick. checkVideo reads it to decide whether the clip is too short.
     */
    private int currentTime;
    /**
     * The active timer. It is replaced by each countdown and cancelled on release, on destroy, or
     * before a new countdown starts.
     */
    private Subscription subscription;
    private SurfaceHolder mSurfaceHolder;
    CameraBuild cameraBuild;
    private File dir = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_video_recorder;
    }

    public static VideoRecorderFragment newInstance(Bundle bundle) {
        VideoRecorderFragment fragment = new VideoRecorderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        check();
        requestPermission();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setupViews uses the movieRecorder it creates.
        initView();
        setupViews();
    }

    private void check() {
        // Any state other than mounted (for example removed or shared) shows a toast and closes
        // the activity.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toasts.showShort(getString(R.string.sd_not_string));
            getActivity().finish();
        }
    }

    private void initView() {

        movieRecorder = new MovieRecorder();
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setFixedSize(mSurfaceView.getWidth(), mSurfaceView.getHeight());
        // Camera preview on older Android versions needs this buffer type; newer versions set it
        // automatically.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The preview starts only when this callback's surfaceCreated fires.
        mSurfaceHolder.addCallback(callback);
    }

    private void setupViews() {
        boolean supportFlash = movieRecorder.isSupportCameraLedFlash(getActivity());
        // GONE also removes the flash button from the layout on cameras without an LED flash.
        mFlashLamp.setVisibility(supportFlash ? View.VISIBLE : View.GONE);
    }

    /**
     * Returning true consumes the press, which is needed for ACTION_UP to reach this view
     * afterwards.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                starRecordVideo();
                break;
            case MotionEvent.ACTION_UP:
                checkVideo();
                break;
        }
        return true;
    }

    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            try {
                String path = VideoUtils.getSDPath();
                cameraBuild = new CameraBuild();
                // A millisecond timestamp is used as the file name, so each surface creation picks
                // a new file.
                cameraBuild.outPath = path + "/" + System.currentTimeMillis() + ".mp4";
                // Any failure here closes the activity, since without a preview there is nothing
                // to record.
                movieRecorder.init(mSurfaceHolder).setmCameraBuild(cameraBuild).startPreView();
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().finish();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                movieRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "e=" + e.getMessage());
            }
        }
    };

    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // The callback can arrive after the activity has gone, so calling finish then is
            // skipped.
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }

            if (PERMISSION_REQUEST_CAMERA != requestCode) {
                return;
            }
            getActivity().finish();
        }
    };

    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }

            // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
            AndPermission.rationaleDialog(getActivity(), rationale).show();
        }
    };

    private void requestPermission() {
        // All three permissions are requested together under one request code.
        AndPermission.with(this)
                .requestCode(PERMISSION_REQUEST_CAMERA)
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(mPermissionListener)
                .rationale(mRationaleListener)
                .start();
    }

    private void starRecordVideo() {
        try {
            // cameraBuild carries the output path chosen in surfaceCreated.
            movieRecorder.setmCameraBuild(cameraBuild).startRecording(mSurfaceView);
            // The timer starts only after startRecording returns without throwing.
            countDown();
        } catch (Exception e) {
            LogUtil.e(TAG, "starRecordVideo,startRecording,e=" + e.getMessage());
            e.printStackTrace();
            if (dir != null && dir.exists() && dir.length() > 0) {
                dir.delete();
            }
            getActivity().finish();
        }
    }

    private void stopRecordVideo() {
        try {
            Toasts.showShort(cameraBuild.outPath);
            // Subscribers to this action read the recorded file path under the "com.galnera.arg_url"
            // key.
            Event event = new Event("com.galnera.actions_video_recorder_success");
            Bundle bundle = new Bundle();
            // The path is copied into the bundle before release, so the event always names the
            // file that was just recorded.
            bundle.putString("com.galnera.arg_url", cameraBuild.outPath);
            event.setBundle(bundle);
            // Release runs before the post. If it throws, no event is posted, but the activity
            // still finishes below.
            movieRecorder.release();
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "stopRecordVideo,release,e=" + e.getMessage());
        }
        // This sits outside the try, so the screen closes whether or not stopping succeeded.
        getActivity().finish();
    }

    private void countDown() {
        currentTime = 0;
        // The previous timer is cancelled so that two countdowns never both reach the stop call.
        if (null != subscription) {
            subscription.unsubscribe();
        }
        // Ticks 0..mMaxTime, so the last tick reaches mMaxTime and stops the recording
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(mMaxTime + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long seconds) {
                currentTime = seconds.intValue();
                // The Long is unboxed and compared numerically, so the 61st tick, valued 60, ends
                // the recording.
                if (seconds == mMaxTime) {
                    stopRecordVideo();
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_flash_lamp:
                try {
                    movieRecorder.switchFlash();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "onClick,switchFlash,e=" + e.getMessage());
                }
                break;
            case R.id.image_switch_angle:
                try {
                    // A failure from the recorder is logged, and the screen stays open.
                    movieRecorder.change();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "onClick,change,e=" + e.getMessage());
                }
                break;
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    private void checkVideo() {
        // The timer is cancelled first, so no tick can call stopRecordVideo while this method
        // decides.
        if (null != subscription) {
            subscription.unsubscribe();
        }
        // Tick 0 fires at the press. Releasing after tick 3 discards the clip, while releasing
        // after tick 4 keeps it.
        if (currentTime <= 3) {
            Toasts.showShort(R.string.three_second);
            try {
                movieRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The preview restarts on the same holder. cameraBuild is not replaced, so the
                // next press writes to the same outPath.
                movieRecorder.init(mSurfaceHolder).startPreView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A clip longer than 3 seconds is kept and handed on through stopRecordVideo.
            stopRecordVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that no later tick calls stopRecordVideo on a destroyed
        // fragment.
        if (null != subscription) {
            subscription.unsubscribe();
        }
        try {
            // This can follow an earlier release in stopRecordVideo or surfaceDestroyed. Any
            // exception is only logged.
            movieRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "onDestroy,release,e=" + e.getMessage());
        }
    }
}
