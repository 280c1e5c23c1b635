/*
 * Shows one industry's insights, with the industry id taken from the arguments. fetchData puts the
 * page into loading and launches FetchDataCoroutine. The public setup methods each fill one block
 * and hide it when its data is missing. updateSubscribeView wires the host's title bar to
 * SubscribeToggleCoroutine. Every coroutine starts through launch, so it runs in the view
 * lifecycle scope and its uncaught failures reach ErrorStateHandler.
 */
package com.galnera.pro.module.youshu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.base.BaseVBFragment;
import com.galnera.common.IndustryInsights;
import com.galnera.databinding.FragmentIndustryInsightsBinding;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galnera.widget.titlebar.OnClickMenuListener;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

/**
 * Industry insights tab of PlateDetailActivity: prosperity, trend chart, top gainers, weekly,
 * trend indicators, focus and research questions, all from one request (FetchDataCoroutine).
 * The host's title bar carries the subscribe button.
 */
public class IndustryInsightsFragment extends BaseVBFragment<FragmentIndustryInsightsBinding> {
    /** Whether the user follows this industry; SubscribeToggleCoroutine flips it. */
    public boolean subscribed;

    /**
     * The id is stored under the key getIndustryId reads back, and the weekly and trends pages
     * receive that same id.
     */
    public static IndustryInsightsFragment newInstance(String industryId) {
        IndustryInsightsFragment fragment = new IndustryInsightsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", industryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null when there are no arguments; the value goes unchecked to the coroutines and to both
     * see-more pages.
     */
    private String getIndustryId() {
        return getArguments() == null ? null : getArguments().getString("com.galnera.arg_id");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().getRoot().setOnStateViewCreatedListener((stateView, state) -> {
            // States 3 and 4 retry the whole load.
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(v -> fetchData());
            }
        });
        // Both links pass flags 0, so the started activities keep their default intent flags, and
        // the weekly page starts with no search date.
        getBinding().tvSeeMoreWeekly.setOnClickListener(v -> IndustryWeeklyActivity.start(v.getContext(), getIndustryId(), 0));
        getBinding().tvSeeMoreTrends.setOnClickListener(v -> IndustryTrendsActivity.start(v.getContext(), getIndustryId(), 0));
        fetchData();
    }

    private void fetchData() {
        // Loading is shown before launch, so a retry from an error view changes the screen at
        // once.
        getBinding().getRoot().setState(MultiStateLayout.State.LOADING);
        // Each call builds a new coroutine object with the current id and this fragment, then
        // invokes it with the continuation that launch supplies.
        launch((scope, continuation) -> new FetchDataCoroutine(getIndustryId(), this).invoke(continuation));
    }

    /**
     * Uses the view lifecycle owner's scope, so running work is cancelled when the view is
     * destroyed; getViewLifecycleOwner throws if no view exists when this is called.
     */
    private void launch(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
        // Any uncaught failure shows the error state (3) through ErrorStateHandler.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                new ErrorStateHandler(CoroutineExceptionHandler.Key, this), CoroutineStart.DEFAULT, block);
    }

    /** Shows the follow state on the host's title bar; its right button toggles it. */
    public void updateSubscribeView() {
        // Outside PlateDetailActivity nothing is set, so no follow button appears.
        if (!(getActivity() instanceof PlateDetailActivity)) {
            return;
        }
        PlateDetailActivity activity = (PlateDetailActivity) getActivity();
        // Each call sets the right text from subscribed and replaces the whole listener; the left
        // button finishes the host.
        activity.getBinding().titleBar.setRightText(subscribed ? R.string.subscribed : R.string.subscribe);
        activity.getBinding().titleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                activity.finish();
            }

            @Override
            public void onClickRight() {
                // The toggle runs in the view scope, so leaving the page cancels it; the right
                // text changes only when updateSubscribeView runs again.
                launch((scope, continuation) -> new SubscribeToggleCoroutine(IndustryInsightsFragment.this, getIndustryId()).invoke(continuation));
            }
        });
    }

    /** Current and previous prosperity with their year-on-year changes, and the gauge. */
    public void setupProsperity(@Nullable IndustryInsights.Prosperity prosperity) {
        FragmentIndustryInsightsBinding binding = getBinding();
        // A null block hides both the heading and the gauge and skips the binding; a non-null one
        // makes both visible again, which matters when the page reloads.
        int visibility = prosperity == null ? View.GONE : View.VISIBLE;
        binding.tvIndustrySituation.setVisibility(visibility);
        binding.industrySituationView.setVisibility(visibility);
        if (prosperity == null) {
            return;
        }
        binding.tvCurrentSituation.setText(prosperity.situation);
        // Current and previous values are turned into text, while the year-on-year fields are set
        // as they arrive.
        binding.tvIndustrySituationCurValue.setText(String.valueOf(prosperity.cur_value));
        binding.tvIndustrySituationPreValue.setText(String.valueOf(prosperity.pre_value));
        binding.tvCurYoyValue.setText(prosperity.cur_yoy);
        binding.tvPreYoyValue.setText(prosperity.pre_yoy);
        // The gauge gets its range and both values in one call.
        binding.industrySituationView.setValues(prosperity.min, prosperity.max, prosperity.cur_value, prosperity.pre_value);
    }

    /** Line chart of the recent trend; x labels are the dates. No points hide the chart. */
    public void setupTrendChart(@Nullable IndustryInsights.TrendChart trendChart) {
        FragmentIndustryInsightsBinding binding = getBinding();
        // A null chart, null values or an empty list count as empty. A list that holds only nulls
        // does not, so the chart then shows with no entries.
        boolean empty = trendChart == null || trendChart.values == null || trendChart.values.isEmpty();
        binding.tvRecentTrendChart.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.lineChart.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        List<Entry> entries = new ArrayList<>();
        // Null points are skipped but keep their index, so x stays aligned with the dates: values
        // [2.0, null, 5.0] give entries at x=0 and x=2, labelled by the first and third dates.
        for (int i = 0; i < trendChart.values.size(); i++) {
            Float value = trendChart.values.get(i);
            if (value != null) {
                entries.add(new Entry(i, value));
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setColor(Color.parseColor("#1F9CE4"));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        // Null dates become an empty list, so the formatter always has a list to read.
        binding.lineChart.getXAxis().setValueFormatter(new ListAxisValueFormatter(trendChart.dates == null ? new ArrayList<>() : trendChart.dates));
        binding.lineChart.setData(new LineData(dataSet));
        binding.lineChart.invalidate();
    }

    /** The focus list scrolls with the page rather than on its own. */
    public void setupFocusList() {
        getBinding().recyclerViewFocus.setNestedScrollingEnabled(false);
        getBinding().recyclerViewFocus.setFocusable(false);
    }
}
