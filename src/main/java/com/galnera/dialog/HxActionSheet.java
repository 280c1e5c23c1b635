/*
 * Shows a list of HxActionData rows in a dialog fragment, with an optional close button, and
 * reports row taps to a caller-supplied listener. newInstance packs the list and the close flag
 * into the fragment arguments, and initViews unpacks them once the view exists. The setters add
 * listeners before showing, and showInActivity commits the fragment. A posted step caps the list
 * height after the first layout. The inner adapter picks each row's background and text colours
 * from the item's isSelect and colour fields. It passes taps to the listener together with a
 * DialogInterface whose dismiss closes this sheet.
 */
package com.galnera.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.dialog.model.HxActionData;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.Utils;

import java.util.ArrayList;

/**
 * Chained setters return this, so a caller can write
 * newInstance(...).setItemClickListener(...).showInActivity(activity).
 */
public class HxActionSheet extends AbstractDialogFragment {

    /**
     * Filled from the arguments in initViews and never left null there. The adapter reads rows
     * from it by position.
     */
    private ArrayList<HxActionData> actionDataList;
    private OnItemClickListener itemClickListener;
    /**
     * Created only by setItemClickListener and passed to every item click. Its dismiss closes this
     * sheet, and its cancel does nothing.
     */
    private DialogInterface dialogInterface;
    private OnCloseListener closeListener;
    private boolean showClose;  // 是否显示关闭悬浮按钮
    private int maxHeightDp = 400;  // 限制最大高度
    /**
     * With the close button shown, the list cap is 400 - 52 = 348 dp. Without it, the cap is the
     * full 400 dp.
     */
    private int closeOffsetDp = 52;  // 占位高度

    /**
     * The two argument keys must match the ones initViews reads back. If they differ, the list
     * comes back null and is replaced by an empty one, or the close-flag unboxing throws.
     */
    public static HxActionSheet newInstance(ArrayList<HxActionData> data, boolean showClose) {
        Bundle bundle = new Bundle();
        HxActionSheet dialog = new HxActionSheet();
        bundle.putSerializable("hxActionDataArrayList", data);
        bundle.putBoolean("showClose", showClose);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Dismisses in both branches. When a close listener is set, it is told first.
     */
    private void onCloseClicked(View view) {
        if (closeListener != null) {
            closeListener.close();
            dismissAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 限制RecyclerView的最大高度
     */
    private void limitListHeight(RecyclerView recyclerView) {
        // Runs from a post after the first layout, so getHeight is the measured height and not 0.
        int listHeight = recyclerView.getHeight();
        int maxHeightPx = CommonUtils.dpToPx(showClose ? maxHeightDp - closeOffsetDp : maxHeightDp); // 转换为像素 (px)
        // Only shrinks the list. A list shorter than the cap keeps its own height.
        if (listHeight > maxHeightPx) {
            // The cast requires the RecyclerView's parent in the layout to be a LinearLayout. Any
            // other parent throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = maxHeightPx; // 设置最大高度
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    protected boolean canDismissOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_common_bottom_layout;
    }

    /**
     * 定义退出动画
     */
    private void applyExitAnimation() {
        // Does nothing until the dialog and its window exist, so a call made too early has no
        // effect.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.CustomDialogExitAnimation); // Apply the exit animation
        }
    }

    @Override
    protected boolean isBottomSheet() {
        // initViews calls applyPeekHeight only when this returns true.
        return false;
    }

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_bottom_dialog);
        ImageView closeIcon = view.findViewById(R.id.iv_close);
        // Requires arguments set by newInstance. A fragment built with the bare constructor has no
        // arguments, and getArguments returns null here.
        this.actionDataList = (ArrayList<HxActionData>) getArguments().getSerializable("hxActionDataArrayList");
        // Unboxing throws if the "showClose" key is missing.
        this.showClose = (Boolean) getArguments().getSerializable("showClose");
        if (actionDataList == null) {
            actionDataList = new ArrayList<>();
        }
        // Without the close flag the icon is hidden and never gets a click handler.
        if (!showClose) {
            closeIcon.setVisibility(View.GONE);
        } else {
            closeIcon.setOnClickListener(this::onCloseClicked);
        }
        if (isBottomSheet()) {
            int px = CommonUtils.dpToPx(showClose ? maxHeightDp :maxHeightDp - closeOffsetDp); // dp转px
            applyPeekHeight(px); // 设置初始高度
        }
        ActionAdapter actionAdapter = new ActionAdapter(actionDataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(actionAdapter);
        // Deferred until after layout so that limitListHeight can compare against a real measured
        // height.
        recyclerView.post(() -> {
            limitListHeight(recyclerView); // 设置最大高度
        });
    }

    public static HxActionSheet newInstanceWithClose(ArrayList<HxActionData> data) {
        return newInstance(data, true);
    }

    public HxActionSheet setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * Without this call itemClickListener stays null, and row taps do nothing.
     */
    public HxActionSheet setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.dialogInterface = new DialogInterface() {
            @Override
            public void cancel() {

            }

            @Override
            public void dismiss() {
                dismissAllowingStateLoss();
            }
        };
        return this;
    }

    public void showInActivity(Activity activity) {
        // Returns early when Utils.isActivityDestroyed reports the activity, so no transaction
        // starts on it.
        if (Utils.isActivityDestroyed(activity)) {
            return;
        }
        // Any activity that is not a FragmentActivity is ignored, and nothing is shown.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Tagged with the simple class name "HxActionSheet". Plain commit throws
            // IllegalStateException if the activity has already saved its state.
            transaction.add(this, getClass().getSimpleName()).commit();
            // Waits 1000 ms so that the dialog window most likely exists. If it still doesn't,
            // applyExitAnimation skips.
            App.getMainHandler().postDelayed(()->applyExitAnimation(), 1000);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HxActionData actionData, DialogInterface dialog);
    }

