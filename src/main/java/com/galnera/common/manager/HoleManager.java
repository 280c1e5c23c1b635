/*
 * Switches a screen between its main content and a full-screen hole page by sliding a content
 * layout down off screen, fading a blurred image and an overlay above a background image, and
 * swapping a HoleNormalFragment into the hole container. The host calls initView first to hand
 * over the views. Pull-down progress then drives holeImageAlpha and startSecondAnim, and
 * commitHole plays the opening slide, whose end listener shows the fragment and ends the refresh
 * layout's pull. Closing, whether from closeHole, a control-bar click or a swipe judged by
 * setHoleTouch, slides the layout back to zero, removes the fragment and lifts the background
 * images 140 dp. Fields such as mCommitDuration, mStartSecondOffset, mPullDownAlpha and
 * mHoleNormalFragment carry state between these calls.
 */
package com.galnera.common.manager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.CDNImageArguments;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import android.animation.AnimatorListenerAdapter;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.hole.bean.Picture;
import com.galnera.module.hole.fragment.HoleNormalFragment;
import com.galnera.utils.BlurBitmap;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;


/**
 * 洞洞模式的管理类，包括页面的切换
 */

public class HoleManager {

    /**
     * Set by setHoleArrowViewGone so the arrow stays hidden when the opening animation starts;
     * cleared at the end of that animation or by setHoleArrowViewVisible.
     */
    private boolean                 mHoleArrowViewGone;
    /**
     * 下拉动画的控制
     */
    private float                   mPullDownAlpha;
    /**
     * 变化过渡的高度
     */
    private final int               IMAGE_TRANS_UP_HEIGHT = 140;
    /**
     * Supplied by startSecondAnim rather than initView, so it stays null until a second-stage pull
     * has happened; every use checks for null.
     */
    private LinearLayout            mHoleTextLayout;
    /**
     * 当前页面是否是洞洞模式
     */
    private boolean                 isExtend;
    private RxAppCompatActivity     mActivity;
    private ImageView               mHoleArrow;
    /**
     * 洞洞作为开始拖动时的ImageView
     */
    private ImageView               mHoleImage;
    private RelativeLayout          mContentLayout;
    /**
     * Scroll height at which the second pull stage began; 0 means not yet recorded. It is reset to
     * 0 when the opening animation ends.
     */
    private float                   mStartSecondOffset;
    private int                     mScreenHeight;
    private int                     mControlHeight;
    private int                     mNavigationBarHeight;
    /**
     * Y of the last ACTION_DOWN, compared with the up or cancel Y to detect an upward swipe.
     */
    private float                   mDownY;
    private ImageView               mBlurView;
    private View                    mHoleControl;
    private TextView                mHoleControlTv;
    /**
     * Length in ms of the opening slide. It is assigned only in commitHole, and isPullHole reads
     * it.
     */
    private int                     mCommitDuration;
    private boolean                 mFromRouter;
    /**
     * 洞洞作为最终进入模式时，上一层级的ImageView
     */
    private ImageView               mHoleOverlay;
    /**
     * Non-null only between showHoleFragment and removeHoleFragment; the delayed task after
     * opening uses it to tell whether the hole is still shown.
     */
    private HoleNormalFragment      mHoleNormalFragment;
    private HXRefreshLayout         mRefreshLayout;

