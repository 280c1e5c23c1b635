/*
 * Renders a recommendation card whose item view is itself a RecyclerView of recommended companies,
 * and logs which company rows get exposed. The constructor wires the inner adapter, layout
 * manager, styling and a full-exposure scroll listener. setData then fills the adapter and makes
 * the listener collect positions again. Through CompanyListHolder the holder hands out the shown
 * companies and takes back fresh quotes. Its load callbacks and dark-mode hook restart exposure
 * tracking and rebuild the styling.
 */
package com.galnera.pro.module.questionanwser;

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

public class ProRecommendCompanyViewHolder extends BaseAdvancedViewHolder<Dynamic> implements CompanyListHolder, LoadCallback, DarkModeAware {

    private ProRecommendCompanyAdapter      adapter;
    private ProDeepFullExposureListener exposureListener;

    public ProRecommendCompanyViewHolder(View itemView) {
        super(itemView);
        // When the row is not a RecyclerView, no adapter or listener is created, and both stay
        // null.
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        var listView = (RecyclerView) itemView;
        adapter = new ProRecommendCompanyAdapter();
        var arguments   = new Bundle();
        // The adapter's arguments carry this holder's class name; setData later adds the card
        // position to the same bundle.
        arguments.putString("com.galnera.arg_class_name", ProRecommendCompanyViewHolder.class.getName());
        adapter.setArguments(arguments);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(context));
        setupList(listView);
        // Exposed positions index the inner adapter's data. Each usable row logs once, with its
        // issues' moment ids joined by commas: moments 11 and 12 give research_id_list "11,12".
        this.exposureListener = new ProDeepFullExposureListener(listView) {

            @Override
            public void onExposedItems(@NonNull List<Integer> positions) {
                super.onExposedItems(positions);
                if (ObjectUtils.isEmpty(positions)) {
                    return;
                }
                if (ObjectUtils.isEmpty(ProRecommendCompanyViewHolder.this.adapter.getData())) {
                    return;
                }
                for (var i = 0; i < positions.size(); i++) {
                    var position = positions.get(i);
                    var value = ProRecommendCompanyViewHolder.this.adapter.getData().get(position);
                    if (value == null || value.company_info == null || ObjectUtils.isEmpty(value.issue_list)) {
                        continue;
                    }
                    var idBuilder = new StringBuilder();
                    for (Issue issue : value.issue_list) {
                        if (issue == null) {
                            continue;
                        }
                        idBuilder.append(issue.moment_id).append(",");
                    }
                    // A row whose issues were all null appended nothing, so it is skipped.
                    if (idBuilder.length() == 0) {
                        continue;
                    }
                    var moduleId = idBuilder.deleteCharAt(idBuilder.length() - 1).toString();
                    if (TextUtils.isEmpty(moduleId)) {
                        return;
                    }
                    HaUploader.addLog(LogBuilderFactory.create()
                            .from(ProRecommendCompanyViewHolder.this.context)
                            .setActionType(8)
                            .setEventName("moduleExposure")
                            .setModuleName("rows")
                            .addCustomParam("research_id_list", moduleId)
                            .addCustomParam("page_position", "自选_投研列表页_推荐股票模块曝光")
                            .addCustomParam("subscribe", String.valueOf(ProRecommendCompanyViewHolder.this.getAdapterPosition() + 1))
                            .addCustomParam("company_id", value.company_info.companyId)
                            .build());
                }
            }
        };
        listView.addOnScrollListener(exposureListener);
    }


    private void setupList(RecyclerView listView) {
        if (listView == null) {
            return;
        }
        // The background is a 12dp rounded rectangle in the standard dark colour at 40% alpha.
        var pColor = ColorUtils.getColor(context, R.color.pro_standard_black_222429_dark);
        listView.setBackground(DrawableFactory.roundRectDrawable(
                ConvertUtils.dp2px(12.0F),
                com.blankj.utilcode.util.ColorUtils.setAlphaComponent(pColor, 0.4f)));
        listView.addItemDecoration(new RecyclerViewDivider
                .DividerBuilder(context)
                .setEndSkipCount(1)
                .setDrawableRes(ColorUtils.getDividerDrawableRes())
                .build());
    }

    /**
     * Clears cached views, headers, footers and item decorations before calling setupList again.
     * This makes the rebuilt background and divider pick up the new colours without decorations
     * stacking.
     */
    @Override
    public void darkModeChange(boolean isDarkMode) {
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        var listView = (RecyclerView) itemView;
        ColorUtils.clearViewCache(listView);
        ColorUtils.resetHeaderViews(adapter);
        ColorUtils.resetFooterViews(adapter);
        ColorUtils.removeItemDecorations(listView);
        setupList(listView);
    }

    /**
     * Gathers company_info from each entry and skips null entries or entries without company info.
     * With no data or an empty list, it returns an empty list.
     */
    @Override
    public List<Company> getCompanies() {
        if (data == null || ObjectUtils.isEmpty(data.recommend_company)) {
            return Collections.emptyList();
        }
        var result = new ArrayList<Company>(data.recommend_company.size());
        for (RecommendCompany next : data.recommend_company) {
            if (next != null && next.company_info != null) {
                result.add(next.company_info);
            }
        }
        return result;
    }

    /**
     * Starting a load makes the listener collect all positions again; onFinish then refreshes
     * exposure on the list.
     */
    @Override
    public void onStart() {
        if (exposureListener == null) {
            return;
        }
        exposureListener.collectAllPositions();
    }

    @Override
    public void onFinish() {
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        var listView = (RecyclerView) itemView;
        if (exposureListener == null) {
            return;
        }
        exposureListener.refreshExposure(listView);
    }

    /**
     * Matches each visible CompanyRowHolder to the incoming company with the same companyId.
     * setCompany is called only when share_price or quote_change differ: a row at 10.0/+1% is left
     * alone for 10.0/+1%, but is replaced for 10.2/+3%.
     */
    @Override
    public void setCompanies(List<Company> companies) {
        var listView    = (RecyclerView) itemView;
        var childCount = listView.getChildCount();
        for (var i = 0; i < childCount; i++) {
            var view = listView.getChildAt(i);
            var viewHolder   = listView.getChildViewHolder(view);
            if (viewHolder instanceof CompanyRowHolder) {
                var holder = (CompanyRowHolder) viewHolder;
                var prev = holder.getCompany();
                for (Company company : companies) {
                    if (company == null || !Objects.equals(prev.companyId, company.companyId)) {
                        continue;
                    }
                    if (Objects.equals(prev.share_price, company.share_price) && Objects.equals(prev.quote_change, company.quote_change)) {
                        break;
                    }
                    holder.setCompany(company);
                    break;
                }
            }
        }
    }

    /**
     * Fills the inner adapter, stores this card's position in the adapter arguments and collects
     * exposure positions again. It expects non-null data and a RecyclerView item view, because the
     * adapter and listener exist only in that case.
     */
    @Override
    public void setData(Dynamic data) {
        super.setData(data);
        adapter.setNewData(data.recommend_company);
        var arguments = adapter.getArguments();
        arguments.putInt("com.galnera.arg_position", this.getAdapterPosition());
        exposureListener.collectAllPositions();
    }
}