    /**
     * Reads title and subtitle from the bound item, but takes the background and colours from
     * actionDataList at the bound position.
     */
    class ActionAdapter extends BaseQuickAdapter<HxActionData, BaseViewHolder> {

        ActionAdapter(ArrayList<HxActionData> data) {
            super(R.layout.list_item_comm_bottom, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HxActionData item) {
            RelativeLayout itemRoot = holder.getView(R.id.item_root);
            TextView titleTv = holder.getView(R.id.tv_title);
            TextView subTitleTv = holder.getView(R.id.tv_sub_title);
            titleTv.setText(item.title);
            // An empty or null subtitle hides its view. Rows are recycled, so the visible branch
            // must reset the visibility too.
            if (TextUtils.isEmpty(item.subTitle)) {
                subTitleTv.setText(null);
                subTitleTv.setVisibility(View.GONE);
            } else {
                subTitleTv.setText(item.subTitle);
                subTitleTv.setVisibility(View.VISIBLE);
            }
            int position = holder.getAdapterPosition();
            // The first row gets a drawable with rounded top corners, in a selected or a plain
            // variant. Every later row gets a flat colour.
            if (position == 0) {
                if (actionDataList.get(position).isSelect) {
                    itemRoot.setBackgroundResource(ColorUtils.resolveResId(getContext(), R.drawable.pro_shape_white_top_corners_24_selected));
                } else {
                    itemRoot.setBackgroundResource(ColorUtils.resolveResId(getContext(), R.drawable.pro_shape_white_top_corners_24));
                }
            } else {
                if (actionDataList.get(position).isSelect) {
                    itemRoot.setBackgroundResource(ColorUtils.resolveResId(getContext(), R.color.dn_bg_8));
                } else {
                    itemRoot.setBackgroundResource(ColorUtils.resolveResId(getContext(),R.color.pro_standard_white_ffffff_dark));
                }
            }

            // A colour of 0 means "use the theme default". A row therefore cannot ask for the
            // fully transparent colour 0 itself.
            if (actionDataList.get(position).titleColor != 0) {
                titleTv.setTextColor(actionDataList.get(position).titleColor);
            } else {
                titleTv.setTextColor(ColorUtils.getColor(getContext(),R.color.dn_title_4));
            }
            if (actionDataList.get(position).subTitleColor != 0) {
                subTitleTv.setTextColor(actionDataList.get(position).subTitleColor);
            } else {
                subTitleTv.setTextColor(ColorUtils.getColor(getContext(),R.color.dn_title_5));
            }
            // The position is captured at bind time, and a click reports that captured value.
            itemRoot.setOnClickListener(v -> onItemClicked(position, v));
        }

        /**
         * Passes the row index, its HxActionData and the sheet's DialogInterface. The listener can
         * call dialog.dismiss() to close the sheet.
         */
        private void onItemClicked(int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, actionDataList.get(position), dialogInterface);
            }
        }
    }

    public interface OnCloseListener {
        void close();
    }
}
