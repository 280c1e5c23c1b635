/*
 * Debug dialog that lists DebugQuickLogin entries, each with a selection marker, and lets one
 * entry be chosen. The list comes in through the fragment arguments and is shared with the
 * adapter, which sets the isSelect flags on the entries in place. Confirm reports the first
 * selected entry's username and password to the callback and then dismisses. Cancel only
 * dismisses.
 */
package com.galnera.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.dialog.model.DebugQuickLogin;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.Utils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebugQuickSelectDialog extends AbstractDialogFragment {

    public UserSelectCallback selectCallback;

    /**
     * Same list instance as the adapter's data, so selection flags set by the adapter are what
     * onConfirmClick reads.
     */
    private List<DebugQuickLogin> users;

    /**
     * Measured in dp, compared against the RecyclerView's height after converting it from px.
     */
    private int maxListHeight = 200;

    /**
     * The list is cast to Serializable here and read back as ArrayList in initViews, so a list
     * type that fails either cast throws.
     */
    public static DebugQuickSelectDialog newInstance(List<DebugQuickLogin> users) {
        Bundle bundle = new Bundle();
        DebugQuickSelectDialog fragment = new DebugQuickSelectDialog();
        bundle.putSerializable("userList", (Serializable) users);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.debug_dialog_select_user_layout;
    }

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_reason);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        users = (ArrayList<DebugQuickLogin>) getArguments().getSerializable("userList");

        if (users == null) {
            users = new ArrayList<>();
        }

        recyclerView.addItemDecoration(new RecyclerViewDivider.DividerBuilder(getActivity())
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.color_f0)
                .setDividerSize(0.5f)
                .build());


        UserListAdapter userListAdapter = new UserListAdapter(users);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(userListAdapter);

        // Posted so the RecyclerView has been laid out and getHeight() returns its real height.
        recyclerView.post(() -> {
            adjustListHeight(recyclerView);
        });

        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);

    }

    private void adjustListHeight(RecyclerView recyclerView) {
        // Example: a list measuring 300 dp exceeds 200 and is set to 260 dp. A list measuring 150
        // dp keeps its own height.
        if (CommonUtils.pxToDp(recyclerView.getHeight()) > maxListHeight) {
            // Creates LinearLayout params, so this assumes the RecyclerView sits in a
            // LinearLayout.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            llp.height = CommonUtils.dpToPx(260.0F);
            recyclerView.setLayoutParams(llp);
        }
    }

    public void setSelectCallback(UserSelectCallback callback) {
        selectCallback = callback;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Only the first flagged entry is reported. If nothing is selected or no callback is set, the
     * dialog still dismisses.
     */
    private void onConfirmClick(View view) {
        if (selectCallback != null) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).isSelect) {
                    selectCallback.onUserSelected(users.get(i).username, users.get(i).password);
                    break;
                }
            }
        }
        dismiss();
    }

    class UserListAdapter extends BaseQuickAdapter<DebugQuickLogin, BaseViewHolder> {

        UserListAdapter(List<DebugQuickLogin> data) {
            super(R.layout.debug_list_item_select_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DebugQuickLogin item) {
            LinearLayout itemContainer = helper.getView(R.id.item_user);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            ImageView ivChose = helper.getView(R.id.iv_chose);

            // set title
            tvTitle.setText(item.username);

            // set desc
            tvDesc.setText(item.description);

            // set icon
            int position = helper.getAdapterPosition();
            // The adapter position indexes users directly, because the adapter was built on that
            // same list.
            if (users.get(position).isSelect) {
                ivChose.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.icon_report_selected));
            } else {
                ivChose.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.icon_report_un_selected));
            }

            // item
            itemContainer.setOnClickListener((view) -> onItemClick(position, view));
        }

        /**
         * Every flag is cleared first, so the toggle always ends as true. Tapping an already
         * selected row keeps it selected, and at most one entry is selected at a time.
         */
        private void onItemClick(int position, View view) {
            for (int i = 0; i < users.size(); i++) {
                users.get(i).isSelect=false;
            }
            users.get(position).isSelect = !users.get(position).isSelect;
            notifyDataSetChanged();
        }
    }


    /**
     * Does nothing for a destroyed activity or one that is not a FragmentActivity.
     * commitAllowingStateLoss lets the add go through even after state has been saved. The tag is
     * taken from the class of this instance, not from the dialog argument.
     */
    public void show(Activity activity, DebugQuickSelectDialog dialog) {
        if (Utils.isActivityDestroyed(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(dialog, getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * Receives the username and password of the entry chosen on confirm.
     */
    public interface UserSelectCallback {
        void onUserSelected(String userName, String password);
    }

}
