/*
 * Dialog fragment that lets the user tick any number of deletion reasons, add free text, and
 * submit the result as one string. The reason list travels as a serializable fragment argument and
 * is read back in initViews. ReasonAdapter flips isSelect on the list's own items, and
 * onConfirmClick later reads those flags from the same list. showIn adds the fragment through the
 * activity's fragment manager.
 */
package com.galnera.module.comment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.dialog.AbstractDialogFragment;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.Utils;

import java.util.ArrayList;

public class DeleteReasonDialog extends AbstractDialogFragment {

    private ArrayList<CommentDeleteReason> reasons;
    /**
     * Measured list height above which the scroll container is pinned to a fixed height.
     */
    private int heightThreshold = 200; // in dp
    public OnSubmitListener listener;

    /**
     * Example: a list that measures 240dp exceeds the 200dp limit, so the scroll container gets
     * fresh match-parent params with its height set to 260dp; a 150dp list keeps its layout.
     */
    private void adjustListHeight(RecyclerView rvReason, NestedScrollView nesScroll) {
        if (CommonUtils.pxToDp(rvReason.getHeight()) > heightThreshold) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = CommonUtils.dpToPx(260.0F);
            nesScroll.setLayoutParams(params);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Joins selected contents with ';' and appends the free text. With "A" and "C" selected and
     * text "x" the result is "A;C;x"; without text the trailing ';' is dropped, giving "A;C"; with
     * nothing selected and no text it is empty.
     */
    private void onConfirmClick(EditText etMore, View v) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isSelect) {
                stringBuilder.append(reasons.get(i).content).append(";");
            }
        }

        // The dialog still dismisses when no listener is set; only the callback is skipped.
        if (listener != null) {
            String queryStr;
            if (etMore != null && !TextUtils.isEmpty(etMore.getText())) {
                queryStr = stringBuilder.append(etMore.getText()).toString();
            } else {
                if (stringBuilder.toString().endsWith(";")) {
                    queryStr = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                } else {
                    queryStr = stringBuilder.toString();
                }
            }
            listener.onSubmit(queryStr);
        }

        dismiss();
    }

    /**
     * Storing the list in the arguments lets the fragment rebuild it after recreation instead of
     * depending on a constructor.
     */
    public static DeleteReasonDialog newInstance(ArrayList<CommentDeleteReason> list) {
        Bundle args = new Bundle();
        DeleteReasonDialog fragment = new DeleteReasonDialog();
        args.putSerializable("mReasonList", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_delete_reason_layout;
    }

    @Override
    protected void initViews(View v) {
        NestedScrollView nesScroll = (NestedScrollView) v.findViewById(R.id.nes_scroll);
        RecyclerView rvReason = (RecyclerView) v.findViewById(R.id.rv_reason);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        EditText etMore = (EditText) v.findViewById(R.id.et_more);
        etMore.setTextColor(ColorUtils.getColor(getContext(),R.color.dn_content_3));
        reasons = (ArrayList<CommentDeleteReason>) getArguments()
                .getSerializable("mReasonList");

        // Missing arguments data leaves an empty list, so the adapter and confirm loop still work.
        if (reasons == null) {
            reasons = new ArrayList<>();
        }

        ReasonAdapter adapter = new ReasonAdapter(reasons);
        rvReason.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        rvReason.setAdapter(adapter);

        // Posted so it runs after layout, when getHeight returns the measured size instead of
        // zero.
        rvReason.post(() -> adjustListHeight(rvReason, nesScroll));

        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(v12 -> onConfirmClick(etMore, v12));
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Reads and writes the outer reasons field, which is the same list it was given.
     */
    class ReasonAdapter extends BaseQuickAdapter<CommentDeleteReason, BaseViewHolder> {

        ReasonAdapter(ArrayList<CommentDeleteReason> list) {
            super(R.layout.list_item_delete_reason, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentDeleteReason item) {
            LinearLayout itemReport = holder.getView(R.id.item_report);
            TextView tvTitle = holder.getView(R.id.tv_title);
            ImageView ivChoose = holder.getView(R.id.iv_chose);

            tvTitle.setText(item.content);
            // The position is captured at bind time; the full rebind after each toggle keeps every
            // captured position current.
            final int pos = holder.getAdapterPosition();
            if (reasons.get(pos).isSelect) {
                ivChoose.setImageResource(ColorUtils.resolveResId(getContext(),R.drawable.icon_report_selected));
            } else {
                ivChoose.setImageResource(ColorUtils.resolveResId(getContext(),R.drawable.icon_report_un_selected));
            }

            itemReport.setOnClickListener(v -> {
                reasons.get(pos).isSelect = !reasons.get(pos).isSelect;
                // Rebinds all rows so each icon matches its item's new isSelect value.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Adds the given dialog, not this instance, so callers pass the same object for both. Nothing
     * happens for a destroyed activity or one that is not a FragmentActivity.
     */
    public void showIn(Activity activity, DeleteReasonDialog dialog) {
        if (Utils.isActivityDestroyed(activity)) {
            return;
        }
        // Committing with state loss allowed avoids the exception a normal commit throws after the
        // activity's state has been saved.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(dialog, this.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String queryStr);
    }
}
