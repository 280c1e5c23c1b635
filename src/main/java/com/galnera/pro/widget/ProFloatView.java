/*
 * Shows a draggable floating audio control: a round cover that spins, a play/pause button, a close
 * button and a progress ring. loadCover loads the cover through Glide, switches the button to the
 * pause icon and starts the spin, and showPlayButton shows the play icon and pauses it. Clicks
 * call AudioPlayerManager. While drag is on, touches go to the FloatWindow registered as
 * "audio_float_window", which decides whether a drag takes the gesture. markType picks an extra
 * analytics event for cover clicks.
 */
package com.galnera.pro.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.floatwindow.core.FloatWindow;
import com.galnera.component.floatwindow.core.FloatWindowManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideBorderCircleTransform;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.utils.UMEvent;
import com.galnera.utils.DebugLog;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.base.BaseLinearLayout;


public class ProFloatView extends BaseLinearLayout {

    private static final String TAG = "ProFloatView";

    @Bind(R.id.iv_audio_btn)
    ImageView mIvAudioBtn;
    @Bind(R.id.iv_audio_close)
    View mIvClose;
    @Bind(R.id.iv_cover)
    ImageView mIvCover;
    @Bind(R.id.percent_view)
    CirclePercentView mPercentView;
    /**
     * Set by setMarkType and 0 until then; read only when the cover is clicked.
     */
    private int markType;

    public ProFloatView(Context context) {
        super(context);
        bindViews();
    }

    public ProFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public ProFloatView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    private View rootView;
    private ObjectAnimator rotateAnimator; // 旋转动画

