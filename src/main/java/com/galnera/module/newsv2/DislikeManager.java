/*
 * Shows a popup of three dislike reasons next to a tapped feed view and reports the chosen reason
 * to registered listeners. showDislikeWindow inflates a fresh content view each call and wires its
 * three rows to onSelect. It then positions the popup beside the target, clamped to the screen,
 * and dims the activity window. On selection, listeners get an index from 1 to 3, then the popup
 * is dismissed, and its dismiss listener restores full window alpha. One PopupWindow is created
 * lazily and reused, and it only receives a new content view on later calls.
 */
package com.galnera.module.newsv2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

import java.util.ArrayList;
import java.util.List;

public class DislikeManager {

    /**
     * Created on the first add; it keeps insertion order and allows the same listener to be added
     * more than once.
     */
    private List<DislikeManagerListener> mListeners;
    private PopupWindow mPopupWindow;
    private View mDislikeView;
    private View mContentView;
    private LinearLayoutCompat mLinearLayoutCompat;
    /**
     * Reused buffer filled by getLocationOnScreen with the target's screen x and y.
     */
    private int[] mOutLocation = new int[2];
    private Activity mActivity;

    public interface DislikeManagerListener {
        void onSelect(int index);
    }

    /**
     * The target is the view the popup points at; the parent is only used as the anchor token for
     * showAtLocation.
     */
    DislikeManager(Activity activity, View tagetView, View parent) {
        mActivity = activity;
        mDislikeView = tagetView;
        mParent = parent;
    }

    void addDislikeManagerListener(DislikeManagerListener dislikeManagerListener) {
        if (null == mListeners) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(dislikeManagerListener);
    }

    /**
     * Removes one occurrence; a no-op if nothing was ever added.
     */
    public void removeDislikeManagerListener(DislikeManagerListener dislikeManagerListener) {
        if (mListeners != null) {
            mListeners.remove(dislikeManagerListener);
        }
    }

    /**
     * Anchor passed to showAtLocation; set only by the constructor.
     */
    private View mParent;

