/*
 * Turns gravity-sensor angles into portrait, landscape or reverse-landscape requests on the
 * activity and keeps the player's fullscreen button icon in step. The listener is built and
 * enabled in the constructor and shares orientationState, rotatePending and the two confirmed
 * flags with the manual methods. toggleFullscreen and exitFullscreen rotate by hand and set
 * rotatePending. After that, sensor readings only confirm the new pose rather than rotating again,
 * so holding the device in the old pose does not turn the screen straight back. release disables
 * the listener.
 */
package com.galnera.component.video.gsy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * 负责视频播放器的屏幕旋转管理：
 * - 根据重力方向自动切换横竖屏
 * - 尊重系统旋转锁定
 */
public class VideoOrientationHelper {
    /**
     * exitFullscreen and the sensor's switch back to portrait treat any value above 0 as
     * landscape.
     */
    private int orientationState;           // 当前朝向状态（0=竖屏, 1=横屏, 2=反向横屏）
    /**
     * Only records the last requested orientation for getScreenOrientation. Sensor switches store
     * plain landscape here even when reverse landscape is requested.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // 当前屏幕方向
    private boolean rotatePending = false;           // 是否有待确认的旋转
    private boolean portraitConfirmed;               // 竖屏是否已确认
    private boolean landscapeConfirmed = false;      // 横屏是否已确认
    /**
     * Stored by setOrientationEnabled and returned by its getter. The sensor callback does not
     * read it.
     */
    private boolean orientationEnabled = true;       // 旋转监听是否启用
    private boolean respectSystemLock = true;        // 是否尊重系统锁定

    private Activity activity;
    private GSYBaseVideoPlayer player;
    private OrientationEventListener orientationListener;

    public VideoOrientationHelper(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        createOrientationListener();
    }

    /**
     * 创建方向监听器，根据重力传感器角度判断旋转
     */
    private void createOrientationListener() {
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // 1. 检查系统是否禁止自动旋转
                boolean rotationLocked = Settings.System.getInt(
                        activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0
                ) == 1;

                // Returns early when the system ACCELEROMETER_ROTATION setting is not 1
                // (auto-rotate off) and respectSystemLock is true. With respectSystemLock false,
                // the setting is ignored.
                if (!rotationLocked && respectSystemLock) {
                    return;
                }

                // 2. 播放器禁止旋转时，不自动处理
                if (player != null && player.isRotationDisabled()) {
                    return;
                }

                // 3. 根据重力传感器角度判断目标方向
                int targetState;    // 0=竖屏, 1=横屏正向, 2=横屏反向
                // Angles are degrees clockwise from the device's natural orientation. For example,
                // 10 or 340 gives portrait, 270 gives landscape and 60 gives reverse landscape.
                // The bands 95..229 and 311..329 return without action, and so does -1, which the
                // listener reports when the device lies flat.
                if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) {
                    targetState = 0; // 竖屏
                } else if (orientation >= 230 && orientation <= 310) {
                    targetState = 1; // 横屏
                } else if (orientation > 30 && orientation < 95) {
                    targetState = 2; // 反向横屏
                } else {
                    return;
                }