    /**
     * Caches the screen height, a 55 dp control-bar height and the navigation-bar height (0 when
     * the device has none); setHoleTouch combines them to locate the control bar at the bottom of
     * the screen.
     */
    public HoleManager(RxAppCompatActivity activity) {
        mActivity = activity;
        mScreenHeight = ScreenUtils.getScreenHeight();
        mControlHeight = Utils.dip2px(55);
        if (ImmersionBar.hasNavigationBar(mActivity)) {
            mNavigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity);
        } else {
            mNavigationBarHeight = 0;
        }
    }

    /**
     * Must be called before commitHole, because startCommitAnim uses mContentLayout without a null
     * check; closeHoleInternal simply returns while it is null.
     */
    public void initView(RelativeLayout contentLayout, ImageView blurView, ImageView holeImage,
                         View holeControl, TextView holeControlTv, ImageView holeArrow, ImageView holeOverlay) {

        mContentLayout = contentLayout;
        mBlurView = blurView;
        mHoleImage = holeImage;
        mHoleControl = holeControl;
        mHoleControlTv = holeControlTv;
        mHoleArrow = holeArrow;
        mHoleOverlay = holeOverlay;
        // This default listener closes only a hole opened with a nonzero duration;
        // setHoleAfterFromRouter replaces it with one that always closes.
        holeControlTv.setOnClickListener(v -> {
            if (!isPullHole()) {
                return;
            }
            closeHole();
        });
    }

    /**
     * 设置进入深度洞洞之后，关闭的事件
     */
    public void setHoleAfterFromRouter() {
        // Does nothing before initView has supplied the text view.
        if (mHoleControlTv == null) return;
        mHoleControlTv.setOnClickListener(v -> closeHole());
    }

    /**
     * 当前页面是否是洞洞模式
     */
    public boolean isExtend() {

        return isExtend;
    }

    /**
     * 当前页面是否因为下拉触发了洞洞模式
     */
    public boolean isPullHole() {

        // A requested negative duration is stored as 700 and so counts as a pull; a duration of 0
        // does not.
        return mCommitDuration > 0;
    }

    public boolean isFromRouter() {

        return mFromRouter;
    }

    public void setFromRouter(boolean fromRouter) {
        mFromRouter = fromRouter;
    }

    public int getCommitDuration() {
        return mCommitDuration;
    }

    public TextView getHoleControlTv() {
        return mHoleControlTv;
    }

    public ImageView getHoleArrow() {
        return mHoleArrow;
    }

    public View getHoleControl() {
        return mHoleControl;
    }

    /**
     * 触发洞洞模式的整个操作
     */
    public void commitHole(HXRefreshLayout refreshLayout, int duration, boolean fromRouter) {
        // The router flag is stored even when the call then returns early because isExtend is set.
        mFromRouter = fromRouter;
        if (isExtend) return;
        mRefreshLayout = refreshLayout;
        mCommitDuration = duration;
        // Example: commitHole(layout, -1, false) plays a 700 ms slide; commitHole(layout, 0,
        // false) keeps 0 and the slide completes with no visible duration.
        if (mCommitDuration < 0) mCommitDuration = 700;
        startCommitAnim();
    }

    /**
     * 触发洞洞模式之后的动画操作
     */
    private void startCommitAnim() {
        // Slides the three background images back to translationY 0 over 300 ms, undoing the
        // offset set by startSecondAnim.
        resetHoleViewY(true);
        if (mBlurView != null) {
            // Records how far the pull has already faded the blur, so the opening fade never makes
            // it more opaque again.
            mPullDownAlpha = mBlurView.getAlpha();
        }
        // Posted so that getHeight is read after layout; the slide ends one full layout height
        // down, leaving the content below its own area.
        mContentLayout.post(() -> {
            float startTranslationY = mContentLayout.getTranslationY();
            float endTranslationY =  mContentLayout.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentLayout, "translationY", startTranslationY, endTranslationY);
            animator.setDuration(mCommitDuration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new HoleAnimatorExpandListener());
            animator.addUpdateListener(animation -> {
                // Example: height 2000, start 500. A value of 500 gives progress 0.25 and alpha
                // 0.75; if the pull had left the blur at 0.6, updates are skipped until the value
                // passes 800.
                float progressT = (float) animation.getAnimatedValue() / (endTranslationY / 1.0f);
                float alpha = 1 - progressT;
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                // 如果当前的透明度比下拉时的透明度大，就可以return
                if (alpha > mPullDownAlpha) return;
                LogUtil.i("HoleManager", "startCommitAnim-->>alpha-" + alpha);
                // Blur and overlay are faded together so they stay at the same alpha.
                if (mBlurView != null && mHoleOverlay != null) {
                    mBlurView.setAlpha(alpha);
                    mHoleOverlay.setAlpha(alpha);
                }
            });
            animator.start();
        });
    }

    private class HoleAnimatorExpandListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // The hover hint from the second pull stage is hidden once the slide begins.
            if (mHoleTextLayout != null && mHoleTextLayout.getVisibility() != View.GONE) mHoleTextLayout.setVisibility(View.GONE);
            if (mHoleControl != null) {
                mHoleControl.setVisibility(View.VISIBLE);
                // The arrow is shown unless setHoleArrowViewGone asked for it to stay hidden.
                if (mHoleArrow != null && !mHoleArrowViewGone) mHoleArrow.setVisibility(View.VISIBLE);
                initHoleControl();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The hole fragment is added only after the content has slid fully away.
            showHoleFragment();
            // Cleared so the next pull records a fresh second-stage offset.
            mStartSecondOffset = 0;
            resetHoleViewY(false);
            if (mHoleOverlay != null) {
                mHoleOverlay.setAlpha(0);
                mHoleOverlay.setVisibility(View.GONE);
            }
            // Hides the image and blur 600 ms later. If the hole was closed in the meantime,
            // removeHoleFragment has nulled the fragment and these views are left as the close
            // path set them.
            App.getMainHandler().postDelayed(() -> {
                // 如果转到了别的页面，这里不进行操作
                if (mHoleNormalFragment == null) return;
                if (mHoleImage != null) mHoleImage.setVisibility(View.GONE);
                if (mBlurView != null) {
                    mBlurView.setAlpha(0);
                    mBlurView.setVisibility(View.GONE);
                }
            }, 600);
            if (mHoleArrowViewGone) mHoleArrowViewGone = false;
            // 设置洞洞阅读模式
            // The hole reading mode (isExtend and its event) belonged to the older main screen, the only
            // host that held a hole; this program's main screen has none, so the mode never turns on.
            // 如果是下拉起来的模式，就需要结束刷新动画
            if (mRefreshLayout != null) {
                // A synthetic move and up at (0,0) end the touch sequence the refresh layout is
                // tracking from the pull; they are dispatched and recycled before finishRefresh.
                MotionEvent moveEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_MOVE, 0f, 0f, 0);
                MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 0f, 0f, 0);
                mRefreshLayout.dispatchTouchEvent(moveEvent);
                mRefreshLayout.dispatchTouchEvent(upEvent);
                moveEvent.recycle();
                upEvent.recycle();
                mRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * 下拉进入洞洞时，设置底部控制栏的文字和样式
     */
    private void initHoleControl() {
        // Control-bar text and style change only for a hole opened by a pull with a nonzero
        // duration.
        if (mHoleControlTv != null && mActivity != null && isPullHole()) {
            mHoleControlTv.setText(mActivity.getString(R.string.hole_go_home));
            mHoleControlTv.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_assist_text_8));
            mHoleControlTv.setBackgroundResource(ViewUtils.getResource(mActivity, R.drawable.bg_white_corners_12_top));
        }
    }

    /**
     * Applies the reset to the image, blur and overlay; views that are null or already at 0 are
     * skipped.
     */
    private void resetHoleViewY(boolean needAnimation) {
        resetHoleViewYByView(needAnimation, mHoleImage);
        resetHoleViewYByView(needAnimation, mBlurView);
        resetHoleViewYByView(needAnimation, mHoleOverlay);
    }

    private void resetHoleViewYByView(boolean needAnimation, View view) {
        if (view == null || view.getTranslationY() == 0) return;
        if (needAnimation) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(300);
            animator.addUpdateListener(animation -> {

            });
            animator.start();
        } else {
            view.setTranslationY(0.0f);
        }
    }

    /**
     * Lifts all three background views 140 dp, the same offset that startSecondAnim and
     * transBgViewUp start from or end at; nothing moves unless all three exist.
     */
    private void resetImageTop() {
        if (mBlurView != null && mHoleImage != null && mHoleOverlay != null) {
            mBlurView.setTranslationY(-Utils.dip2px(IMAGE_TRANS_UP_HEIGHT));
            mHoleImage.setTranslationY(-Utils.dip2px(IMAGE_TRANS_UP_HEIGHT));
            mHoleOverlay.setTranslationY(-Utils.dip2px(IMAGE_TRANS_UP_HEIGHT));
        }
    }

    /**
     * 关闭洞洞模式,不需要动画
     */
    public void closeHoleWithoutAnimation() {
        closeHoleInternal(0);
    }

    /**
     * 关闭洞洞模式
     */
    public void closeHole() {
        closeHoleInternal(400);
    }

    /**
     * closeHole passes 400 ms and closeHoleWithoutAnimation passes 0.
     */
    private void closeHoleInternal(long duration) {
        if (mContentLayout == null) return;
        // Starts from the current offset, which is the layout height after a completed opening.
        float startTranslationY = mContentLayout.getTranslationY();
        float endTranslationY = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContentLayout, "translationY",
                startTranslationY, endTranslationY);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Blur and overlay become visible at the start so the fade-in below is seen while
                // the content slides back.
                if (mBlurView != null) mBlurView.setVisibility(View.VISIBLE);
                if (mHoleOverlay != null) mHoleOverlay.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The fragment is removed only once the content is back in place.
                removeHoleFragment();
                if (mHoleImage != null) mHoleImage.setVisibility(View.VISIBLE);
                if (mBlurView != null) {
                    mBlurView.setAlpha(1);
                    // The blur then replays a 200 ms fade from 0 to 1 over the restored content.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mBlurView, "alpha", 0, 1);
                    animator.setDuration(200);
                    animator.start();
                }
                if (mHoleOverlay != null) mHoleOverlay.setAlpha(1);
                if (mHoleControl != null) mHoleControl.setVisibility(View.INVISIBLE);
                if (mHoleTextLayout != null) {
                    mHoleTextLayout.setVisibility(View.GONE);
                }
                if (mRefreshLayout != null) {
                    // Tells the refresh layout that the hole is no longer entered.
                    mRefreshLayout.setHoleEnter(false);
                }
                // 关闭洞洞之后，刷新HodorCache
                HodorDataRepo.newInstance().getHodorCacheData(mActivity);
            }
        });
        animator.addUpdateListener(animation -> {
            // Alpha rises as the content returns. Example: start 2000, value 500 gives 1 - 0.25 =
            // 0.75, and at 0 the alpha reaches 1.
            float alpha = (float) animation.getAnimatedValue() / startTranslationY;
            alpha = 1 - alpha;
            if (alpha < 0) {
                alpha = 0;
            }
            if (alpha > 1.0f) {
                alpha = 1.0f;
            }
            if (mBlurView != null) {
                mBlurView.setAlpha(alpha);
                mHoleOverlay.setAlpha(alpha);
            }
        });
        animator.start();
        // Runs alongside the slide back, lifting the background images from 0 to -140 dp over 400
        // ms.
        transBgViewUp();
    }

    /**
     * 控制透明度
     */
    public void holeImageAlpha(int scrollHeight) {
        // Both blur and overlay are needed; with either one missing the call does nothing.
        if (mBlurView == null || mHoleOverlay == null) return;
        // A scroll of zero or less restores full opacity, written only when the blur is not
        // already at 1.
        if (scrollHeight <= 0) {
            if (mBlurView.getAlpha() != 1) {
                mBlurView.setAlpha(1);
                mHoleOverlay.setAlpha(1);
            }
        } else {
            float allHeight = mScreenHeight / 1.0f;
            // Example: screen 2000, second-stage offset 300, scroll 800 gives offset 500, progress
            // 0.25 and alpha 0.75; before the second stage the offset is 0, so scroll 800 gives
            // alpha 0.6.
            float offset = scrollHeight - mStartSecondOffset < 0 ? 0 : scrollHeight - mStartSecondOffset;
            float progressT = offset / allHeight;
            if (progressT > 1.0f) {
                progressT = 1.0f;
            }
            // 透明度
            float alphaBlur = 1 - progressT;
            LogUtil.i("RefreshHeader", "onHeaderPulling-->>alphaBlur-" + alphaBlur);
            mBlurView.setAlpha(alphaBlur);
            mHoleOverlay.setAlpha(alphaBlur);
        }
    }

    /**
     * 洞洞闭合的操作
     */
    public void setHoleTouch(View view, MotionEvent ev) {
        if (mContentLayout == null || view == null || ev == null) return;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                LogUtil.i("TouchYYYY", "mDownY-->>" + mDownY);
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.i("TouchYYYY", "ACTION_UP-->>" + ev.getY());
                // A release at or below this line, the top of the control bar above the navigation
                // bar, closes the hole directly.
                float tY = mScreenHeight - mControlHeight - mNavigationBarHeight;
                if (ev.getY() >= tY) {
                    closeHole();
                } else {
                    // Otherwise the hole closes only after an upward swipe of more than 20 px, for
                    // example down 900 and up 870; releasing at 890 leaves it open.
                    checkHoleClose(ev.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil.i("TouchYYYY", "ACTION_CANCEL-->>" + ev.getY());
                // A cancelled gesture uses only the swipe check, with no control-bar test.
                checkHoleClose(ev.getY());
                break;
        }
    }

    /**
     * 检查是否需要关闭洞洞
     */
    private void checkHoleClose(float y) {
        if (mDownY - y > 20) {
            closeHole();
        }
    }

    /**
     * 展示二次刷新的悬停状态和image滑动
     */
    public void startSecondAnim(int scrollHeight, LinearLayout holeTextLayout, boolean needAlpha) {
        mHoleTextLayout = holeTextLayout;
        // Nothing happens before a hint layout is supplied, though the field is overwritten even
        // with null.
        if (mHoleTextLayout == null) return;
        // The first call of a pull records its scroll height as the base of the second stage.
        if (mStartSecondOffset == 0) mStartSecondOffset = scrollHeight;
        // 显示悬停提示
        if (needAlpha) {
            if (mHoleTextLayout.getVisibility() != View.VISIBLE) mHoleTextLayout.setVisibility(View.VISIBLE);
        }
        // Image位移动画
        if (mBlurView != null && mHoleImage != null && mHoleOverlay != null) {
            float transY = -Utils.dip2px(IMAGE_TRANS_UP_HEIGHT);
            // Images follow a quarter of the extra pull. Example: if 140 dp converts to 420 px,
            // offset 300 and scroll 700 give -420 + 175 - 75 = -320.
            float secondTranY = transY + scrollHeight / 4.0f - mStartSecondOffset / 4.0f;
            LogUtil.i("RefreshHeader", "onHeaderPulling-->>secondTranY-" + secondTranY);
            mBlurView.setTranslationY(secondTranY);
            mHoleImage.setTranslationY(secondTranY);
            mHoleOverlay.setTranslationY(secondTranY);
        }
    }

    /**
     * Also lifts the fragment's own background image when the fragment and that view exist.
     */
    private void transBgViewUp() {
        float transY = -Utils.dip2px(IMAGE_TRANS_UP_HEIGHT);
        if (mHoleImage != null && mBlurView != null && mHoleOverlay != null) {
            startViewUpAnim(0, transY, mHoleImage);
            startViewUpAnim(0, transY, mBlurView);
            startViewUpAnim(0, transY, mHoleOverlay);
        }
        if (mHoleNormalFragment != null && mHoleNormalFragment.getImageBg() != null) {
            startViewUpAnim(0, transY, mHoleNormalFragment.getImageBg());
        }
    }

    /**
     * Each call plays a fixed 400 ms translationY animation with the default interpolator.
     */
    private void startViewUpAnim(float startPosY, float endPosY, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", startPosY, endPosY);
        animator.setDuration(400);
        animator.start();
    }

    public void setHoleArrowViewGone() {
        mHoleArrowViewGone = true;
        if (mHoleArrow != null) {
            mHoleArrow.setVisibility(View.GONE);
        }
    }

    public void setHoleArrowViewVisible() {
        mHoleArrowViewGone = false;
        if (mHoleArrow != null) {
            mHoleArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示洞洞模式的页面
     */
    private void showHoleFragment() {
        // A new fragment is created on every open and replaces whatever is in the hole container;
        // commitAllowingStateLoss lets the commit proceed after the activity state is saved.
        mHoleNormalFragment = HoleNormalFragment.newInstance();
        if (mActivity != null && mActivity.getSupportFragmentManager() != null) {
            mActivity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_hole_container, mHoleNormalFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void removeHoleFragment() {
        // Clearing the field afterwards is what the delayed task in the opening listener checks.
        if (mHoleNormalFragment != null && mActivity != null && mActivity.getSupportFragmentManager() != null) {
            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
            transaction.remove(mHoleNormalFragment);
            transaction.commitAllowingStateLoss();
            mHoleNormalFragment = null;
        }
    }

    /**
     * 加载洞洞背景图和毛玻璃图
     */
    public void loadHoleImage() {
        // Today's picture came from the older main screen, which this program lacks: none is known.
        Picture picture = null;
        String urlBySpec = picture != null ? CDNImageArguments.getUrlBySpec(CDNImageArguments.getJpgFromGif(picture.image_path), ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()) : "";
        // Both the placeholder and the error image are the default hole background drawable.
        Options options = new Options();
        options.placeholder(R.drawable.img_hole_bg)
                .error(R.drawable.img_hole_bg);
        if (mBlurView != null && mHoleImage != null) {
            ImageLoader.displayImage(mHoleImage.getContext(), mHoleImage, urlBySpec, options);
            // 加载毛玻璃之前需要加判断开关
            if (!Utils.isOpenHoleBlurImage()) {
                // With the blur switch off, the blur view shows the same image without blurring.
                ImageLoader.displayImage(mBlurView.getContext(), mBlurView, urlBySpec, options);
            } else {
                // With the switch on, the image is fetched as a bitmap, blurred with radius 16 and
                // scale 5, and set at full alpha only when blurring returns a bitmap.
                Glide.with(mBlurView.getContext())
                        .asBitmap()
                        .load(urlBySpec)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap bitmap = new BlurBitmap(mBlurView.getContext())
                                        .radius(16)
                                        .scale(5)
                                        .bitmap(resource)
                                        .blur();
                                if (bitmap != null) {
                                    mBlurView.setImageBitmap(bitmap);
                                    mBlurView.setAlpha(1.0f);
                                }
                            }
                        });
            }
            // Lifts the images 140 dp so the pull animations start from the raised position.
            resetImageTop();
        }
    }
}
