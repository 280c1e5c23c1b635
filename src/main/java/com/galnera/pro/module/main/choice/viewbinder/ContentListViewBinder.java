/*
 * Renders a list of summary paragraphs in a RecyclerView and measures each one with a reference
 * TextView's paint, so running line counts decide where an expand point falls. onViewCreated must
 * run first, because it binds the views, creates the adapter and adds the image footer that the
 * other methods rely on. onDataBinding copies the data and measures every non-null summary to set
 * the line-ten and expand flags. It then calls resetSummaryFlags and updateCollapseView before
 * handing the list to the adapter. bindViewHolder stores the owning holder, which decides whether
 * a collapse footer is built; a click on that footer switches the holder into simplified mode, and
 * expandContent restores hidden summaries and reopens the holder.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.event.subevent.QuickPointSwitchEvent;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.choice.ChoiceContentListAdapter;
import com.galnera.pro.module.main.choice.ProChoiceListViewHolder;
import com.galnera.pro.module.main.choice.ProChoiceViewHolder;
import com.galnera.pro.module.main.choice.bean.ChoiceSummary;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.youshu.IndustryTrendsActivity;
import com.galnera.pro.module.youshu.PlateDetailActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.Logger;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import darkmode.DarkModeAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentListViewBinder extends LifecycleViewBinder<List<ChoiceSummary>> implements DarkModeAware {

    public static final String TAG  = "ContentListViewBinder";
    /**
     * Gates the per-summary line-count log in onDataBinding; being a true constant, that log is
     * always written.
     */
    private static final boolean LOG_ENABLED = true;
    // entity
    private List<ChoiceSummary> summaries = new ArrayList<>();
    /**
     * Summaries taken out of the visible list; refreshList appends them back after the shown ones,
     * and each data bind clears it.
     */
    private List<ChoiceSummary> hiddenSummaries = new ArrayList<>();
    /**
     * Footer images, set through setMomentImages and read during data binding; an empty list also
     * drops the collapse view's bottom padding to 0.
     */
    private List<MomentImageEntity> momentImages;
    private Context context;

    private ChoiceContentListAdapter adapter;
    private ImageViewBinder imageBinder;
    private ProChoiceViewHolder viewHolder;

    /**
     * Forced to true at the start of every data bind, cleared by the collapse click and set again
     * by expandContent.
     */
    public boolean expanded;
    /**
     * Set once a summary crosses the 12-line mark in the measuring loop; every later summary in
     * the same pass then gets isShowItem false.
     */
    public boolean hasExpandItem;
    /**
     * When non-empty, the last summary receives this url with showLink true, both in the measuring
     * loop and in resetSummaryFlags.
     */
    public String lastUrl;

    /**
     * Running total of measured lines over the non-null summaries processed so far, reset to 0 at
     * the start of each bind.
     */
    public int lineCounter;
    /**
     * Ensures only the first summary whose running total reaches 10 lines is marked isLineNumTen.
     */
    public boolean lineTenReached;

    @Bind(R.id.rv_content_list)
    RecyclerView mContentListRv;
    @Bind(R.id.tv_content)
    TextView mContentTv;

    /**
     * The image footer added here stays in the footer layout, and later code treats footer child 0
     * as the collapse view only when it is a DnTextView.
     */
    @Override
    protected void onViewCreated(@NonNull View root) {
        ButterKnife.bind(this, root);
        context = root.getContext();
        adapter = new ChoiceContentListAdapter(this);
        mContentListRv.setNestedScrollingEnabled(false);
        mContentListRv.setAdapter(adapter);
        imageBinder = new ImageViewBinder();
        // Inflated with a null parent, so the layout params are built by hand below with an 18dp
        // bottom margin.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.choice_item_image_footer, null);
        int bottom = ConvertUtils.dp2px(18);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, bottom);
        view.setLayoutParams(layoutParams);
        imageBinder.attachView(view);
        adapter.addFooterView(view);
    }

    @Override
    protected void onDataBinding(@NonNull View view, List<ChoiceSummary> data) {
        /* 首次进入时时展开的 */
        expanded = true;
        // Works on a copy, so removing hidden summaries never changes the caller's list structure;
        // null data becomes an empty list.
        summaries = new ArrayList<>(data == null ? Collections.emptyList() : data);
        if (getArguments() != null) {
            adapter.setArguments(getArguments());
        }
        if (ObjectUtils.isEmpty(summaries)) {
            mContentListRv.setVisibility(View.GONE);
        } else {
            mContentListRv.setVisibility(View.VISIBLE);
        }
        // State from the previous bind is reset here, so rebinding the same binder counts lines
        // from zero again.
        lineCounter = 0;
        hasExpandItem = false;
        lineTenReached = false;
        hiddenSummaries.clear();
        if (ObjectUtils.isEmpty(summaries)) {
            return;
        }
        for (int i = 0; i < summaries.size(); i++) {
            ChoiceSummary summary = summaries.get(i);
            // Null entries add no lines, so startLineNum counts only non-null summaries.
            if (summary == null) {
                continue;
            }
            // showLink is cleared first, so a summary that was last in an earlier bind loses its
            // link; only the final position gets one, and only when lastUrl is set.
            summary.showLink = false;
            if (i == summaries.size() - 1 && !TextUtils.isEmpty(lastUrl)) {
                summary.url = lastUrl;
                summary.showLink = true;
            }
            TextPaint textPaint = mContentTv.getPaint();
            int maxWidth;
            // The wrap width is the screen width minus 62dp with a style indicator, otherwise
            // minus 48dp; a different offset moves line breaks and so every count below.
            if (summary.shouldShowStyleIndicator()) {
                maxWidth = context.getResources().getDisplayMetrics().widthPixels - CommonUtils.dipToPx(context, 62f);
            } else {
                maxWidth = context.getResources().getDisplayMetrics().widthPixels - CommonUtils.dipToPx(context, 48f);
            }
            // StaticLayout wraps the paragraph with the reference TextView's paint, no extra
            // spacing and font padding included; the layout is kept on the summary.
            summary.staticLayout = new StaticLayout(summary.getContentSpannableStringBuilder(), textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            int lineCount = summary.staticLayout.getLineCount();
            summary.lineNum = lineCount;
            // Example: paragraphs of 4, 5 and 3 lines get startLineNum 0, 4 and 9, and lineCounter
            // ends at 4, 9 and 12.
            summary.startLineNum = lineCounter;
            lineCounter += lineCount;
            if (!lineTenReached) {
                // In the example the third paragraph is the first to reach 10, so it gets
                // isLineNumTen true and lineNumTenIndex 10 - 9 = 1.
                summary.isLineNumTen = (lineCounter >= 10);
                if (summary.isLineNumTen) {
                    lineTenReached = true;
                    summary.lineNumTenIndex = 10 - summary.startLineNum; // 第10行所在段落的行索引（从0开始）
                }
            }
            // Only the first paragraph whose running total reaches 12 can get the expand marker;
            // in the example that is the third, at 12.
            summary.isShowExpand = !hasExpandItem && lineCounter >= 12;
            if (LOG_ENABLED) {
                StringBuilder builder = new StringBuilder();
                // The log line shows a short prefix of the text followed by the counts and flags
                // just computed.
                builder.append("文本行数计算-->> ").append("内容简介：").append(summary.contentSpannableStringBuilder.length() > 5 ? summary.contentSpannableStringBuilder.subSequence(0, 4).toString() : summary.contentSpannableStringBuilder.toString());
                builder.append(" line：").append(lineCount);
                builder.append(" startLineNum：").append(summary.startLineNum);
                builder.append(" isLineNumTen：").append(summary.isLineNumTen);
                builder.append(" lineNumTenIndex：").append(summary.lineNumTenIndex);
                builder.append(" isShowExpand：").append(summary.isShowExpand);
                Logger.logInfo(TAG, builder.toString());
            }
            if (summary.isShowExpand) {
                if (summary.startLineNum == 10 || summary.startLineNum == 11) {
                    ChoiceSummary lastSummary = summaries.get(i - 1);
                    if (lastSummary != null) {
                        lastSummary.isShowExpand = true;
                    }
                    summary.isShowExpand = false;
                    /* 把正要展示的条目隐藏掉*/
                    summary.isShowItem = false;
                }
                // Set even when the marker moved back, so the else branch hides every later
                // summary.
                hasExpandItem = true;
            } else {
                if (hasExpandItem) {
                    summary.isShowItem = false;
                }
            }

        }
        // expanded was set at the top, so this branch clears the visibility, expand, line-ten and
        // link flags computed above, while lineNum, startLineNum, lineNumTenIndex and staticLayout
        // keep their measured values.
        if (expanded) {
            /* 首次进入的时时展开 */
            resetSummaryFlags();
            /* 更新折叠的view */
            updateCollapseView();
        } else {
            // Walks backwards so removing index i doesn't shift the indexes still to visit, and
            // add(0) keeps hidden summaries in their original order.
            for (int i = summaries.size() - 1; i >= 0; i--) {
                ChoiceSummary summary = summaries.get(i);
                if (summary != null) {
                    if (!summary.isShowItem) {
                        hiddenSummaries.add(0, summary);
                        summaries.remove(i);
                    }
                }
            }

        }
        adapter.setNewData(summaries);
        // Images are read as currently set, so setMomentImages must precede this bind for them to
        // appear.
        imageBinder.setData(momentImages);
    }

    /**
     * Runs from the debounced click on the collapse footer and does nothing without a holder or
     * holder data. Otherwise it marks this binder and the ProChoice collapsed and simplified,
     * hands a QuickPointSwitchEvent(true) directly to a list holder, then records the click.
     */
    private void onCollapseClick(View view) {
        if (viewHolder != null) {
            ProChoice data = (ProChoice) viewHolder.getData();
            if (data == null) {
                return;
            }
            expanded = false;
            data.expand = false;
            data.isSimplifyMode = true;
            if (this.viewHolder instanceof ProChoiceListViewHolder) {
                QuickPointSwitchEvent event = new QuickPointSwitchEvent(true);
                ((ProChoiceListViewHolder) this.viewHolder).onQuickPointSwitchEvent(event);
            }
            trackCollapse();
        }
    }

    /**
     * Makes every non-null summary visible, clears its expand, line-ten and link flags, and
     * reapplies lastUrl to the last position; null entries are skipped and an empty list is a
     * no-op.
     */
    private void resetSummaryFlags() {
        if (!ObjectUtils.isEmpty(summaries)) {
            for (int i = 0; i < summaries.size(); i++) {
                ChoiceSummary summary = summaries.get(i);
                if (summary != null) {
                    summary.isShowItem = true;
                    summary.isShowExpand = false;
                    summary.isLineNumTen = false;
                    summary.showLink = false;
                    if (i == summaries.size() - 1 && !TextUtils.isEmpty(lastUrl)) {
                        summary.url = lastUrl;
                        summary.showLink = true;
                    }
                }
            }
        }
    }

    /**
     * Returns early on an empty list or before onViewCreated has built the adapter; otherwise
     * hidden summaries are appended after the visible ones, flags are reset and the list goes back
     * to the adapter.
     */
    private void refreshList() {
        if (ObjectUtils.isEmpty(summaries)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (!ObjectUtils.isEmpty(hiddenSummaries)) {
            summaries.addAll(hiddenSummaries);
        }
        resetSummaryFlags();
        adapter.setNewData(summaries);
    }

    /**
     * 移除折叠的view
     */
    public void removeCollapseView() {
        // Removes footer child 0 only when it is a DnTextView, the type updateCollapseView
        // creates; the image footer or an empty footer layout is left as is.
        ViewGroup headerView = adapter.getFooterLayout();
        if (headerView != null && headerView.getChildCount() != 0) {
            View view = headerView.getChildAt(0);
            if (!(view instanceof DnTextView)) {
                return;
            }
            DnTextView collapseView = (DnTextView) view;
            adapter.removeFooterView(collapseView);
            return;
        }
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        updateCollapseColor(isDarkMode);
    }

    /**
     * Sets the same color resource for both modes on the collapse view, and leaves the footer
     * untouched when child 0 is missing or not a DnTextView.
     */
    public void updateCollapseColor(boolean isDarkMode) {
        ViewGroup headerView = this.adapter.getFooterLayout();
        if (headerView == null || headerView.getChildCount() == 0) {
            return;
        }
        View view = headerView.getChildAt(0);
        if (!(view instanceof DnTextView)) {
            return;
        }
        ((DnTextView) view).setTextColorSupport(R.color.pro_color_5_dark);
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public BaseQuickAdapter<ChoiceSummary, ChoiceContentListAdapter.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * The next onDataBinding overwrites this with true.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Restores the full list before setting expanded and expanding the holder; with an empty list
     * refreshList returns early but the holder is still expanded.
     */
    public void expandContent() {
        refreshList();
        expanded = true;
        if (this.viewHolder != null) {
            this.viewHolder.setExpand(true);
        }
    }

    public void setMomentImages(List<MomentImageEntity> momentImages) {
        this.momentImages = momentImages;
    }

    public void setLastUrl(String lastUrl) {
        this.lastUrl = lastUrl;
    }
    /**
     * Needs mContentListRv, so it must follow onViewCreated, and it should precede onDataBinding
     * because updateCollapseView builds the footer only for a ProChoiceListViewHolder. Old
     * decorations are removed first so repeated calls don't stack dividers.
     */
    public void bindViewHolder(ProChoiceViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        /* 先清除旧的分割线，再重新添加 */
        ProDetailUtils.removeAllItemDecorations(mContentListRv);
        // For a list holder the divider's end skip count is 1, otherwise 0; dividers are
        // transparent, 16 in size and skip both edges.
        boolean isShowCollapseView = this.viewHolder instanceof ProChoiceListViewHolder;
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider
                .DividerBuilder(getContext())
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(android.R.color.transparent)
                .setEndSkipCount(isShowCollapseView ? 1 : 0)
                .setDividerSize(16f)
                .build();
        mContentListRv.addItemDecoration(recyclerViewDivider);
    }
    /**
     * 更新折叠view的边距，头部首个view不是折叠view时创建折叠view
      */
    public void updateCollapseView() {
        // Only a ProChoiceListViewHolder gets a collapse footer, and nothing happens while the
        // footer layout is missing or empty, so this relies on the image footer from
        // onViewCreated.
        if (!(viewHolder instanceof ProChoiceListViewHolder)) {
            return;
        }
        // 没有图片时底部边距为0
        int top = ConvertUtils.dp2px(ObjectUtils.isEmpty(momentImages) ? 0 : 12);
        int hor = ConvertUtils.dp2px(8);
        ViewGroup headerView = adapter.getFooterLayout();
        if (headerView == null || headerView.getChildCount() == 0) {
            return;
        }
        View view = headerView.getChildAt(0);
        // An existing collapse view only has its padding refreshed, so repeated binds never add a
        // second one.
        if (view instanceof DnTextView) {
            ((TextView) view).setPadding(0, hor, hor, top);
            return;
        }
        // create
        DnTextView collapseView = new DnTextView(getContext());
        collapseView.setTextColorSupport(R.color.pro_color_5_dark);
        collapseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        collapseView.setText(getContext().getString(R.string.collapse));
        collapseView.setCompoundDrawablePadding(ConvertUtils.dp2px(4));
        collapseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        collapseView.setPadding(0, hor, hor, top);
        ViewUtils2.setRightDrawableRes(ColorUtils.resolveResId(getContext(), R.drawable.ic_up_dark), collapseView);
        // Inserted at index 0, ahead of the image footer, which is where the other methods look
        // for it.
        adapter.addFooterView(collapseView, 0);
        ViewClickUtils.setDefaultDebouncedClickListener(collapseView, this::onCollapseClick);

    }
    /**
     * Sends one moduleClick log whose parameters depend on the host activity: in
     * PlateDetailActivity the industry id comes from the enclosing fragment's arguments, in
     * IndustryTrendsActivity from the activity intent, and elsewhere only the button name and
     * entry id are sent. Missing arguments skip logging, and exceptions from these lookups, such
     * as a missing view or fragment, are caught and printed so the collapse click still completes.
     */
    private void trackCollapse() {
        try {
            BaseBundle arguments = getArguments();
            if (arguments == null) {
                return;
            }
            // The entry id is read from this binder's arguments under the same key later used for
            // the industry id.
            String entryId = arguments.getString("com.galnera.arg_id");
            Activity activity = ActivityUtils.getActivityByContext(getView().getContext());
            if (activity instanceof PlateDetailActivity) {
                Fragment fragment = ViewKt.findFragment(getView());
                HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1).setEventName("moduleClick")
                        .addCustomParam("sec_tab_name", "行业动态")
                        .addCustomParam("tab_name", "收起")
                        .addCustomParam("industry_id", fragment.getArguments().getString("com.galnera.arg_id"))
                        .addCustomParam("fine_editing_id", entryId)
                        .addCustomParam("page_position", "展开/收起")
                        .addCustomParam("tracking_id", "f07f94c9e3f31f260d93a2b11383b062")
                        .build());
            } else if (activity instanceof IndustryTrendsActivity) {
                HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1).setEventName("moduleClick")
                        .addCustomParam("sec_tab_name", "行业动态")
                        .addCustomParam("tab_name", "收起")
                        .addCustomParam("industry_id", activity.getIntent().getStringExtra("com.galnera.arg_id"))
                        .addCustomParam("fine_editing_id", entryId)
                        .addCustomParam("page_position", "展开/收起")
                        .addCustomParam("tracking_id", "fef91a9a5b5f7b2fbfd3c618cfc17ae3")
                        .build());
            } else {
                HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1).setEventName("moduleClick")
                        .addCustomParam("button_name", "收起")
                        .addCustomParam("fine_editing_id", entryId)
                        .addCustomParam("page_position", "展开/收起")
                        .addCustomParam("tracking_id", "a1d2374d7833bfac06553a31f9f1b05b")
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