                // 4. 执行方向切换逻辑
                if (rotatePending) {
                    // 手动切换后，等待传感器确认
                    if (targetState == 0 && (orientationState <= 0 || landscapeConfirmed)) {
                        // 确认竖屏
                        portraitConfirmed = true;
                        // Confirming never calls setRequestedOrientation. It only clears the
                        // pending flag and records the state. Portrait confirms if the stored
                        // state is already 0 or below, or if landscape was confirmed earlier. The
                        // landscape branches need a matching state or an earlier portrait
                        // confirmation. Any other reading is ignored and the flag stays set.
                        rotatePending = false;
                        orientationState = 0;
                    } else if (targetState == 1 && (orientationState == 1 || portraitConfirmed)) {
                        // 确认横屏正向
                        landscapeConfirmed = true;
                        rotatePending = false;
                        orientationState = 1;
                    } else if (targetState == 2 && (orientationState == 2 || portraitConfirmed)) {
                        // 确认横屏反向
                        landscapeConfirmed = true;
                        rotatePending = false;
                        orientationState = 2;
                    }
                } else {
                    // 不需要等待，直接执行切换
                    if (targetState == 0 ? orientationState > 0 : targetState != orientationState) {
                        // Reached only when the target differs. For portrait that means the stored
                        // state is above 0; otherwise the landscape kind changed. For example,
                        // state 1 with a reading of 60 requests reverse landscape.
                        screenOrientation = targetState == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                        activity.setRequestedOrientation(targetState == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                : targetState == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                        // 更新全屏按钮图标
                        if (player != null && player.getFullscreenButton() != null) {
                            // In portrait the shrink icon stays if the player still reports
                            // fullscreen. Both landscape kinds show shrink.
                            if (targetState == 0) { // 竖屏
                                if (player.isFullscreen()) { // 全屏状态
                                    player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
                                } else {
                                    player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
                                }
                            } else { // 横屏
                                player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
                            }
                        }

                        // Stored after the request so later readings in the same band change
                        // nothing.
                        orientationState = targetState;
                        rotatePending = false;
                    }
                }
            }
        };
        orientationListener.enable();
    }
    
    public void setOrientationEnabled(boolean enabled) {
        this.orientationEnabled = enabled;
        if (enabled) {
            // Enabling or disabling only starts or stops sensor callbacks. The state and
            // confirmation flags are left as they are.
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }
    
    public void setOrientationState(int orientationState) {
        this.orientationState = orientationState;
    }
    
    public void setRespectSystemLock(boolean respectSystemLock) {
        this.respectSystemLock = respectSystemLock;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
    
    /**
     * 横屏时切回竖屏
     * @return 延迟毫秒数
     */
    public int exitFullscreen() {
        // In portrait nothing changes and 0 is returned. From any landscape state it forces
        // portrait, marks the rotation pending with portrait unconfirmed, and returns 500.
        // screenOrientation is not updated here.
        int delay = 0;
        if (orientationState > 0) {
            delay = 500;
            rotatePending = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (player != null && player.getFullscreenButton() != null) {
                player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
            }
            orientationState = 0;
            portraitConfirmed = false;
        }
        return delay;
    }
    
    public int getOrientationState() {
        return orientationState;
    }
    
    public int getScreenOrientation() {
        return screenOrientation;
    }
    
    public boolean isRotatePending() {
        return rotatePending;
    }
    
    public boolean isLandscapeConfirmed() {
        return landscapeConfirmed;
    }
    
    public boolean isPortraitConfirmed() {
        return portraitConfirmed;
    }
    
    public boolean isOrientationEnabled() {
        return orientationEnabled;
    }
    
    public boolean isRespectSystemLock() {
        return respectSystemLock;
    }
    
    public void release() {
        // The listener is enabled from construction, so it keeps delivering readings until this
        // method or setOrientationEnabled(false) disables it.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void toggleFullscreen() {
        // Skips only when in portrait with a non-null player whose rotation is disabled. From
        // landscape it always returns to portrait.
        if (orientationState != 0 || player == null || !player.isRotationDisabled()) {
            boolean shouldEnterLandscape = orientationState == 0;
            // After entering landscape, state is 1 and landscapeConfirmed is false. Portrait
            // readings are then ignored until a 230..310 reading confirms landscape. This path
            // always requests plain landscape, never reverse.
            rotatePending = true;
            if (shouldEnterLandscape) {
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (player != null && player.getFullscreenButton() != null) {
                    player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
                }
                orientationState = 1;
                landscapeConfirmed = false;
            } else {
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (player != null && player.getFullscreenButton() != null) {
                    if (player.isFullscreen()) {
                        player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
                    } else {
                        player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
                    }
                }
                orientationState = 0;
                portraitConfirmed = false;
            }
        }
    }

    public void setRotatePending(boolean rotatePending) {
        this.rotatePending = rotatePending;
    }

    public void setLandscapeConfirmed(boolean landscapeConfirmed) {
        this.landscapeConfirmed = landscapeConfirmed;
    }

    public void setPortraitConfirmed(boolean portraitConfirmed) {
        this.portraitConfirmed = portraitConfirmed;
    }
}
