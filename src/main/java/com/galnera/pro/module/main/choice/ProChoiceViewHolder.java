/*
 * Binds one ProChoice item in a recycler list: a company header, a title, a rich-text body and a
 * nested content list, with abstract hooks for subclasses to fill the company and moment areas.
 * setData drives the whole bind in a fixed order and shares the bound item (data) and the content
 * builder (contentSpan) with the span click handlers. The body gets a trailing see-detail link
 * when the item has a URL, and long collapsed bodies are cut short with an inline expand link that
 * re-renders them in full. In simplify mode the content list is hidden and its height is measured
 * off-screen and stored on the item; tapping the expand wrapper leaves simplify mode. Company and
 * expand taps open screens and send analytics events.
 */
package com.galnera.pro.module.main.choice;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.viewbinder.ContentListViewBinder;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import app.router.WebPageRouter;
import app.tracking2.EventTracker;
import darkmode.DarkModeAware;

/**
 * Subclasses supply the company header and moment info through the abstract methods; the empty
 * protected hooks let them add views at fixed points of setData.
 */
public abstract class ProChoiceViewHolder extends BaseAdvancedViewHolder<ProChoice> implements DarkModeAware {
    private static final String TAG = "ProChoiceViewHolder";

    @Bind(R.id.ll_company_info)
    protected ViewGroup mCompanyInfoLl;
    @Nullable
    @Bind(R.id.view_expand_wrapper)
    View         mExpandWrapperView;
    @Bind(R.id.tv_title)
    public  TextView     mTitleTv;
    @Bind(R.id.tv_time)
    protected TextView       mTimeTv;
    @Nullable
    @Bind(R.id.tv_expand)
    TextView                mExpandTv;
    @Bind(R.id.tv_content)
    TextView                mContentTv;
    @Bind(R.id.rv_content_list)
    protected RecyclerView           mContentListRv;
    /**
     * Drives the nested content list: it is attached to itemView once in the constructor and is
     * given new arguments, expand state, URL, images and summaries on every setData.
     */
    private final  ContentListViewBinder   contentBinder = new ContentListViewBinder();
    protected      cn.refactor.viewbinder.ViewBinder<Company>     companyBinder;


    /**
     * Cached see-detail label, loaded lazily by getSeeDetailText.
     */
    private String                 seeDetailText;
    /**
     * Body text of the item last bound, as returned by the model; bindContent edits it in place,
     * and applyExpandSpan and ExpandSpan read it later at tap time.
     */
    private SpannableStringBuilder contentSpan;

    public ProChoiceViewHolder(View itemView) {
        super(itemView);

        // A transparent highlight keeps a link tap from painting a coloured box over the text;
        // LinkMovementMethod is what routes taps to the ClickableSpans set on the body.
        mContentTv.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // 公司
        ViewClickUtils.setDefaultDebouncedClickListener(mCompanyInfoLl,
                this::onCompanyInfoClick
        );


        // 列表
        contentBinder.attachView(itemView);

        // 操作
        if (mExpandWrapperView != null) {
            // The wrapper is optional in the layout, so only layouts that include it get the
            // expand click.
            ViewClickUtils.setDefaultDebouncedClickListener(mExpandWrapperView,
                    this::onExpandClick
            );
        }
    }

    @Override
    public void setData(ProChoice data) {
        super.setData(data);

        // A null item returns here and leaves every view as it was from the previous bind.
        if (data == null) {
            return;
        }

        // Exactly one of the two abstract company hooks runs per bind.
        if (data.company == null) {
            onNoCompany();
        } else {
            bindCompanyInfo(data.company);
        }

        // bindTitle may set data.expand before the content list reads it at setExpanded below, so
        // the title must be bound first.
        onBindTop(data);
        bindTitle(data);
        bindContent(data);
        bindMomentInfo(data);
        onBindSubviews(data);

        // A new Bundle is built on every bind, so the binder gets the current item's id even when
        // this holder is recycled.
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", data.id);
        contentBinder.setArguments(bundle);
        contentBinder.bindViewHolder(this);
        // Reads data.expand after bindTitle, which forces it to true outside simplify mode; in
        // simplify mode the stored flag decides.
        contentBinder.setExpanded(data.expand);
        contentBinder.setLastUrl(data.url);
        contentBinder.setMomentImages(data.imgUrls);
        contentBinder.setData(data.summaryList);
        // Runs after the list has its data, so the posted height measurement sees the filled
        // adapter.
        updateContentListVisibility(data);

        onBindExtras(data);
        onBindBottom(data);
    }