    private void bindViews() {
        // bind views
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.pro_view_float, this);
        ButterKnife.bind(this, rootView);
        // If binding left the cover unset, all four views are looked up by id directly; the cover
        // stands as the check for the whole set.
        if (mIvCover == null) {
            mIvAudioBtn = rootView.findViewById(R.id.iv_audio_btn);
            mIvClose = rootView.findViewById(R.id.iv_audio_close);
            mPercentView = rootView.findViewById(R.id.percent_view);
            mIvCover = rootView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * 控制圆形imageview旋转的动画
     */
    private void startRotation() {
        // The animator is built and started once, and later calls resume it, so the spin continues
        // from the angle where pauseRotation stopped. After onDetachedFromWindow clears it, the
        // next call builds a new one starting again at 0 degrees.
        if (rotateAnimator == null) {
            // 属性动画
            rotateAnimator = ObjectAnimator.ofFloat(mIvCover, "rotation", 0f, 360f);
            // -1 is ValueAnimator.INFINITE, so the spin never ends on its own. With the linear
            // interpolator and 20000 ms per turn, it turns 18 degrees per second.
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setDuration(20000); //这个时间 影响旋转的速度, 值越小越快
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
        } else {
            rotateAnimator.resume();
        }
    }

    private void pauseRotation() {
        // Does nothing before the first startRotation or after a detach has cleared the animator.
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }


    public void showPlayButton() {
        // Failures are printed rather than thrown to the caller.
        try {
            if (getContext() == null || mIvAudioBtn == null) {
                return;
            }
            ViewUtils2.setImageDrawableAll(getContext().getDrawable(R.drawable.pro_ic_audio_float_play), mIvAudioBtn);
            pauseRotation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty URL or a missing view returns before the icon or spin changes. Otherwise the pause
     * icon and rotation are applied as soon as the load is queued, not when it completes.
     */
    public void loadCover(String coverUrl) {
        try {
            if (getContext() == null || mIvCover == null || ObjectUtils.isEmpty(coverUrl)) {
                return;
            }
            // The URL is rebuilt for a 36dp square in pixels, e.g. 108 px on a screen with density
            // 3.
            int size = ConvertUtils.dp2px(36.0F);
            coverUrl = ImageUrlBuilder.buildInterlacedUrl(coverUrl, size, size);
            // The load runs at IMMEDIATE priority. override(Integer.MIN_VALUE) equals Glide's
            // Target.SIZE_ORIGINAL, so the image keeps its own dimensions instead of the view's.
            GlideHelper.withContext(getContext()).load(coverUrl)
                    .transform(new GlideBorderCircleTransform(0, 0))
                    .override(Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE) // 优先级
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // dataSource 当前张图片的来源
                            DebugLog.logInfo(TAG, "dataSource : " + dataSource);
                            DebugLog.logInfo(TAG, "isFirstResource : " + isFirstResource);
                            // Returning false from both callbacks lets Glide go on to set the
                            // image or error result into the view itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mIvCover);
            ViewUtils2.setImageDrawableAll(getContext().getDrawable(R.drawable.pro_ic_audio_float_pause), mIvAudioBtn);
            startRotation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_audio_close, R.id.iv_audio_btn, R.id.iv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_close:
                // Closes the current dialog and tears down the player.
                ProCommonDialog.dismissCurrentDialog();
                AudioPlayerManager.getInstance().destroy();
                AudioPlayerManager.getInstance().destroy();
                break;
            case R.id.iv_audio_btn:
                // The icon is chosen from the status before the toggle: status 1 shows the pause
                // icon and any other status shows play. togglePlayPause then switches the player.
                if (AudioPlayerManager.getInstance().getPlayStatus() == 1) {
                    ViewUtils2.setImageDrawableAll(ContextCompat.getDrawable(getContext(), R.drawable.pro_ic_audio_float_pause), mIvAudioBtn);
                } else {
                    ViewUtils2.setImageDrawableAll(ContextCompat.getDrawable(getContext(), R.drawable.pro_ic_audio_float_play), mIvAudioBtn);
                }
                AudioPlayerManager.getInstance().togglePlayPause();
                break;
            case R.id.iv_cover:
                AudioPlayerManager.getInstance().openPlayerPopup();
                // Besides the general audio_float_window event recorded below, markType 3, 4 and 5
                // each add one column-specific event; other values add none.
                if (markType == 3) {
                    UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击音频悬浮框进入音频主页的次数");
                } else if (markType == 4) {
                    UMEvent.eventMap(App.getInstance(), "v48_sfh_list", "点击音频悬浮框进入音频主页的次数");
                } else if (markType == 5) {
                    UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击音频悬浮框进入音频主页的次数");
                }
                UMEvent.eventMap(App.getInstance(), "audio_float_window", "点击进入音频主页的次数");

                break;
            default:
                break;
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the endless animator once the view leaves the window. Clearing it makes
        // the next startRotation build a new one.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * When false, touches get plain layout handling and never reach the float window.
     */
    private boolean drag = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!drag) {
            return super.onInterceptTouchEvent(ev);
        }
        // The window is looked up on every event, so with no window under that key touches are
        // handled as in a normal layout.
        final FloatWindow window = FloatWindowManager.get("audio_float_window");
        if (ObjectUtils.isNotEmpty(window)) {// 将事件转发给窗口用于计算坐标和处理拖动
            window.handleTouch(ev);
            // Intercepting once the window reports a drag takes the rest of the gesture from the
            // children, so a drag that starts on a button does not end as a click.
            return window.isDragging() || super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drag) {
            return super.onTouchEvent(event);
        }
        final FloatWindow window = FloatWindowManager.get("audio_float_window");
        if (ObjectUtils.isNotEmpty(window)) {// 将事件转发给窗口用于计算坐标和处理拖动
            window.handleTouch(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // On ACTION_UP the touch position, in this view's coordinates, is saved as the
                // drag point.
                GalneraSpCache.saveProAudioFloatViewDragPoint(Pair.create((int) event.getX(), (int) event.getY()));
            }
            // Consumes the event while dragging; otherwise the layout's normal handling decides.
            return window.isDragging() || super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public void setProgress(float percentage) {
        // NaN is ignored so the ring keeps its last value; other values, even outside 0 to 100,
        // pass through unclamped.
        if (Float.isNaN(percentage)) {
            return;
        }
        mPercentView.setPercentage(percentage);
    }
}
