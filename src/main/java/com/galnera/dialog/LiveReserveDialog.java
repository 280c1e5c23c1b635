/*
 * Passes the lives as a copied ArrayList in the arguments Bundle, reads them back in initViews and
 * shows them through an inline adapter of MomentLiveHolder rows. Every holder is tagged with the
 * reserve origin and gets closeDialog as its collapse listener, so leaving through any row
 * dismisses the sheet. The close icon calls the same method.
 */
package com.galnera.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.common.Origins;
import com.galnera.module.moment.holder.MomentLiveHolder;
import com.galnera.module.moment.info.Moment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已预约直播弹层：以预约来源（6101）的直播卡片列出 24 小时内已预约的直播，进入直播后收起
 */
public class LiveReserveDialog extends AbstractDialogFragment {

    public static LiveReserveDialog newInstance(List<Moment> lives) {
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable and the given List
        // might not be one. Each Moment must itself be serializable when the Bundle is saved.
        bundle.putSerializable("com.galnera.arg_data", new ArrayList<>(lives));
        LiveReserveDialog dialog = new LiveReserveDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean isBottomSheet() {
        return true;
    }

    @Override
    protected boolean canDismissOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_live_reserve;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews(View view) {
        // Missing arguments or a missing key give an empty list, so the sheet opens with no rows
        // instead of failing.
        Serializable data = getArguments() == null ? null : getArguments().getSerializable("com.galnera.arg_data");
        final List<Moment> lives = data == null ? new ArrayList<>() : (List<Moment>) data;
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<MomentLiveHolder<Moment>>() {
            @NonNull
            @Override
            public MomentLiveHolder<Moment> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Origin and collapse listener are set once per created holder rather than on
                // every bind, because every row shares them.
                MomentLiveHolder<Moment> holder = new MomentLiveHolder<>(LayoutInflater.from(parent.getContext()).inflate(MomentLiveHolder.RES_ID, parent, false));
                holder.setFrom(Origins.ORIGIN_MOMENT_LIVE_RESERVE);
                holder.setLiveCollapseListener(LiveReserveDialog.this::closeDialog);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull MomentLiveHolder<Moment> holder, int position) {
                holder.bind(lives.get(position));
            }

            @Override
            public int getItemCount() {
                return lives.size();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> closeDialog());
    }

    /**
     * Adds the dialog passed in, not necessarily this instance, tagged with this instance's class
     * name. Activities that are not FragmentActivity, or that are finishing, are ignored, and
     * commitAllowingStateLoss lets the add run after state has been saved.
     */
    public void showDialog(Activity activity, LiveReserveDialog dialog) {
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(dialog, getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    public void closeDialog() {
        // isAdded skips the dismiss when the fragment is not attached, for example before the add
        // transaction has run.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