    protected void onBindSubviews(ProChoice data) {

    }

    /**
     * Only updates the model; the views are not rebound until the next setData.
     */
    public void setExpand(boolean expand) {
        if (data != null) {
            data.expand = expand;
        }
    }

    protected void onBindTop(ProChoice data) {

    }

    protected void onBindExtras(ProChoice data) {

    }

    protected void onBindBottom(ProChoice data) {

    }

    /**
     * Called instead of bindCompanyInfo when the item has no company.
     */
    protected abstract void onNoCompany();

    protected abstract void bindMomentInfo(ProChoice data);

    /**
     * Receives the item's non-null company.
     */
    protected abstract void bindCompanyInfo(Company data);

    /**
     * Called with false by exitSimplifyMode, before the title is rebound.
     */
    protected void onSimplifyModeChanged(boolean simpleMode) {

    }

    @Override
    public void darkModeChange(boolean night) {
        contentBinder.darkModeChange(night);
    }

    /**
     * Normalises the body so it ends with the see-detail label exactly when the item has a URL,
     * then renders it collapsed or in full.
     */
    private void bindContent(ProChoice data) {
        if (data == null) {
            return;
        }
        contentSpan = data.getContentSpannableStringBuilder();
        if (contentSpan == null) {
            return;
        }
        String text = contentSpan.toString();
        // Strips a label left over from an earlier bind of the same builder, so rebinding never
        // doubles it. Example: body "abc" plus a 4-character label gives length 7 and lastLfIndex
        // 3, so the last 4 characters are removed.
        int lastLfIndex = text.length() - getSeeDetailText().length();
        if (lastLfIndex >= 0 && text.substring(lastLfIndex).equals(getSeeDetailText())) {
            contentSpan.replace(lastLfIndex, text.length(), "");
        }
        // TextUtils.isEmpty treats both a null and an empty URL as having no link.
        if (!TextUtils.isEmpty(data.url)) {
            contentSpan.append(getSeeDetailText());
        }
        setContentText(mContentTv, contentSpan, data.collapse);
    }

    /**
     * Loaded from resources on first use and then reused; an empty result is fetched again on the
     * next call.
     */
    private String getSeeDetailText() {
        if (TextUtils.isEmpty(seeDetailText)) {
            seeDetailText = context.getString(R.string.pro_choice_see_detail);
        }

        return seeDetailText;
    }

