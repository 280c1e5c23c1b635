/*
 * Hosts a left slide-out menu child that rests at left 0 when open and at minus its width when
 * closed. Touch events go to a DragHelper, and on release onViewReleased picks open or close from
 * the menu's position and fling speed. animateOpen and animateClose ask the helper to slide the
 * menu, which computeScroll advances frame by frame. Each also runs a ValueAnimator over the same
 * left range, whose updates and end feed the dispatch methods that keep the state fields and
 * notify listeners. setMenuLayoutId must find the menu view first, or every open and close returns
 * early.
 */
package com.galnera.widget.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 左侧滑菜单基类
 */
public class DrawerLeftMenuLayout extends FrameLayout {

    /**
     * 动画时长
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Source-only marker on the int fields below, which hold one of the STATE_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface DrawerState {
    }

    /**
     * 关闭
     */
    private static final int STATE_CLOSED  = 0;
    /**
     * 打开
     */
    private static final int STATE_OPENED  = 1;
    /**
     * 拖拽中
     */
    private static final int STATE_DRAGGING = 2;
    /**
     * 左滑菜单Id
     */
    @IdRes
    private int menuLayoutId;
    /**
     * 左滑菜单View
     */
    private View leftMenuView;
    /**
     * 拖拽辅助类
     */
    protected DragHelper dragHelper;
    /**
     * 当前状态
     */
    private @DrawerState int state = STATE_CLOSED;
    /**
     * 上一个状态
     */
    private @DrawerState int lastState = STATE_CLOSED;
    /**
     * 监听器
     */
    private final List<DrawerListener> listeners = new ArrayList<>();
    /**
     * 当前菜单动画
     */
    private ValueAnimator menuAnimator;

