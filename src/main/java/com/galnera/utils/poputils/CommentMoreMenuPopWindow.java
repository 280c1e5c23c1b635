/*
 * Shows a small pop-up menu next to an anchor view, with comment, share and an optional fold
 * button, and passes taps to a listener as type codes. showDialog acts as a toggle per id. A touch
 * interceptor and dismiss() record when the popup last closed, and a repeated tap on the same id
 * shortly after that close is taken as the closing tap and does not reopen it. show inflates and
 * binds the layout, measures it, and places it left of the anchor and centred on it vertically.
 * The method used to place it depends on the Android version.
 */
package com.galnera.utils.poputils;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.utils.UserManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class CommentMoreMenuPopWindow {
    /**
     * Type codes given to IClickItemListener.click; initListener sends COMMENT, SHARE and FOLD.
     */
    public static final int PRAISE = 0;
    public static final int COMMENT = 1;
    public static final int SHARE = 2;
    public static final int FOLD=3;
    private IClickItemListener mItemListener;
    private PopupWindow mPopupWindow;

    ImageView mIvComment;
    ImageView mIvShare;
    ImageView mFoldIv;
    View mDividerView;

    /**
     * Set to true when the popup closes or is touched, and to false after each show.
     */
    private boolean dismiss;
    /** Uptime at which dismiss was last set. */
    private long mDismissTime;
    /**
     * Id of the item the popup was last opened for; cleared to null when a repeated tap closes the
     * toggle or on scroll.
     */
    private String mId;



    /**
     * A touch outside the popup closes it before the anchor's click arrives, so without this check
     * the same tap would reopen it. For example, if the popup for id "a" is touched at time t and
     * the click for "a" arrives at t+100 ms while the long-press timeout is larger, it only clears
     * mId and returns. A different id, an empty id or a later tap reopens the popup.
     */
    public CommentMoreMenuPopWindow showDialog(View v,String id) {
        if (!TextUtils.isEmpty(id) && id.equals(mId) && dismiss
                && SystemClock.uptimeMillis() - mDismissTime < ViewConfiguration.getLongPressTimeout()) {
            mId = null;
            return this;
        }
        dismiss();
        mId = id;
        return show(v,id);
    }

    public CommentMoreMenuPopWindow show(View v,String id) {
        // Each call inflates and binds a fresh layout, so the view fields and click subscriptions
        // refer to the newest popup.
        View contentView = View.inflate(v.getContext(), R.layout.layout_left_pop, null);
        ButterKnife.bind(this, contentView);
        // The fold button and divider are shown only when a current user exists and
        // isAllowFoldComment is true.
        if (UserManager.getInstance() != null && UserManager.getInstance().getUser()!=null && UserManager.getInstance().getUser().isAllowFoldComment){
            showCommentIcon();
        }
        initListener();
        // Measuring with UNSPECIFIED gives the natural content size, which the offsets below need
        // because the window itself is WRAP_CONTENT.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can close the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue as normal; this only records that a
                // touch happened and when, for the toggle check in showDialog.
                dismiss = true;
                mDismissTime = SystemClock.uptimeMillis();
                return false;
            }
        });
        mPopupWindow.setAnimationStyle(R.style.cricleBottomAnimation);
        int viewHeight = v.getHeight();
        if (viewHeight <= 0) {
            // Falls back to 36dp when the anchor has not been laid out yet.
            viewHeight = ConvertUtils.dp2px(36f);
        }

        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
            showPopupWindowOnTarget24And25(v, width, height);
        }else {
            // showAsDropDown places the popup below the anchor, so x = -width puts it to the left
            // and y moves it up by half of both heights. For example, with height 60 and
            // viewHeight 36 the offset is -48, so the popup's centre lines up with the anchor's
            // centre.
            mPopupWindow.showAsDropDown(v, -width, -(height + viewHeight) / 2);
        }

        dismiss = false;
        return this;
    }

    private void showPopupWindowOnTarget24And25(final View v, final int width, final int height){
        // Places the popup at screen coordinates on the activity's decor view, using the same
        // geometry: x is anchor left minus width, y is anchor top plus (anchor height - popup
        // height) / 2.
        final int[] outLocation = new int[2];
        v.getLocationOnScreen(outLocation);
        // A zero x or y is taken to mean the anchor is not yet positioned, so the lookup is
        // repeated after posting to the view's queue.
        if(outLocation[0] == 0 || outLocation[1] == 0){
            v.post(new Runnable() {
                @Override
                public void run() {
                    if(v.getContext() == null){
                        return;
                    }
                    v.getLocationOnScreen(outLocation);
                    mPopupWindow.showAtLocation(ContextCompactUtils.getActivity(v.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, outLocation[0] - width, outLocation[1] + (v.getHeight() - height) / 2);
                }
            });
        }else {
            if(v.getContext() == null){
                return;
            }
            mPopupWindow.showAtLocation(ContextCompactUtils.getActivity(v.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, outLocation[0] - width, outLocation[1] + (v.getHeight() - height) / 2);
        }

    }

    private void initListener() {
        // throttleFirst passes only the first click in each one-second window, so double taps
        // reach the listener once; the empty error handlers keep an error from reaching the
        // subscriber unhandled.
        RxView.clicks(mIvComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (mItemListener != null) {
                        // The popup itself is passed so the listener can dismiss it.
                        mItemListener.click(mPopupWindow, COMMENT);
                    }
                }, e -> {

                });
        RxView.clicks(mIvShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (mItemListener != null) {
                        mItemListener.click(mPopupWindow, SHARE);
                    }
                }, e -> {

                });
        RxView.clicks(mFoldIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    if (mItemListener != null) {
                        mItemListener.click(mPopupWindow, FOLD);
                    }
                }, e -> {

                });
    }

    /**
     * Clearing mId first means the next showDialog for the same id reopens the popup instead of
     * treating the tap as a toggle.
     */
    public void dismissFromScroll() {
        mId = null;
        dismiss();
    }

    public void dismiss() {
        try {
            // The close time is recorded only when a showing popup is actually closed; exceptions
            // from dismissing are printed and swallowed.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                dismiss = true;
                mDismissTime = SystemClock.uptimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemListener(IClickItemListener itemListener) {
        mItemListener = itemListener;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

   /**
    * Needs the bound view fields, so it only works after show has bound the layout; it also
    * removes the share icon's end margin so the icons sit next to each other.
    */
   public void showCommentIcon(){
       mFoldIv.setVisibility(View.VISIBLE);
       mDividerView.setVisibility(View.VISIBLE);
       LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mIvShare.getLayoutParams();
       lp.setMarginEnd(0);
       mIvShare.setLayoutParams(lp);
   }


    public interface IClickItemListener {
        void click(PopupWindow seletor, int type);
    }

}