    /**
     * Shows the expand label and collapses the list only when the item has a non-empty title and
     * is in simplify mode; every other case hides the label and expands the list.
     */
    protected final void bindTitle(ProChoice data) {
        if (data == null) {
            mTitleTv.setText(null);
            mTitleTv.setVisibility(View.GONE);
            return;
        }

        mTitleTv.setText(data.title);

        if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(data.title) && data.isSimplifyMode) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mExpandTv);
            contentBinder.setExpanded(false);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mExpandTv);
            // The assignment writes true into data.expand and passes that same value to the
            // binder, so later reads of data.expand see the expanded state.
            contentBinder.setExpanded(data.expand = true);
            contentBinder.notifyDataSetChanged();
        }
    }

    /**
     * Resets the list to wrap its content at full opacity and, the first time an item is seen,
     * records its height in data.contentAreaHeight.
     */
    private void updateContentListVisibility(@NonNull ProChoice data) {
        if (data == null) {
            return;
        }
        // A contentAreaHeight of zero or less means the list has not been measured yet; both
        // branches set the same visibility, and only that case schedules a measurement.
        if (data.isSimplifyMode) {
            if (data.contentAreaHeight <= 0) {
                mContentListRv.setVisibility(View.GONE);
                // While hidden, the list gets no layout pass, so its height is measured by hand on
                // a later message.
                mContentListRv.post(() -> measureContentHeight(data));
            } else {
                mContentListRv.setVisibility(View.GONE);
            }
        } else {
            if (data.contentAreaHeight <= 0) {
                mContentListRv.setVisibility(View.VISIBLE);
                // Posted so the height is read after this bind, once the list has had a chance to
                // be laid out.
                mContentListRv.post(() -> updateContentHeight(data));
            } else {
                mContentListRv.setVisibility(View.VISIBLE);
            }
        }
        // The cast requires the list's parent to be a LinearLayout; any other parent throws
        // ClassCastException here and in both height methods.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentListRv.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentListRv.setLayoutParams(lp);
        mContentListRv.setAlpha(1.0f);
    }

    /**
     * Measures the hidden list off-screen at a fixed width of the screen width minus 48dp.
     */
    private void measureContentHeight(ProChoice data) {
        int wSpec = View.MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48.0F), View.MeasureSpec.EXACTLY);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST leaves the height
        // effectively unbounded.
        int hSpec = View.MeasureSpec.makeMeasureSpec(
                (1 << 30) - 1, View.MeasureSpec.AT_MOST);
        mContentListRv.measure(wSpec, hSpec);

        // Adds the vertical margins to the height and keeps the result only if it is larger than
        // the stored value, so the figure never shrinks. Example: measured 300 px with margins of
        // 8 and 12 over a stored 250 gives 320.
        data.contentAreaHeight = Math.max(data.contentAreaHeight,
                mContentListRv.getMeasuredHeight()
                + ((LinearLayout.LayoutParams) mContentListRv.getLayoutParams()).topMargin
                + ((LinearLayout.LayoutParams) mContentListRv.getLayoutParams()).bottomMargin
        );
    }

    /**
     * Same sum as measureContentHeight, but taken from the laid-out height of the visible list.
     */
    private void updateContentHeight(ProChoice data) {
        data.contentAreaHeight = Math.max(data.contentAreaHeight,
                mContentListRv.getHeight()
                + ((LinearLayout.LayoutParams) mContentListRv.getLayoutParams()).topMargin
                + ((LinearLayout.LayoutParams) mContentListRv.getLayoutParams()).bottomMargin
        );
    }

    /**
     * Colours the trailing see-detail label and makes it open data.url, reading the model at tap
     * time rather than at bind time.
     */
    private void applyExpandSpan(TextView tv) {
        if (tv == null) {
            return;
        }
        if (contentSpan == null || context == null) {
            return;
        }
        String text = contentSpan.toString();
        // Only style the content when it ends with the "see detail" text
        int suffixStart = text.length() - getSeeDetailText().length();
        if (suffixStart < 0 || !text.substring(suffixStart).equals(getSeeDetailText())) {
            return;
        }
        int start = text.length() - getSeeDetailText().length();
        int end = text.length();
        // The colour covers the whole label; the click span below stops one character short of its
        // end.
        contentSpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_blue_1f9ce4)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        contentSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (data == null) {
                    return;
                }

                ProChoice data = ProChoiceViewHolder.this.data;
                String url = data.url;
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    url = "http://" + url;
                }
                WebPageRouter.openUrlWithTitle(context, url, "");
                if (mContentTv != null) {
                    // The body is disabled for one second after the page opens; the main-thread
                    // handler turns it back on.
                    mContentTv.setEnabled(false);
                    App.getMainHandler().postDelayed(
                            () -> enableContent(), 1000L
                    );
                }
            }

            private void enableContent() {
                if (mContentTv != null) {
                    mContentTv.setEnabled(true);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Setting the movement method again keeps the span clickable on whatever TextView is
        // passed in, not only mContentTv.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(contentSpan);
    }

    /**
     * Chooses between the full body and a truncated preview; the full path always goes through
     * applyExpandSpan.
     */
    private void setContentText(
            TextView tv,
            SpannableStringBuilder contentSpan,
            boolean collapse
    ) {
        if (tv == null || context == null) {
            return;
        }

        if (TextUtils.isEmpty(contentSpan)) {
            tv.setText(null);
            return;
        }

        // Works on a copy, so truncation never changes contentSpan, which the full render and
        // ExpandSpan still need.
        SpannableStringBuilder displaySpan = new SpannableStringBuilder(contentSpan);
        TextPaint paint = tv.getPaint();
        // Lines are broken at the display width minus 53dp, so the line count follows that width
        // rather than the view's own width.
        int maxLineWidth = context.getResources().getDisplayMetrics().widthPixels - CommonUtils.dipToPx(context, 53);
        StaticLayout layout = new StaticLayout(displaySpan, paint, maxLineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);

        // Long collapsed content is cut after ten lines and ends with an expand link
        if (collapse) {
            // Only bodies of more than twelve lines are cut, so a body of eleven or twelve lines
            // is shown whole. Example: with 15 lines, getLineStart(10) is the offset where the
            // eleventh line begins, and everything from there on is replaced by the suffix.
            if (layout.getLineCount() > 12) {
                int start = layout.getLineStart(10);
                // The suffix is a newline, a holder text and the open text; the offsets below
                // count back from the end of the text using the suffix length.
                String suffixChars = "\n" + context.getString(R.string.pro_choice_content_holder_text) + context.getString(R.string.pro_choice_content_open_text);
                displaySpan.delete(start, displaySpan.length());
                displaySpan.append(suffixChars);
                String fullText = displaySpan.toString();
                Drawable space = context.getResources().getDrawable(R.drawable.pro_shape_content_trans_holder);
                space.setBounds(0, 0, maxLineWidth, CommonUtils.dipToPx(getContext(), 4.0f));
                // The image span covers the single character right after the newline (suffix
                // offset 1) and draws there a drawable as wide as the line and 4dp high.
                displaySpan.setSpan(new CenteredImageSpan(space),
                        fullText.length() - (suffixChars.length() - 1), fullText.length() - (suffixChars.length() - 2),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );

                // The colour runs from that same character to the end of the text.
                int colorStart = fullText.length() - (suffixChars.length() - 1);
                displaySpan.setSpan(new ForegroundColorSpan(ColorUtils.getColor(context, R.color.pro_standard_blue_1f9ce4)),
                        colorStart,
                        fullText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // The tap target covers three characters, from four before the end up to one
                // before the end.
                displaySpan.setSpan(new ExpandSpan(),
                        fullText.length() - 4,
                        fullText.length() - 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );


                tv.setText(displaySpan);
            } else {
                // Short bodies are shown whole from the field rather than the copy, and still get
                // the see-detail link.
                tv.setText(this.contentSpan);
                applyExpandSpan(tv);
            }
        } else {
            tv.setText(this.contentSpan);
            applyExpandSpan(tv);
        }
    }

    /**
     * Returns early when the item is already out of simplify mode, though expandAll still tracks
     * the tap.
     */
    private void exitSimplifyMode(ProChoice data) {
        if (!data.isSimplifyMode) {
            return;
        }
        data.isSimplifyMode = false;
        // columnAdIsShow becomes true only when the holder's arguments name ProChoiceFragment as
        // the hosting class.
        data.columnAdIsShow = TextUtils.equals(getArguments().getString("com.galnera.arg_class_name"), ProChoiceFragment.class.getName());
        onSimplifyModeChanged(false);

        // Rebinding the title with isSimplifyMode false hides the expand label and expands the
        // list.
        bindTitle(data);
    }

    /**
     * Leaves simplify mode first; both analytics calls fire on every expand tap, even when the
     * item was already expanded.
     */
    private void expandAll(ProChoice data) {
        exitSimplifyMode(data);
        EventTracker.track(
                "fine_editing", "列表展开全部，点击次数"
        );
        trackExpandClick();
    }

    /**
     * Ignores taps until an item with a company is bound.
     */
    private void onCompanyInfoClick(View v) {
        if (getData() == null || getData().company == null) {
            return;
        }

        CompanyDetailActivity.start(getContext(), getData().company.companyId);
        // Any moment_update_num above zero is reported as having research.
        trackCompanyClick(getData().company.moment_update_num > 0);
        EventTracker.track(
                "fine_editing", "股票名称点击次数"
        );
    }

    private void onExpandClick(View v) {
        ProChoice data = getData();
        if (data == null) {
            return;
        }
        expandAll(data);
    }

    /**
     * Sends one moduleClick event whose parameters depend on the current page name; items without
     * an id, and pages other than the three named here, send nothing.
     */
    private void trackExpandClick() {
        try {
            String fineEditingId = data.id;
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(fineEditingId)) {
                return;
            }
            String currentPageName = HaUtils.getActivityPageName(getContext());
            if ("fine_editing_index".equals(currentPageName)) {
                HaUploader.addLog(
                        LogBuilderFactory.create()
                                .from(getContext())
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("button_name", "展开")
                                .addCustomParam("fine_editing_id", fineEditingId)
                                .addCustomParam("page_position", "展开/收起")
                                .addCustomParam("tracking_id", "a1d2374d7833bfac06553a31f9f1b05b")
                                .build()
                );
            } else if ("industry_insight".equals(currentPageName) || "you_shu_industry_detail".equals(currentPageName)) {
                // For these two pages the industry id comes from the arguments of the fragment
                // that hosts this row.
                Fragment f = FragmentManager.findFragment(itemView);
                String industryId = f.getArguments().getString("com.galnera.arg_id");
                HaUploader.addLog(
                        LogBuilderFactory.create()
                                .from(getContext())
                                .setActionType(1)
                                .setEventName("moduleClick")
                                .addCustomParam("sec_tab_name", "行业动态")
                                .addCustomParam("tab_name", "展开")
                                .addCustomParam("industry_id", industryId)
                                .addCustomParam("fine_editing_id", fineEditingId)
                                .addCustomParam("page_position", "展开/收起")
                                .addCustomParam("tracking_id", "f07f94c9e3f31f260d93a2b11383b062")
                                .build()
                );

            } else {
                // Here the industry id comes from the hosting activity's intent instead.
                if ("industry_trends".equals(currentPageName)) {
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(itemView.getContext());
                    String industryId = activity.getIntent().getStringExtra("com.galnera.arg_id");
                    HaUploader.addLog(
                            LogBuilderFactory.create()
                                    .from(getContext())
                                    .setActionType(1)
                                    .setEventName("moduleClick")
                                    .addCustomParam("sec_tab_name", "行业动态")
                                    .addCustomParam("tab_name", "展开")
                                    .addCustomParam("industry_id", industryId)
                                    .addCustomParam("fine_editing_id", fineEditingId)
                                    .addCustomParam("page_position", "展开/收起")
                                    .addCustomParam("tracking_id", "fef91a9a5b5f7b2fbfd3c618cfc17ae3")
                                    .build()
                    );
                }
            }
        } catch (Exception e) {
            // Any failure, such as a row outside a fragment or null arguments, is printed and
            // dropped, so the tap itself still completes.
            e.printStackTrace();
        }
    }

    private void trackCompanyClick(boolean hasResearch) {
        try {
            // subscribe carries the 1-based list position: adapter position 0 is sent as "1", and
            // a holder with no position sends "0".
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("page_position", "快点-股票")
                            .addCustomParam("company_id", getData().company.companyId)
                            .addCustomParam("is_research", hasResearch ? "有" : "无")
                            .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                            .build()
            );
        } catch (Exception e) {
            // The detail page has already been opened by this point; a tracking failure is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Tap target at the end of a collapsed preview; as an inner class it reads the holder's
     * current data and contentSpan at tap time.
     */
    class ExpandSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Clearing collapse on the model keeps the item expanded if it is rebound; the full
            // text is then rendered with the see-detail link.
            ProChoiceViewHolder.this.data.collapse = false;
            setContentText(mContentTv, contentSpan, false);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