    /**
     * Callbacks the DragHelper calls while it tracks a gesture on this layout.
     */
    private final DragHelper.DragCallback dragCallback = new DragHelper.DragCallback() {

        @Override
        public int clampViewPositionHorizontal( @NonNull View top, int left, int dx )
        {
            // Left is kept at or below 0, and when the menu has a width it is kept at or above
            // minus that width. The offset uses the dragged view's own width: with a width of 300
            // and a left of -75, the offset is 225/300 = 0.75. Each clamp also dispatches a slide,
            // which sets the state to dragging.
            left = Math.min(left, 0);
            if (left < 0) {
                if (leftMenuView != null) {
                    if (leftMenuView.getWidth() > 0) {
                        left = Math.max(left, -leftMenuView.getWidth());
                    }
                }
            }
            float offset = (left + top.getWidth()) / (float) top.getWidth();
            dispatchDrawerSlide(offset);
            return left;
        }

        @Override
        public void onViewPositionChanged( @NonNull View changedView, int left, int top, int dx, int dy )
        {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewReleased( @NonNull View releasedChild, float xvel, float yvel )
        {
            super.onViewReleased(releasedChild, xvel, yvel);
            DrawerLeftMenuLayout.this.onViewReleased(xvel, yvel);
        }

        @Override
        public void onViewDragStateChanged( int state, int position )
        {
            super.onViewDragStateChanged(state, position);
            // Passes the helper's reported position back to it for the menu view.
            dragHelper.setDragState(leftMenuView, position);
        }

        @Override
        public boolean tryCaptureView( @NonNull View child, int pointerId )
        {
            return false;
        }
    };

    public DrawerLeftMenuLayout( @NonNull Context context )
    {
        this(context, null);
    }

    public DrawerLeftMenuLayout( @NonNull Context context,  @Nullable AttributeSet attrs )
    {
        this(context, attrs, 0);
    }

    public DrawerLeftMenuLayout( @NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr )
    {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    public DrawerLeftMenuLayout( @NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes )
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragHelper();
    }

    public interface DrawerListener {
        /**
         * 拖拽中回调
         */
        void onDrawerSlide( @NonNull View drawerView, float slideOffset );

        /**
         * 拖拽菜单展开回调
         */
        void onDrawerOpened( @NonNull View drawerView, boolean isAnimation );

        /**
         * 拖拽菜单关闭回调
         */
        void onDrawerClosed( @NonNull View drawerView, boolean isAnimation );
    }

    private void notifyLeftMenuReady()
    {
        if (leftMenuView != null) {
            onLeftMenuViewReady(leftMenuView);
        }
    }

    private void initDragHelper()
    {
        dragHelper = DragHelper.create(this, 0.36f, this.dragCallback);
        // 1: 左边缘
        dragHelper.setEdgeTrackingEnabled(1);
    }

    /**
     * Skipped when there is no menu or it has no width yet. The local `top` holds the target left,
     * where 0 means open and minus the width means closed.
     */
    private void onViewReleased( float xvel, float yvel )
    {
        if (null == leftMenuView || leftMenuView.getWidth() == 0) {
            return;
        }
        boolean result = false;
        final int left = leftMenuView.getLeft();
        final int threshold = leftMenuView.getWidth() / 2;
        int top = 0;
        // Position rule with a width of 300 and a threshold of 150: a left of -200 targets closed,
        // and a left of -100 targets open.
        if (Math.abs(left) > threshold) {
            top = (-leftMenuView.getWidth());
        }

        // A fling faster than 1000 in either direction overrides the position rule: leftward
        // closes and rightward opens.
        if (xvel < -1000) {
            top = (-leftMenuView.getWidth());
        } else if (xvel > 1000) {
            top = 0;
        }

        result = top == 0;

        if (result) {
            animateOpen(true);
        } else {
            animateClose(true);
        }
    }

    /**
    * 打开
    */
    public void openMenu()
    {
        // Passes false, so listeners get isAnimation false for calls from code and true for finger
        // releases.
        animateOpen(false);
    }

    private void animateOpen( boolean isActive )
    {
        if (null == leftMenuView || leftMenuView.getWidth() == 0) {
            return;
        }
        final int left = leftMenuView.getLeft();

        dragHelper
                .smoothSlideViewTo(leftMenuView, 0, leftMenuView.getTop());
        ViewCompat.postInvalidateOnAnimation(DrawerLeftMenuLayout.this);

        // The duration scales with the distance still to travel. With a width of 300 and a left of
        // -150, the result is (1 - 150/300) * 300 = 150 ms, and an open menu gives 0 ms. Values
        // outside 0..300 fall back to the full 300.
        int bottom = (int) ((1 - (left + leftMenuView.getWidth()) / (float) leftMenuView.getWidth()) * ANIMATION_DURATION);

        if (bottom < 0 || bottom > ANIMATION_DURATION) {
            bottom = ANIMATION_DURATION;
        }

        // Listeners are removed before cancel because ValueAnimator.cancel also calls
        // onAnimationEnd, which would otherwise dispatch a stale opened or closed event.
        if (menuAnimator != null) {
            menuAnimator.removeAllListeners();
            menuAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(left, 0).setDuration(bottom);
        menuAnimator = animator;
        animator.addUpdateListener(this::onAnimateOpenUpdate);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd( Animator animation )
            {
                super.onAnimationEnd(animation);
                // The opened event fires only when the animator ends, not when the helper's slide
                // ends.
                dispatchDrawerOpened(isActive);
            }
        });
        animator.start();
    }
    private void animateClose( boolean isActive )
    {
        if (null == leftMenuView || leftMenuView.getWidth() == 0) {
            return;
        }
        final int left = leftMenuView.getLeft();

        dragHelper
                .smoothSlideViewTo(leftMenuView, -leftMenuView.getWidth(), leftMenuView.getTop());
        ViewCompat.postInvalidateOnAnimation(DrawerLeftMenuLayout.this);

        // Close duration is the fraction still visible: with a left of -150 and a width of 300 it
        // is 150 ms, and from fully open it is 300 ms.
        int bottom = (int) ((float) (left + leftMenuView.getWidth()) / leftMenuView.getWidth() * ANIMATION_DURATION);

        if (bottom < 0 || bottom > ANIMATION_DURATION) {
            bottom = ANIMATION_DURATION;
        }

        if (menuAnimator != null) {
            menuAnimator.removeAllListeners();
            menuAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator
                .ofInt(left, -leftMenuView.getWidth())
                .setDuration(bottom);
        menuAnimator = animator;
        animator.addUpdateListener(this::onAnimateCloseUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd( Animator animation )
            {
                super.onAnimationEnd(animation);
                dispatchDrawerClosed(isActive);
            }
        });
        animator.start();
    }
    /**
    * 关闭
    */
    public void closeMenu()
    {
        animateClose(false);
    }
    @Override
    public void computeScroll()
    {
        super.computeScroll();
        // Advances the helper's settling slide by one step and asks for another frame for as long
        // as it reports more to do.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
    @Nullable
    public View getLeftMenuView()
    {
        return leftMenuView;
    }
    private void onAnimateOpenUpdate( ValueAnimator valueAnimator )
    {
        int left = (int) valueAnimator.getAnimatedValue();
        // Maps the animated left to an offset from 0 (closed) to 1 (open); the close update below
        // uses the same formula.
        dispatchDrawerSlide((left + leftMenuView.getWidth()) / (float) leftMenuView.getWidth());
    }
    private void onAnimateCloseUpdate( ValueAnimator valueAnimator )
    {
        int left = (int) valueAnimator.getAnimatedValue();
        dispatchDrawerSlide((left + leftMenuView.getWidth()) / (float) leftMenuView.getWidth());
    }
    private void dispatchDrawerSlide( float slideOffSet )
    {
        // Any slide, from a finger or an animator, marks the state as dragging, so isOpened and
        // isClosed are false until an animation ends.
        state = STATE_DRAGGING;
        if (listeners != null) {
            // Walks the list backwards, so the listener added last is told first; null entries are
            // skipped.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                DrawerListener l = listeners.get(i);
                if (l != null) {
                    l.onDrawerSlide(leftMenuView, slideOffSet);
                }
            }
        }
    }
    private void dispatchDrawerOpened( boolean isActive )
    {
        // Repeat opens while already open are ignored. The lastState check also suppresses
        // re-notifying: if the menu is open, dragged slightly and released back open, the state
        // goes open, then dragging, then open, but listeners hear nothing new.
        if (state == STATE_OPENED) {
            return;
        }
        state = STATE_OPENED;
        if (listeners != null && lastState != STATE_OPENED) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                DrawerListener l = listeners.get(i);
                if (l != null) {
                    l.onDrawerOpened(leftMenuView, isActive);
                }
            }
        }
        lastState = STATE_OPENED;
    }
    private void dispatchDrawerClosed( boolean isActive )
    {
        // Mirrors the opened guard: a drag from closed that settles back closed reaches here with
        // lastState already closed and notifies no one.
        if (state == STATE_CLOSED) {
            return;
        }
        state = STATE_CLOSED;
        if (listeners != null && lastState != STATE_CLOSED) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                DrawerListener l = listeners.get(i);
                if (l != null) {
                    l.onDrawerClosed(leftMenuView, isActive);
                }
            }
        }
        lastState = STATE_CLOSED;
    }

    public void addDrawerListener( @NonNull DrawerListener listener )
    {
        listeners.add(listener);
    }

    public void clearDrawerListeners()
    {
        listeners.clear();
    }

    /**
     * True during finger drags and during open or close animations, since both dispatch slides.
     */
    public boolean isDragging()
    {
        return state == STATE_DRAGGING;
    }
    /**
    * 是否打开
    */
    public boolean isOpened()
    {
        return state == STATE_OPENED;
    }
    /**
    * 是否关闭
    */
    public boolean isClosed()
    {
        return state == STATE_CLOSED;
    }
    public void removeDrawerListener( @NonNull DrawerListener listener )
    {
        listeners.remove(listener);
    }

    public void setLeftEdgeSize( @IntRange(from = 0) @Px int size )
    {
        dragHelper.setEdgeSize(size);
    }
    /**
    * 设置左滑菜单Id并查找菜单View
    */
    public void setMenuLayoutId( @IdRes int menuLayoutId )
    {
        this.menuLayoutId = menuLayoutId;
        // May find nothing, in which case the ready hook is skipped and leftMenuView becomes null.
        this.leftMenuView = findViewById(menuLayoutId);
        notifyLeftMenuReady();
    }
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // menuLayoutId is zero unless setMenuLayoutId ran before inflation finished.
        if (menuLayoutId != 0) {
            leftMenuView = findViewById(menuLayoutId);
            notifyLeftMenuReady();
        }
    }
    /**
    * 子View查找完成回调
    */
    public void onLeftMenuViewReady( @NonNull View leftMenuView )
    {
    }
    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev )
    {
        // While the helper is still settling, every event is intercepted so children get no
        // touches mid-slide.
        if (dragHelper.continueSettling(true)) {
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent( MotionEvent ev )
    {
        // Always returns true, consuming each event that reaches this layout so the helper sees
        // the whole gesture.
        dragHelper.processTouchEvent(ev);
        return true;
    }
}