    void showDislikeWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        // Inflated without a parent, so the three rows and their click subscriptions are new on
        // every call.
        mContentView = layoutInflater.inflate(R.layout.dialog_dislike, null);
        mLinearLayoutCompat = mContentView.findViewById(R.id.layout_compat);
        setupClickListener(mContentView.findViewById(R.id.ll_interest));
        setupClickListener(mContentView.findViewById(R.id.ll_content));
        setupClickListener(mContentView.findViewById(R.id.ll_author));
        // Starts transparent so that setupWindowAnimator can fade it in after the popup is shown.
        mContentView.setAlpha(0);
        mLinearLayoutCompat.setDividerDrawable(ContextCompat.getDrawable(
                mActivity, ViewUtils.getResource(mActivity, R.drawable.item_divider_line_px)));
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mActivity, R.color.tranparnt)));
            //设置PopupWindow是否能响应外部点击事件
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            //设置PopupWindow消失的监听事件
            mPopupWindow.setOnDismissListener(() -> setupBackgroundAlpha(mActivity, 1.0f));
        } else {
            mPopupWindow.setContentView(mContentView);
        }
        // The freshly inflated view has not been measured yet, so these read 0 and the estimate
        // below is used: the widest label's text width plus 42dp, by a fixed 160dp height.
        int contentWidth = mContentView.getMeasuredWidth();
        int contentHeight = mContentView.getMeasuredHeight();
        if (contentWidth == 0 || contentHeight == 0) {
            TextView textView = mContentView.findViewById(R.id.tv_maximum);
            contentWidth = (int) (textView.getPaint().measureText(mActivity.getString(R.string.not_like_content_text)) + ConvertUtils.dp2px(42));
            contentHeight = ConvertUtils.dp2px(160);
        }
        // If the popup is already showing, it only swaps content and is not moved or re-dimmed.
        if (!mPopupWindow.isShowing()) {
            int tragetWidth = mDislikeView.getMeasuredWidth();
            int tragetHeight = mDislikeView.getMeasuredHeight();
            mDislikeView.getLocationOnScreen(mOutLocation);
            int x = mOutLocation[0];
            int y = mOutLocation[1];
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            int windowX;
            int windowY;
            // 获取小三角标
            View ivTriangle = mContentView.findViewById(R.id.iv_triangle);
            // 设置默认的小三角标尺寸
            int defaultWidth = ConvertUtils.dp2px(9);
            // 设置默认的小三角标尺寸
            int defaultHeight = ConvertUtils.dp2px(9);
            // 获取小三角标的宽
            int imageWidth = 0 == ivTriangle.getMeasuredWidth() ? defaultWidth : ivTriangle.getMeasuredWidth();
            // 获取小三角标的高
            int imageHeight = 0 == ivTriangle.getMeasuredHeight() ? defaultHeight : ivTriangle.getMeasuredHeight();
            // 设置左边距
            int leftMargin = ConvertUtils.dp2px(16) - imageWidth;
            // 设置右边距
            int rightMargin = ConvertUtils.dp2px(16);
            // 设置底部边距
            int bottomMargin = ConvertUtils.dp2px(16);
            // The popup goes to the right of the target; if it would cross the right edge it is
            // pulled left. Example with 48px per 16dp and a 27px arrow: x=900, target width 48,
            // leftMargin 21 gives 969; 969+400+48 exceeds a 1080 screen, so windowX becomes
            // 1080-400-48=632.
            windowX = x + tragetWidth + leftMargin;
            if (windowX + contentWidth + rightMargin > screenWidth) {
                windowX = screenWidth - contentWidth - rightMargin;
            }
            int navigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity);
            int halfContentHeight = contentHeight / 2;
            // The popup is centred vertically on the target unless its lower half would run into
            // the navigation bar, in which case it is pinned 16dp above the bar.
            if (y + tragetHeight + bottomMargin + halfContentHeight + navigationBarHeight > screenHeight) {
                windowY = screenHeight - contentHeight - bottomMargin - navigationBarHeight;
            } else {
                windowY = y + tragetHeight / 2 - halfContentHeight;
            }
            int statusBarHeight = ImmersionBar.getStatusBarHeight(mActivity);
            int topMargin;
            // The arrow's offset inside the popup is the target's top minus the popup's top, so
            // the arrow lines up with the target; near the top of the screen it is measured from
            // the status bar instead.
            if (y < statusBarHeight + halfContentHeight - imageHeight / 2) {
                topMargin = y - statusBarHeight;
            } else {
                topMargin = y - windowY;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTriangle.getLayoutParams();
            if (null != layoutParams) {
                // Only relayouts when the margin actually changes.
                if (layoutParams.topMargin != topMargin) {
                    layoutParams.topMargin = topMargin;
                    ivTriangle.requestLayout();
                }
            }
            setupBackgroundAlpha(mActivity, 0.5f);
            mPopupWindow.showAtLocation(mParent, Gravity.NO_GRAVITY, windowX, windowY);
            setupWindowAnimator();
        }
        // Counted on every call, even when the popup was already showing.
        BaseUMTracker.track("app_index", "点击“不喜欢”的次数");
    }

    private void setupWindowAnimator() {
        if (null != mContentView) {
            mContentView.animate().alpha(1).start();
        }
    }

    void dismissDislikeWindow() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Maps the tapped row to index 1, 2 or 3; an unknown id keeps the default 1. Listeners are
     * notified before the popup closes.
     */
    private void onSelect(View view) {
        int position = 1;
        switch (view.getId()) {
            case R.id.ll_interest:
                position = 1;
                BaseUMTracker.track("app_index", "点击“不感兴趣”的次数");
                break;
            case R.id.ll_content:
                position = 2;
                BaseUMTracker.track("app_index", "点击“不喜欢内容”的次数");
                break;
            case R.id.ll_author:
                position = 3;
                BaseUMTracker.track("app_index", "点击“不喜欢作者”的次数");
                break;
        }
        onSelectReal(position);
        dismissDislikeWindow();
    }

    private void onSelectReal(int index) {
        // Skips both a null list and an empty list.
        if (ObjectUtils.isNotEmpty(mListeners)) {
            for (DislikeManagerListener dislikeManagerListener : mListeners) {
                dislikeManagerListener.onSelect(index);
            }
        }
    }

    private void setupClickListener(View view) {
        // Each click emitted for the row is routed to onSelect with that row.
        ViewClick.clicks(view).subscribe(o -> onSelect(view));
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the popup is up, 1.0 on dismiss.
     */
    private void setupBackgroundAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }
}
