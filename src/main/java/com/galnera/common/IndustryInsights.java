package com.galnera.common;

import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.main.choice.bean.ProChoice;

import java.util.List;

/** Insights on an industry: its prosperity and trend, top gainers, the latest weekly, trend indicators, focus news and research questions. */
public class IndustryInsights {
    public IndustryInfo industry_info;
    public Prosperity prosperity;
    public TrendChart trend_chart;
    public List<Company> companies;
    public YouShuWeekly weekly;
    public List<TrendIndicator> trend_indicators;
    public List<ProChoice> focus;
    public List<ChoiceQuestion> reports;

    public static class IndustryInfo {
        public String name;
        public boolean is_subscribe;
    }

    /** Current and previous prosperity values on the gauge's min..max scale, with their year-on-year changes. */
    public static class Prosperity {
        public String situation;
        public float cur_value;
        public float pre_value;
        public float min;
        public float max;
        public String cur_yoy;
        public String pre_yoy;
    }

    /** Points of the recent trend, one date label each. */
    public static class TrendChart {
        public List<Float> values;
        public List<String> dates;
    }

    /** A core trend indicator: its latest close, changes, the points of its line and a summary. */
    public static class TrendIndicator {
        public String product_property;
        public String product_count;
        public String update_frequency;
        public String date_time;
        public String close;
        public String ratio1;
        public String ratio2;
        public String trend;
        public String summary;
        public List<Float> values;
    }
}
