/*
 * Shows a dialog listing rank periods as horizontal pages of twelve, with a dot indicator when
 * there is more than one page. initViews splits the period list into RankEntity pages and finds
 * the page holding the selected period. It then hands the pages and the selection listener to
 * PeriodListAdapter, snaps paging to the start and scrolls to that page. Scrolling the period list
 * moves the indicator's selected dot. The listener must be set before the view is created, because
 * the adapter receives whatever value it holds at that moment.
 */
package com.galnera.module.hole.dialog;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.galnera.R;
import com.galnera.dialog.AbstractDialogFragment;
import com.galnera.module.hole.adapter.ImageIndicatorAdapter;
import com.galnera.module.hole.adapter.PeriodListAdapter;
import com.galnera.module.hole.bean.RankEntity;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

import java.util.ArrayList;

public class XiuStarRankPeriodDialog extends AbstractDialogFragment {
    private static final String ARGS_BOOLEAN = "ARGS_BOOLEAN";

    private static final String ARGS_LIST = "ARGS_LIST";

    private static final String ARGS_STRING = "ARGS_STRING";

    private ImageIndicatorAdapter mIndicatorAdapter;

    /**
     * Number of periods per page.
     */
    private static final int PAGE_NUMBER = 12;

    private ArrayList<RankPeriod> mRankPeriods;

    public SelectPeriodListener mSelectPeriodListener;

    public void setSelectPeriodListener(SelectPeriodListener selectPeriodListener) {
        mSelectPeriodListener = selectPeriodListener;
    }

    public static XiuStarRankPeriodDialog newInstance(ArrayList<RankPeriod> rankPeriods) {
        XiuStarRankPeriodDialog xiuStarRankPeriodDialog = new XiuStarRankPeriodDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_LIST, rankPeriods);
        xiuStarRankPeriodDialog.setArguments(bundle);
        return xiuStarRankPeriodDialog;
    }

    public void showDialog(Activity activity, XiuStarRankPeriodDialog mXiuStarDialog) {
        if (Utils.isActivityDestroyed(activity)) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
            ft.add(mXiuStarDialog, getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_xiu_star_rank_period_layout;
    }

    @Override
    protected void initViews(View v) {
        if (getArguments() != null) {
            // A missing or null list becomes empty, which gives zero pages, a hidden indicator and
            // index 0.
            mRankPeriods = (ArrayList<RankPeriod>) getArguments().getSerializable(ARGS_LIST);
        }
        if (mRankPeriods == null) {
            mRankPeriods = new ArrayList<>();
        }
        RecyclerView recyclerView = v.findViewById(R.id.rv_period);
        RecyclerView recyclerViewIndicator = v.findViewById(R.id.rv_indicator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置为横向滑动
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        int dataSize = mRankPeriods.size();
        // The page count is the ceiling of size over PAGE_NUMBER. For example, 25 periods give 25
        // / 12 = 2 with remainder 1, so 3 pages covering 0–11, 12–23 and 24.
        int divisionNumber = dataSize % PAGE_NUMBER;//余数
        int pageNumber = dataSize / PAGE_NUMBER;//总页数
        if (divisionNumber != 0) {
            pageNumber++;
        }
        //按页分组，并记录选中项所在的页
        ArrayList<RankEntity> rankEntities = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < pageNumber; i++) {
            int startIndex = i * PAGE_NUMBER;
            int endIndex = Math.min(startIndex + PAGE_NUMBER, dataSize);
            // subList is copied, so each page owns its own list, independent of mRankPeriods.
            ArrayList<RankPeriod> subArrayList = new ArrayList<>(mRankPeriods.subList(startIndex, endIndex));
            RankEntity rankEntity = new RankEntity(i, subArrayList);
            rankEntities.add(rankEntity);
            for (int n = 0; n < subArrayList.size(); n++) {
                if (subArrayList.get(n) != null && subArrayList.get(n).isSelect) {
                    // break leaves only the inner loop. If several pages hold a selected period,
                    // the last of them wins.
                    index = i;
                    break;
                }
            }
        }
        PeriodListAdapter periodListAdapter = new PeriodListAdapter(rankEntities);
        periodListAdapter.setSelectPeriodListener(mSelectPeriodListener);
        recyclerView.setAdapter(periodListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns a negative value while no page is
                // fully visible, and the indicator adapter is null when there is at most one page;
                // both cases skip the update.
                int itemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (itemPosition >= 0 && mIndicatorAdapter != null) {
                    mIndicatorAdapter.setSelectedPosition(itemPosition);
                }
            }
        });
        // page snapping aligned to the start, also snapping to the first and last items
        GravityPagerSnapHelper startSnapHelper = new GravityPagerSnapHelper(Gravity.START);
        // With snapLastItem set, the final page also snaps to start alignment.
        startSnapHelper.setSnapLastItem(true);
        startSnapHelper.attachToRecyclerView(recyclerView);
        initIndicatorRv(recyclerViewIndicator, pageNumber);
        // Jumps to the page before the target and then animates one step, so the selected page
        // slides in briefly. For index 3 it jumps to 2 and then scrolls to 3; for index 0 both
        // calls target 0.
        recyclerView.scrollToPosition(Math.max(index - 1, 0));
        recyclerView.smoothScrollToPosition(index);
    }

    private void initIndicatorRv(final RecyclerView rv, int pageNumber) {
        if (rv == null) {
            return;
        }
        // One page or none needs no indicator, and in that case mIndicatorAdapter stays null.
        if (pageNumber <= 1) {
            rv.setVisibility(View.GONE);
            return;
        }
        rv.setVisibility(View.VISIBLE);
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(rvLayoutManager);
        // Builds one dot per page from two drawables in two colors.
        mIndicatorAdapter = new ImageIndicatorAdapter(getContext(), pageNumber, generateDefaultDrawable(ViewUtils.getColor(getContext(), R.color.dn_btn_7)),
                generateDefaultDrawable(ViewUtils.getColor(getContext(), R.color.dn_btn_7_50)));
        mIndicatorAdapter.setMargin(Utils.dip2px(4));
        rv.setAdapter(mIndicatorAdapter);
    }

    private GradientDrawable generateDefaultDrawable(int color) {
        GradientDrawable indicatorDrawable = new GradientDrawable();
        int itemSize = Utils.dip2px(6f);
        indicatorDrawable.setSize(itemSize, itemSize);
        // A corner radius equal to the 6 dp side makes the square draw as a round dot.
        indicatorDrawable.setCornerRadius(Utils.dip2px(6f));
        indicatorDrawable.setColor(color);
        return indicatorDrawable;
    }

    public void dismiss() {
        super.dismiss();
    }

    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    protected boolean canDismissOnTouchOutside() {
        return true;
    }

    /**
     * Receives the period chosen in the list, passed in through PeriodListAdapter.
     */
    public interface SelectPeriodListener {
        void rankPeriod(RankPeriod rankPeriod);
    }
}
