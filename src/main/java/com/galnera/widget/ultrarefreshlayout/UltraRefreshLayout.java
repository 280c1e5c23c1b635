/*
 * Extends the pull-to-refresh frame with a fixed loading header, a delayed auto refresh and an
 * optional bypass for horizontal drags. setupViews installs a LoadingViewHeader both as the header
 * view and as a UI handler. It then attaches two inner callbacks that record whether a refresh is
 * running and relay each header event and pull percentage to the listener and handler supplied by
 * the caller. Once disableWhenHorizontalMove(true) has been called, touch dispatch follows each
 * gesture from down to up to decide whether it is horizontal or vertical.
 */
package com.galnera.widget.ultrarefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class UltraRefreshLayout extends PtrFrameLayout {

    /**
     * Delay in milliseconds passed to postDelayed before the inherited auto refresh runs.
     */
    private static final int DELAYED_AUTO_REFRESH = 300;

    private boolean mNeedHorizontalMove;
    /**
     * Read only in the ACTION_MOVE branch, which runs only after disableWhenHorizontalMove has set
     * both this and mNeedHorizontalMove.
     */
    private int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mIsHorizontalMove;
    /**
     * True once the current gesture's direction has been decided; later moves then keep that
     * decision until up or cancel.
     */
    private boolean mIsDeal;

    private OnRefreshUIPositionChangedListener mRefreshUIPositionChangedListener;
    private AbsPtrUIHandler mRefreshPtrUIHandler;
    /**
     * Set true when a refresh begins and false only on reset, so it remains true through
     * completion until the header has closed.
     */
    private boolean mIsUIRefreshing;

    public UltraRefreshLayout(Context context) {
        this(context, null);
    }

    public UltraRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        LoadingViewHeader header = new LoadingViewHeader(getContext());
        // 68 dp converted with dp2px; at density 2.0 this is 136 pixels.
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(68)));
        setResistance(1.7f);
        setLoadingMinTime(50);
        setDurationToClose(800);
        setDurationToCloseHeader(800);
        // A ratio of 1.0 means the header must be pulled to its full height before a release
        // triggers a refresh.
        setRatioOfHeaderHeightToRefresh(1.0f);
        setKeepHeaderWhenRefresh(true);
        setHeaderView(header);
        // The same header is registered as a UI handler so it receives the frame's refresh
        // callbacks and forwards them to the inner handler set below.
        addPtrUIHandler(header);
        header.setRefreshUIPositionChangedListener(new OnRefreshUIPositionChangedListener() {

            @Override
            public void onUIPositionChanged(float currentPercent) {
                if (mRefreshUIPositionChangedListener != null) {
                    mRefreshUIPositionChangedListener.onUIPositionChanged(currentPercent);
                }
            }
        });
        // Relay from the header to the caller's handler, which is null-checked on every call, so
        // setRefreshPtrUIHandler may be called before or after layout.
        header.setRefreshPtrUIHandler(new PtrUIHandler() {

            @Override
            public void onUIReset(PtrFrameLayout frame) {
                mIsUIRefreshing = false;
                if (mRefreshPtrUIHandler != null) {
                    mRefreshPtrUIHandler.onUIReset(frame);
                }
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                if (mRefreshPtrUIHandler != null) {
                    mRefreshPtrUIHandler.onUIRefreshPrepare(frame);
                }
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                mIsUIRefreshing = true;
                if (mRefreshPtrUIHandler != null) {
                    mRefreshPtrUIHandler.onUIRefreshBegin(frame);
                }
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                if (mRefreshPtrUIHandler != null) {
                    mRefreshPtrUIHandler.onUIRefreshComplete(frame);
                }
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                if (mRefreshPtrUIHandler != null) {
                    mRefreshPtrUIHandler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
                }
            }
        });
    }

    @Override
    public void autoRefresh() {
        // The inherited auto refresh is deferred, so calling this repeatedly within 300 ms queues
        // several super calls.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                UltraRefreshLayout.super.autoRefresh();
            }
        }, DELAYED_AUTO_REFRESH);
    }

    @Override
    public void disableWhenHorizontalMove(boolean disable) {
        super.disableWhenHorizontalMove(disable);
        this.mNeedHorizontalMove = disable;
        // The slop is read here because dispatchTouchEvent only uses it after this call has
        // enabled horizontal tracking.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }


    /**
     * Once a drag is judged horizontal, the event bypasses the pull-to-refresh handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!mNeedHorizontalMove) {
            return super.dispatchTouchEvent(event);
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                mStartX = event.getX();
                // Each new gesture starts undecided.
                mIsHorizontalMove = false;
                mIsDeal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDeal) {
                    // Until the direction is decided, every move is treated as horizontal and so
                    // bypasses the pull handling.
                    mIsHorizontalMove = true;
                    float moveY = event.getY();
                    float moveX = event.getX();
                    //得到Y轴方向的距离
                    float disY = Math.abs(moveY - mStartY);
                    //得到X轴方向的距离
                    float disX = Math.abs(moveX - mStartX);
                    // Equal distances, including no movement, leave the gesture undecided.
                    if (disX == disY) {

                    } else if (disX > mTouchSlop && disX > disY) {
                        mIsHorizontalMove = true;
                        mIsDeal = true;
                    } else if (disY > mTouchSlop) {
                        mIsHorizontalMove = false;
                        mIsDeal = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel clears the decision, so these final events go through the normal
                // pull handling.
                mIsHorizontalMove = false;
                mIsDeal = false;
                break;
            default:
                break;
        }
        if (mIsHorizontalMove) {
            // This is also reached for the undecided moves of a gesture, because mIsHorizontalMove
            // is set true before the direction is known.
            return dispatchTouchEventSupper(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isUIRefreshing() {
        return mIsUIRefreshing;
    }

    public void setRefreshUIPositionChangedListener(OnRefreshUIPositionChangedListener refreshUIPositionChangedListener) {
        mRefreshUIPositionChangedListener = refreshUIPositionChangedListener;
    }

    public void setRefreshPtrUIHandler(AbsPtrUIHandler refreshPtrUIHandler) {
        this.mRefreshPtrUIHandler = refreshPtrUIHandler;
    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 68 dp at density 2.75 is 187 +
        // 0.5 = 187.5, which gives 187.
        return (int) (dpValue * scale + 0.5f);
    }
}
