/*
 * Extends the drawer so that each layout pass places the menu where the drawer state says. When
 * closed, the margin is set to minus the menu width. When open, the margin is reused from menuLeft
 * and menuTop, which are recorded when the menu becomes ready, after inflation, and whenever
 * computeScroll finds the helper done settling. A listener added in init calls computeScroll on
 * every slide, open and close, so the recorded position follows each change.
 */
package com.galnera.widget.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProDrawerLeftMenuLayout extends DrawerLeftMenuLayout {

    private static final String TAG = "ProDrawerLeftMenuLayout";
    private float downX;
    private float downY;
    private int menuTop;
    private int touchSlop;
    private int menuLeft;
    private boolean menuDirty;
    private boolean interceptPending;
    private boolean           firstLayout = true;

    public ProDrawerLeftMenuLayout( @NonNull Context context )
    {
        this(context, null);
    }

    public ProDrawerLeftMenuLayout( @NonNull Context context,  @Nullable AttributeSet attrs )
    {
        this(context, attrs, 0);
    }

    public ProDrawerLeftMenuLayout( @NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr )
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProDrawerLeftMenuLayout( @NonNull Context context,  @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes )
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init( @NonNull Context context )
    {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Every drawer event re-runs computeScroll so the recorded menu position follows the
        // drawer.
        addDrawerListener(new DrawerListener() {

            @Override
            public void onDrawerSlide( @NonNull View drawerView, float slideOffset )
            {
                Log.d(TAG, "onDrawerSlide: ");
                computeScroll();
            }

            @Override
            public void onDrawerOpened( @NonNull View drawerView, boolean isAnimation )
            {
                Log.d(TAG, "onDrawerOpened: ");
                computeScroll();
            }

            @Override
            public void onDrawerClosed( @NonNull View drawerView, boolean isAnimation )
            {
                Log.d(TAG, "onDrawerClosed: ");
                computeScroll();
            }
        });
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();
        // Records the position only once the helper has stopped settling, so mid-slide positions
        // are never kept.
        if (!dragHelper.continueSettling(true)) {
            if (getLeftMenuView() != null) {
                menuLeft = getLeftMenuView().getLeft();
                menuTop = getLeftMenuView().getTop();
            }
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (getLeftMenuView() != null) {
            // Only a menu that has already been laid out, with a non-zero width, gives a usable
            // position here.
            if (getLeftMenuView().getWidth() != 0) {
                menuLeft = getLeftMenuView().getLeft();
                menuTop = getLeftMenuView().getTop();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev )
    {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom )
    {
        // Every branch reads the menu view and its FrameLayout params, so the menu must be found
        // before the first layout pass.
        if (isClosed()) {
            Log.d(TAG, "onLayout:isClosed " + isClosed() + "======="
                    + ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).leftMargin + "======="
                    + getLeftMenuView().getLeft() +
                    "==========" + getLeftMenuView().getWidth());
            // The first pass runs a plain layout so the menu has a width before its margin is set
            // from it.
            if (firstLayout) {
                super.onLayout(changed, left, top, right, bottom);
                firstLayout = false;
            }
            ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).leftMargin = -getLeftMenuView()
                    .getWidth();
            ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).topMargin = menuTop;
            // With a menu width of 280, the left margin becomes -280 and super receives -280 as
            // its left.
            super.onLayout(changed, -getLeftMenuView().getWidth(), top, right, bottom);
        } else if (isOpened()) {
            Log.d(TAG, "onLayout: isOpened" + isOpened() + "======="
                    + ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).leftMargin + "======="
                    + getLeftMenuView().getLeft() +
                    "==========" + getLeftMenuView().getWidth());
            ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).leftMargin = menuLeft;
            ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).topMargin = menuTop;
            super.onLayout(changed, left, top, right, bottom);
        } else {
            Log.d(TAG, "onLayout: isDragging" + isDragging() + "======="
                    + ((FrameLayout.LayoutParams) getLeftMenuView().getLayoutParams()).leftMargin + "======="
                    + getLeftMenuView().getLeft() +
                    "==========" + getLeftMenuView().getWidth());
            // Mid-drag or mid-animation, margins are left untouched.
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onLeftMenuViewReady( @NonNull View leftMenuView )
    {
        super.onLeftMenuViewReady(leftMenuView);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the menu's
        // unconstrained width. A result of 280 sets menuLeft to -280, and a measured width of 0
        // leaves both fields unchanged.
        leftMenuView.measure(0, 0);
        if (leftMenuView.getMeasuredWidth() != 0) {
            menuLeft = -leftMenuView.getMeasuredWidth();
            menuTop = leftMenuView.getTop();
        }
    }
}
