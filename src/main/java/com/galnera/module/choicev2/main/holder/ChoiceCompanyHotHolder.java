/*
 * Shows a row of hot companies as a grid of ChoiceCompanyDataChildHolder cells, whose column count
 * and width follow the number of companies. The constructor wires the see-more click, which opens
 * the company list and logs the click. It also creates one adapter and one divider for the
 * holder's lifetime, and bind then sizes the grid and hands the list to the adapter. refresh
 * compares fresh quotes against the bound list and pushes changed values straight into the visible
 * child holders, which then flash.
 */
package com.galnera.module.choicev2.main.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.main.adapter.ChoiceCompanyDataChildAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyHot;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.DividerGridItemDecoration;

import java.util.List;

import rx.functions.Action1;

public class ChoiceCompanyHotHolder extends AbstractViewHolder<ChoiceCompanyHot> {

    public static final int LAYOUT_RES_ID  = R.layout.item_choicev2_company_hot;
    /**
     * ChoiceCompanyDataChildHolder also uses this to size each cell, so both compute the same
     * column width.
     */
    static final        int SPAN_COUNT     = 3;
    /**
     * Item counts of one and two get a narrower, fixed-width grid in bind.
     */
    private static final int SCOURGE_COUNT = 1;
    private static final int THORN_COUNT   = 2;
    View                       mSeeMoreTV;
    RecyclerView               mRecyclerView;
    private ChoiceCompanyDataChildAdapter mAdapter;
    private DividerGridItemDecoration     mItemDecoration;

    public ChoiceCompanyHotHolder(View itemView) {
        super(itemView);

        // mSeeMoreTV and mRecyclerView are used right after super returns, so they must already be
        // bound by then.
        ViewClick.clicks(mSeeMoreTV)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 跳转到精选公司列表
                        CompanyListActivity.start(mContext);
                        // 埋点
                        BaseUMTracker.track("company_dynamic_company", "点击更多公司");
                        trackOnClickMore();
                    }
                });

        // The adapter and the decoration are created once here; bind only updates them.
        mAdapter = new ChoiceCompanyDataChildAdapter(8001);
        mRecyclerView.setAdapter(mAdapter);
        mItemDecoration = new DividerGridItemDecoration(mContext);
        mItemDecoration.setSpanCount(SPAN_COUNT);
        mItemDecoration.setSize(ConvertUtils.dp2px(3f));
        mItemDecoration.setOverDraw(true);
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void bind(ChoiceCompanyHot item) {
        super.bind(item);
        // The divider color is read again on every bind.
        mItemDecoration.setColor(ViewUtils.getColor(mContext, R.color.dn_line_frame_4));
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // item.data must not be null. An empty list falls through to the three-column case.
        int childCount = item.data.size();
        int width = ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44f)) / SPAN_COUNT);
        GridLayoutManager layoutManager;
        // One or two companies get a fixed width of that many cells plus 6dp or 9dp. For example,
        // with a 316px cell at density 3, one company gives 334px and two give 659px. Three or
        // more wrap content across 3 columns.
        if (childCount == SCOURGE_COUNT) {
            layoutParams.width = width + ConvertUtils.dp2px(6f);
            layoutManager = new GridLayoutManager(mContext, 1);
        } else if (item.data.size() == THORN_COUNT) {
            layoutParams.width = width * 2 + ConvertUtils.dp2px(9f);
            layoutManager = new GridLayoutManager(mContext, 2);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutManager = new GridLayoutManager(mContext, 3);

        }
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.setNewData(item.data);
        // Sets type 29 on the adapter; in ChoiceCompanyDataChildHolder, type 29 selects the
        // hot-company tracking branch.
        mAdapter.setType(29);
    }

    /**
     * Matches companies by id between the bound list and data in a nested loop, and updates only
     * pairs whose price or change text differs. The list index is used as the RecyclerView child
     * index, so an update reaches a cell only when the children are in list order and the child
     * exists. Without a child, nothing in mItem.data changes. Duplicate ids in data update the
     * same cell once per match.
     */
    public void refresh(List<Company> data) {
        List<Company> mCompanyDataList = mItem.data;
        for (Company company : mCompanyDataList) {
            for (Company company1 : data) {
                if (TextUtils.equals(company.companyId, company1.companyId)) {
                    if (!TextUtils.equals(company.share_price, company1.share_price) || !TextUtils.equals(company.quote_change, company1.quote_change)) {
                        // indexOf returns the first equal entry, so if equal Company objects
                        // appear twice, the first one's cell is chosen.
                        int dataIndex = mCompanyDataList.indexOf(company);
                        if (null != mRecyclerView && null != mRecyclerView.getChildAt(dataIndex)) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(dataIndex));
                            if (viewHolder instanceof ChoiceCompanyDataChildHolder) {
                                ((ChoiceCompanyDataChildHolder) viewHolder).updateData(company1.share_price, company1.quote_change);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更多
     */
    private void trackOnClickMore() {
        // Logs the see-more click with params "28" and the more label, refer 12 and no object id.
        // Failures are printed and swallowed.
        try {
            String eventName = HaUtils.getActivityPageName(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(
                    eventName,
                    HaUtils.getActivityPrePage(mContext),
                    Param.createClickParams("28", "更多"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
