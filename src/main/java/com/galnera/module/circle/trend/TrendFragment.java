/*
 * Shows one trend as a list header, with its comments as the rows beneath. TrendViewModel loads
 * both and exposes them as LiveData that this fragment observes. The trend LiveData drives the
 * page state, the header binding and the bottom bar. The comment LiveData replaces the rows and
 * ends or continues load-more. The order of calls matters: the adapter and header are set up
 * first, then the observers, and the first loadTrend call comes last.
 */
package com.galnera.module.circle.trend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.base.BaseVBFragment;
import com.galnera.common.SimpleUser;
import com.galnera.common.Trend;
import com.galnera.databinding.FragmentTrendBinding;
import com.galnera.databinding.ItemCircleTrendSimpleBinding;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.usercenter.ProUserCenterActivity;
import com.galnera.utils.ColorUtils;

import java.util.ArrayList;

/**
 * Detail of one trend, opened by TrendActivity: the trend itself as the list header and its comments below,
 * loaded through TrendViewModel, with the agree/favourite/comment bar below; more comments load when the list
 * reaches its end.
 */
public class TrendFragment extends BaseVBFragment<FragmentTrendBinding> {

    /**
     * The adapter is public, and its first position is the trend header, so comment rows start at
     * index 1.
     */
    public ProCommentAdapter adapter;
    /** Holds the header that shows the trend; the bottom bar scrolls past it to reach the comments. */
    public BaseViewHolder dynamicViewHolder;
    private TrendViewModel viewModel;

    /**
     * A null id is stored as is and later passed to loadTrend and loadComments unchanged.
     */
    public static TrendFragment newInstance(@Nullable String id) {
        TrendFragment fragment = new TrendFragment();
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    private String getTrendId() {
        // Returns null when the fragment was created without arguments.
        return getArguments() == null ? null : getArguments().getString("com.galnera.arg_id");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrendBinding binding = getBinding();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is inflated against the RecyclerView without being attached, so it gets list
        // layout params and the adapter can own it.
        ItemCircleTrendSimpleBinding header = ItemCircleTrendSimpleBinding.inflate(LayoutInflater.from(getContext()), binding.recyclerView, false);
        // The holder wraps the same root view that is added as the header, so views found through
        // it are the header's views.
        dynamicViewHolder = new BaseViewHolder(header.getRoot());
        adapter = new ProCommentAdapter();
        adapter.addHeaderView(header.getRoot());
        // viewModel is assigned further down, but this lambda runs only on a later load-more,
        // after the assignment.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> viewModel.loadComments(getTrendId()));
        binding.recyclerView.setAdapter(adapter);
        // The page stays in the loading state until the trend LiveData emits for the first time.
        binding.multiStateLayout.setState(MultiStateLayout.State.LOADING);
        TrendBottomBarViewBinder bottomBar = new TrendBottomBarViewBinder();
        bottomBar.setFragment(this);
        bottomBar.attachView(binding.clBottomBar.getRoot());
        bottomBar.registerLifeCycle(this);

        viewModel = new ViewModelProvider(this).get(TrendViewModel.class);
        viewModel.getUiState().getCircleDynamic().observe(getViewLifecycleOwner(), trend -> {
            // A null trend switches the page to the network error state and leaves the header
            // unbound.
            binding.multiStateLayout.setState(trend == null ? MultiStateLayout.State.NETWORK_ERROR : MultiStateLayout.State.CONTENT);
            if (trend != null) {
                bindTrend(header, trend);
                bottomBar.setData(trend);
            }
        });
        viewModel.getUiState().getCommentList().observe(getViewLifecycleOwner(), state -> {
            // Every emission replaces the whole list with a copy of the full comment list, not
            // just the new page.
            adapter.setNewData(new ArrayList<>(state.getDataList()));
            // An empty increment means the last request brought nothing, so load-more ends.
            // Passing false keeps the end footer visible.
            if (state.getIncrementalDataList().isEmpty()) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });
        // Kicks off the first load. The observers above handle what arrives.
        viewModel.loadTrend(getTrendId());
    }

    private void bindTrend(ItemCircleTrendSimpleBinding header, Trend trend) {
        // Only the first user in the trend's users is shown, and a missing or empty list leaves
        // the author blank.
        SimpleUser user = trend.users == null || trend.users.isEmpty() ? null : trend.users.get(0);
        // A null avatar URL falls back to the placeholder through error().
        GlideHelper.withView(header.ivAvatar).load(user == null ? null : user.getAvatar())
                .placeholder(ColorUtils.getPlaceholder()).error(ColorUtils.getPlaceholder()).into(header.ivAvatar);
        header.tvUsername.setText(user == null ? null : user.getUsername());
        header.tvDynamic.setText(trend.getContent());
        header.tvCircle.setText(trend.circle_name);
        header.tvCircle.setOnClickListener(v -> CircleDetailActivity.start(v.getContext(), trend.circle_id));
        header.viewUserCenter.setOnClickListener(v -> {
            // Without a uid, the tap does nothing.
            if (user != null && user.getUid() != null) {
                ProUserCenterActivity.start(v.getContext(), user.getUid(), 0);
            }
        });
    }
}
