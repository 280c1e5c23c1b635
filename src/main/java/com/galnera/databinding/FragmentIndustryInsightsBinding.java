/*
 * Wraps an inflated fragment_industry_insights layout and exposes its twenty-five bound children
 * as typed final fields: a chart, several lists, many text views, two DnView views, a custom
 * widget and a ConstraintLayout Barrier. Instances come only from bind, called directly or through
 * either inflate overload, which inflates the layout and passes the root on. bind resolves each
 * child by ID in a fixed order and stops at the first one that is absent, reporting its resource
 * name in a NullPointerException. Only when all twenty-five are found does it call the private
 * constructor. The root is kept privately and reached through getRoot; no public field refers to
 * it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.galnera.R;
import com.galnera.pro.module.youshu.widget.IndustrySituationView;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIndustryInsightsBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to DnMultiStateLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final DnMultiStateLayout rootView;

  @NonNull
  public final DnView background1;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions other views and draws nothing.
   * It still carries an ID, so bind requires it like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final IndustrySituationView industrySituationView;

  @NonNull
  public final DnView line;

  /**
   * LineChart comes from the MPAndroidChart library; this binding only holds the reference and
   * does no chart setup.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final BaseRecyclerView recyclerViewFocus;

  @NonNull
  public final BaseRecyclerView recyclerViewQuestion;

  /**
   * This is the only list declared as HorizontalRecyclerView, while the other three are
   * BaseRecyclerView. The declared type must match the class used in the layout.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewStock;

  @NonNull
  public final BaseRecyclerView recyclerViewTrend;

  @NonNull
  public final DnTextView tv24hoursGainerList;

  @NonNull
  public final DnTextView tvCoreTrendIndicators;

  /**
   * Some value views are declared as BaseTextView and most other text views as DnTextView. A
   * mismatch with the layout's class surfaces in bind as a ClassCastException, not as a missing-ID
   * error.
   */
  @NonNull
  public final BaseTextView tvCurYoyValue;

  @NonNull
  public final DnTextView tvCurrentSituation;

  @NonNull
  public final DnTextView tvIndustrySituation;

  @NonNull
  public final BaseTextView tvIndustrySituationCurValue;

  @NonNull
  public final BaseTextView tvIndustrySituationPreValue;

  @NonNull
  public final DnTextView tvIndustryTrends;

  @NonNull
  public final DnTextView tvIndustryWeekly;

  @NonNull
  public final DnTextView tvIndustryWeeklyContent;

  @NonNull
  public final BaseTextView tvPreYoyValue;

  @NonNull
  public final DnTextView tvRecentTrendChart;

  @NonNull
  public final DnTextView tvResearchReportChoiceQuestion;

  @NonNull
  public final DnTextView tvSeeMoreTrends;

  @NonNull
  public final DnTextView tvSeeMoreWeekly;

  @NonNull
  public final DnTextView tvYoy;

  /**
   * Private and called only from bind after every lookup has succeeded; each argument is stored as
   * given in the field of the same name.
   */
  private FragmentIndustryInsightsBinding(@NonNull DnMultiStateLayout rootView,
      @NonNull DnView background1, @NonNull Barrier barrier,
      @NonNull IndustrySituationView industrySituationView, @NonNull DnView line,
      @NonNull LineChart lineChart, @NonNull BaseRecyclerView recyclerViewFocus,
      @NonNull BaseRecyclerView recyclerViewQuestion,
      @NonNull HorizontalRecyclerView recyclerViewStock,
      @NonNull BaseRecyclerView recyclerViewTrend, @NonNull DnTextView tv24hoursGainerList,
      @NonNull DnTextView tvCoreTrendIndicators, @NonNull BaseTextView tvCurYoyValue,
      @NonNull DnTextView tvCurrentSituation, @NonNull DnTextView tvIndustrySituation,
      @NonNull BaseTextView tvIndustrySituationCurValue,
      @NonNull BaseTextView tvIndustrySituationPreValue, @NonNull DnTextView tvIndustryTrends,
      @NonNull DnTextView tvIndustryWeekly, @NonNull DnTextView tvIndustryWeeklyContent,
      @NonNull BaseTextView tvPreYoyValue, @NonNull DnTextView tvRecentTrendChart,
      @NonNull DnTextView tvResearchReportChoiceQuestion, @NonNull DnTextView tvSeeMoreTrends,
      @NonNull DnTextView tvSeeMoreWeekly, @NonNull DnTextView tvYoy) {
    this.rootView = rootView;
    this.background1 = background1;
    this.barrier = barrier;
    this.industrySituationView = industrySituationView;
    this.line = line;
    this.lineChart = lineChart;
    this.recyclerViewFocus = recyclerViewFocus;
    this.recyclerViewQuestion = recyclerViewQuestion;
    this.recyclerViewStock = recyclerViewStock;
    this.recyclerViewTrend = recyclerViewTrend;
    this.tv24hoursGainerList = tv24hoursGainerList;
    this.tvCoreTrendIndicators = tvCoreTrendIndicators;
    this.tvCurYoyValue = tvCurYoyValue;
    this.tvCurrentSituation = tvCurrentSituation;
    this.tvIndustrySituation = tvIndustrySituation;
    this.tvIndustrySituationCurValue = tvIndustrySituationCurValue;
    this.tvIndustrySituationPreValue = tvIndustrySituationPreValue;
    this.tvIndustryTrends = tvIndustryTrends;
    this.tvIndustryWeekly = tvIndustryWeekly;
    this.tvIndustryWeeklyContent = tvIndustryWeeklyContent;
    this.tvPreYoyValue = tvPreYoyValue;
    this.tvRecentTrendChart = tvRecentTrendChart;
    this.tvResearchReportChoiceQuestion = tvResearchReportChoiceQuestion;
    this.tvSeeMoreTrends = tvSeeMoreTrends;
    this.tvSeeMoreWeekly = tvSeeMoreWeekly;
    this.tvYoy = tvYoy;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndustryInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are ignored
    // because no container exists to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndustryInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while keeping attachToRoot false lets the inflater build LayoutParams for the
    // root without adding it. The manual addView below then attaches the same view that bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_industry_insights, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndustryInsightsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the ID to report.
    int id;
    // A single break from any failed lookup skips the return and lands on the error path after the
    // block.
    missingId: {
      id = R.id.background1;
      // findChildViewById returns null when no descendant carries the ID. Its generic result is
      // cast on assignment, so a view of the wrong class under this ID throws ClassCastException
      // here and never reaches the missing-ID path.
      DnView background1 = ViewBindings.findChildViewById(rootView, id);
      if (background1 == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.industry_situation_view;
      IndustrySituationView industrySituationView = ViewBindings.findChildViewById(rootView, id);
      if (industrySituationView == null) {
        break missingId;
      }

      id = R.id.line;
      DnView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recycler_view_focus;
      BaseRecyclerView recyclerViewFocus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFocus == null) {
        break missingId;
      }

      id = R.id.recycler_view_question;
      BaseRecyclerView recyclerViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuestion == null) {
        break missingId;
      }

      id = R.id.recycler_view_stock;
      HorizontalRecyclerView recyclerViewStock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStock == null) {
        break missingId;
      }

      id = R.id.recycler_view_trend;
      BaseRecyclerView recyclerViewTrend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrend == null) {
        break missingId;
      }

      id = R.id.tv_24hours_gainer_list;
      DnTextView tv24hoursGainerList = ViewBindings.findChildViewById(rootView, id);
      if (tv24hoursGainerList == null) {
        break missingId;
      }

      id = R.id.tv_core_trend_indicators;
      DnTextView tvCoreTrendIndicators = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreTrendIndicators == null) {
        break missingId;
      }

      id = R.id.tv_cur_yoy_value;
      BaseTextView tvCurYoyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurYoyValue == null) {
        break missingId;
      }

      id = R.id.tv_current_situation;
      DnTextView tvCurrentSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSituation == null) {
        break missingId;
      }

      id = R.id.tv_industry_situation;
      DnTextView tvIndustrySituation = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustrySituation == null) {
        break missingId;
      }

      id = R.id.tv_industry_situation_cur_value;
      BaseTextView tvIndustrySituationCurValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustrySituationCurValue == null) {
        break missingId;
      }

      id = R.id.tv_industry_situation_pre_value;
      BaseTextView tvIndustrySituationPreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustrySituationPreValue == null) {
        break missingId;
      }

      id = R.id.tv_industry_trends;
      DnTextView tvIndustryTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryTrends == null) {
        break missingId;
      }

      id = R.id.tv_industry_weekly;
      DnTextView tvIndustryWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryWeekly == null) {
        break missingId;
      }

      id = R.id.tv_industry_weekly_content;
      DnTextView tvIndustryWeeklyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryWeeklyContent == null) {
        break missingId;
      }

      id = R.id.tv_pre_yoy_value;
      BaseTextView tvPreYoyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreYoyValue == null) {
        break missingId;
      }

      id = R.id.tv_recent_trend_chart;
      DnTextView tvRecentTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTrendChart == null) {
        break missingId;
      }

      id = R.id.tv_research_report_choice_question;
      DnTextView tvResearchReportChoiceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvResearchReportChoiceQuestion == null) {
        break missingId;
      }

      id = R.id.tv_see_more_trends;
      DnTextView tvSeeMoreTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreTrends == null) {
        break missingId;
      }

      id = R.id.tv_see_more_weekly;
      DnTextView tvSeeMoreWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreWeekly == null) {
        break missingId;
      }

      id = R.id.tv_yoy;
      DnTextView tvYoy = ViewBindings.findChildViewById(rootView, id);
      if (tvYoy == null) {
        break missingId;
      }

      // Every local is non-null at this point. The root is cast only here, so a root of the wrong
      // type is detected only after all twenty-five lookups have succeeded.
      return new FragmentIndustryInsightsBinding((DnMultiStateLayout) rootView, background1,
          barrier, industrySituationView, line, lineChart, recyclerViewFocus, recyclerViewQuestion,
          recyclerViewStock, recyclerViewTrend, tv24hoursGainerList, tvCoreTrendIndicators,
          tvCurYoyValue, tvCurrentSituation, tvIndustrySituation, tvIndustrySituationCurValue,
          tvIndustrySituationPreValue, tvIndustryTrends, tvIndustryWeekly, tvIndustryWeeklyContent,
          tvPreYoyValue, tvRecentTrendChart, tvResearchReportChoiceQuestion, tvSeeMoreTrends,
          tvSeeMoreWeekly, tvYoy);
    }
    // Reached only through break, with id holding the first missing ID in lookup order. For
    // example, with background1 present but barrier and line_chart both absent, only barrier is
    // named, since the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
