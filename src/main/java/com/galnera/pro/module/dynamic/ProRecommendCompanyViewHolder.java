/*
 * Shows a Dynamic item's recommended companies as a nested list whose item view is itself a
 * RecyclerView. The constructor wires a child adapter, a rounded background with dividers, and a
 * scroll-driven exposure listener that logs one moduleExposure event per exposed company, carrying
 * its joined moment ids. setData feeds the companies to the child adapter, stores this row's
 * position in the adapter arguments and re-collects exposure. As a CompanyListHolder it reports
 * its companies and pushes price updates into visible rows. The load callbacks collect and refresh
 * exposure, and a dark-mode change rebuilds the styling.
 */
package com.galnera.pro.module.dynamic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener;
import com.galnera.pro.util.LoadCallback;
import com.galnera.pro.util.shareprice.CompanyListHolder;
import com.galnera.pro.util.shareprice.CompanyRowHolder;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import app.ui.drawable.DrawableFactory;

import darkmode.DarkModeAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 「投研 - 列表」- 推荐股票
 */
public class ProRecommendCompanyViewHolder extends BaseAdvancedViewHolder<Dynamic> implements CompanyListHolder,
        LoadCallback, DarkModeAware {

    /**
     * Both fields stay null when itemView is not a RecyclerView; setData and setCompanies use the
     * view and these fields without checks, so they need a RecyclerView item view.
     */
    private ProRecommendCompanyAdapter        childAdapter;
    private ProDeepFullExposureListener       exposureListener;

    public ProRecommendCompanyViewHolder(View itemView) {
        super(itemView);
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) itemView;
        childAdapter = new ProRecommendCompanyAdapter();
        Bundle bundle = new Bundle();
        // The same Bundle object later receives this row's adapter position in setData, so both
        // values travel together in the child adapter's arguments.
        bundle.putString("com.galnera.arg_class_name", ProRecommendCompanyViewHolder.class.getName());
        childAdapter.setArguments(bundle);
        recyclerView.setAdapter(childAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        applyStyle(recyclerView);
        exposureListener = new ProDeepFullExposureListener(recyclerView) {
            @Override
            public void onExposedItems(@NonNull List<Integer> exposedItems) {
                super.onExposedItems(exposedItems);
                if (ObjectUtils.isEmpty(exposedItems)) {
                    return;
                }
                // Nothing is logged until the child adapter has data.
                if (ObjectUtils.isEmpty(childAdapter.getData())){
                    return;
                }
                for (int i = 0; i < exposedItems.size(); i++) {
                    int position = exposedItems.get(i);
                    RecommendCompany item = childAdapter.getData().get(position);
                    if (item == null || item.company_info == null || ObjectUtils.isEmpty(item.issue_list)) {
                        continue;
                    }
                    // Builds a comma-joined list of moment ids, skipping null issues; issues with
                    // ids 11, null and 12 give "11,12," before trimming.
                    StringBuilder dynamicIds = new StringBuilder();
                    for (Issue issue : item.issue_list) {
                        if (issue == null) {
                            continue;
                        }
                        dynamicIds.append(issue.moment_id).append(",");
                    }
                    // A child with no non-null issues is skipped; logging goes on for any
                    // exposed positions after it.
                    if (dynamicIds.length() == 0) {
                        continue;
                    }
                    // Drops the trailing comma, so "11,12," becomes "11,12".
                    dynamicIds.deleteCharAt(dynamicIds.length() - 1);
                    String idList = dynamicIds.toString();
                    // True only when every appended id printed as empty text: one such issue gives
                    // "," and then "" after trimming.
                    if (TextUtils.isEmpty(idList)) {
                        continue;
                    }
                    // subscribe is the outer row's adapter position plus one, so a row at position
                    // 0 logs "1"; company_id comes from the child being logged.
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(context)
                            .setActionType(8)
                            .setEventName("moduleExposure")
                            .setCurPage("rows")
                            .addCustomParam("research_id_list", idList)
                            .addCustomParam("page_position", "\u81ea\u9009_\u6295\u7814\u5217\u8868\u9875_\u63a8\u8350\u80a1\u7968\u6a21\u5757\u66dd\u5149")
                            .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                            .addCustomParam("company_id", item.company_info.companyId)
                            .build());
                }
            }
        };
        // The listener follows the nested list's scrolling; setData and the load callbacks also
        // call it directly.
        recyclerView.addOnScrollListener(exposureListener);
    }

    private void applyStyle(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // The background is this dark standard color at 40 percent alpha in a rectangle with 12dp
        // corners, converted to pixels.
        int bgColor = ColorUtils.getColor(context, R.color.pro_standard_black_222429_dark);
        Drawable background = DrawableFactory.roundRectDrawable(ConvertUtils.dp2px(12f), com.blankj.utilcode.util.ColorUtils.setAlphaComponent(bgColor, 0.4f));
        recyclerView.setBackground(background);

        int dividerDrawable = ColorUtils.getDividerDrawableRes();
        RecyclerViewDivider divider = new RecyclerViewDivider.DividerBuilder(context)
                .setEndSkipCount(1)
                .setDrawableRes(dividerDrawable)
                .build();
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        RecyclerView rv = (RecyclerView) itemView;
        // Old decorations go first because applyStyle adds a new divider; without this, dividers
        // would stack on every mode change.
        ColorUtils.removeItemDecorations(rv);
        ColorUtils.refreshHeaderViews(childAdapter);
        ColorUtils.refreshFooterViews(childAdapter);
        ColorUtils.clearRecycledViews(rv);
        // 背景等
        applyStyle(rv);
    }

    @Override
    public List<Company> getCompanies() {
        // Returns an empty list rather than null when there is no data, and skips null entries or
        // ones without company_info, so the result can be shorter than recommend_company.
        if (data == null || ObjectUtils.isEmpty(data.recommend_company)) {
            return Collections.emptyList();
        }
        List<Company> result = new ArrayList<>(data.recommend_company.size());
        for (RecommendCompany rc : data.recommend_company) {
            if (rc == null || rc.company_info == null) {
                continue;
            }
            result.add(rc.company_info);
        }
        return result;
    }

    @Override
    public void setCompanies(List<Company> companies) {
        RecyclerView rv = (RecyclerView) itemView;
        // Only child rows currently attached to the RecyclerView are visited, so off-screen
        // companies are not updated here.
        for (int i = 0, count = rv.getChildCount(); i < count; i++) {
            View childView = rv.getChildAt(i);
            RecyclerView.ViewHolder vh = rv.getChildViewHolder(childView);
            if (!(vh instanceof CompanyRowHolder)) {
                continue;
            }
            CompanyRowHolder companyRowHolder = (CompanyRowHolder) vh;
            Company company = companyRowHolder.getCompany();
            // The first update with the same companyId decides the row; null entries are skipped.
            for (Company newCompany : companies) {
                if (newCompany == null || !Objects.equals(company.companyId, newCompany.companyId)) {
                    continue;
                }
                // 没任何变化
                if (Objects.equals(company.share_price, newCompany.share_price)
                        && Objects.equals(company.quote_change, newCompany.quote_change)) {
                    break;
                }
                // An update with, say, the same share_price but a different quote_change reaches
                // here and replaces the row's company.
                companyRowHolder.setCompany(newCompany);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        if (exposureListener == null) {
            return;
        }
        // Pairs with onFinish: positions are collected when a load starts and refreshed against
        // the list when it ends.
        exposureListener.collectAllPositions();
    }

    @Override
    public void onFinish() {
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        RecyclerView rv = (RecyclerView) itemView;
        if (exposureListener == null) {
            return;
        }
        exposureListener.refreshExposure(rv);
    }

    @Override
    public void setData(Dynamic data) {
        super.setData(data);
        // Replaces the child rows with this item's recommend_company list.
        childAdapter.setNewData(data.recommend_company);
        Bundle arguments = childAdapter.getArguments();
        // The position is rewritten on every bind because holders are reused across rows.
        arguments.putInt("com.galnera.arg_position", getAdapterPosition());
        // 更新曝光
        exposureListener.collectAllPositions();
    }
}
