/*
 * Provides the author-article sort bar: the constructor inflates the bar layout and binds its
 * views. A tap on the sort area opens or closes a popup with time and hot choices, and choosing
 * one updates the label, calls onSortListner with TIME_SORT or HOT_SORT, closes the popup and logs
 * a UMEvent. The popup's option views use this same helper as their click listener, so onClick
 * handles both the bar and the popup.
 */
package com.galnera.utils.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.utils.UMEvent;

public class AuthorDetailArticleTypeViewHelper implements View.OnClickListener {
    private final int     resid = R.layout.fragment_authordetailarticletab;
    onSortListner         onSortListner;
    Activity              activity;
    View                  typeView;
    ImageView             iv_arrow;
    LinearLayout          ll_sort;
    TextView              tv_current_type;
    TextView              tv_sort;
    /**
     * These values are what onSortListner.onSort receives: 1 for time order, 2 for hot order.
     */
    public static final int TIME_SORT = 1, HOT_SORT = 2;
    PopupWindow                  popupWindow;
    private int                  mShowMorePopupWindowWidth;
    private int                  mShowMorePopupWindowHeight;

    /**
     * Binding here fills iv_arrow and tv_sort, which showPop reads, so the helper must be built
     * before any popup can open.
     */
    public AuthorDetailArticleTypeViewHelper(Activity activity) {
        this.activity = activity;
        typeView = View.inflate(activity, resid, null);
        ButterKnife.bind(this, typeView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort:
                showPop();
                break;
            case R.id.tv_time:
                // With no listener set, the tap does nothing: the label stays unchanged and the
                // popup stays open.
                if (onSortListner == null) return;
                if (tv_current_type != null) tv_current_type.setText("时间");
                onSortListner.onSort(TIME_SORT);
                dismissPopWindow();
                UMEvent.eventMap(App.getInstance(),"app_author","文章-点击文章按时间排序的次数");
                break;
            case R.id.tv_hot:
                if (onSortListner == null) return;
                if (tv_current_type != null) tv_current_type.setText("热度");
                onSortListner.onSort(HOT_SORT);
                dismissPopWindow();
                UMEvent.eventMap(App.getInstance(),"app_author","文章-点击文章按热度排序的次数");
                break;
        }

    }

    private void showPop() {
        // A second tap on the sort area while the popup is showing just closes it, so the area
        // acts as a toggle.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        final View mPopWindow     = View.inflate(activity, R.layout.boot_poplauytou, null);
        // A new PopupWindow and view are created on every open. The option listeners are therefore
        // attached again each time.
        popupWindow = new PopupWindow(mPopWindow,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView   tv_time = mPopWindow.findViewById(R.id.tv_time);
        TextView   tv_hot  = mPopWindow.findViewById(R.id.tv_hot);
        tv_time.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        popupWindow.setFocusable(false);
        iv_arrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mShowMorePopupWindowWidth = iv_arrow.getMeasuredWidth();
        mShowMorePopupWindowHeight = iv_arrow.getMeasuredHeight();
        int   tv_sortWidth  = tv_sort.getWidth();
        int[] locations     = new int[2];
        iv_arrow.getLocationOnScreen(locations);  // 获取在屏幕上的绝对坐标
        // Example: screen width 1080, arrow x 1000, tv_sort width 60, arrow width 40 gives
        // tv_sortLeft = 140 and an x offset of -140 + 40 + 20 = -80, so the popup starts 80px left
        // of the arrow.
        int   tv_sortLeft   = ScreenUtils.getScreenWidth() - locations[0] + tv_sortWidth;
        int   authordetail_arrow       = iv_arrow.getWidth();
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(iv_arrow, -tv_sortLeft + authordetail_arrow + authordetail_arrow / 2, 0);
    }

    public void dismissPopWindow() {
        // Exceptions from dismissing are caught and printed, so callers never see them.
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getTypeView() {
        return typeView;
    }

    public void setOnSortListner(onSortListner onSortListner) {
        this.onSortListner = onSortListner;
    }

    /**
     * Receives TIME_SORT or HOT_SORT after the user picks an option in the popup.
     */
    public interface onSortListner {
        void onSort(int type);
    }
}
