/*
 * Shared string keys that name chart layers and indicator series, with nested groups of numeric
 * defaults and limits. Every member is an implicitly public static final constant, so code reads
 * them as ChartKeys.NAME or through the nested interface name.
 */
package com.galnera.component.chart.component.util;

/**
 * Description 用于图表统一的显示参数
 */

public interface ChartKeys {

    String YEAR = "year"; // 年

    String MAIN_DRAW = "main_draw";
    String ATTACH_DRAW = "attach_draw";
    // k线，或者分时
    String CANDLE = "candle";
    // 均线
    String MA5 = "ma5";
    String MA10 = "ma10";
    String MA20 = "ma20";
    String MA30 = "ma30";
    // 布林线 上轨 中轨 下轨
    String BOLL_UP = "boll_up";
    String BOLL_MD = "boll_md";
    String BOLL_DN = "boll_dn";

    /**
     * 刻度
     */
    String SCALE = "SCALE";

    /**
     * 成交量
     */
    String VOLUME = "volume";
    // 成交额
    String AMOUNT = "amount";

    /**
     * 常用指标
     */
    String MACD = "macd";
    String DIF = "dif";
    String DEA = "dea";
    String KDJ_K = "kdj_k";
    String KDJ_D = "kdj_d";
    String KDJ_J = "kdj_j";
    String KDJ_ALPHA = "kdj_alpha";
    String RSI_R = "rsi_r";
    String RSI_S = "rsi_s";
    String RSI_I = "rsi_i";
    String RSI_ALPHA = "rsi_alpha";

    // 一些特殊指标
    String MIN = "min";
    String AVG = "avg";

    /**
     * Nested interfaces in an interface are implicitly static, so these groups need no ChartKeys
     * instance; their members mix int and float types.
     */
    interface IndicatorDefaults {

        /**
         * 一些缺省的参数
         */

        int BACKTRACK_LOOKBACK = 7;
        int BACKTRACK_AHEAD = 7;
        int BACKTRACK_DAYS = 5;
        float WR_N = 10f;
        float MA_DAYS = 10f;
        float ORDER_RATIO_N = 10f;
        float ORDER_RATIO_M = 1f;
        float MACD_FIRST = 1f;
        float MACD_SECOND = 0.5f;

    }

    interface ChartLimits {
        int MAX_INDICATOR_COUNT = 6;
    }

    /**
     * The KDJ days and alphas here are floats, while KdjCalculator takes int period and alpha
     * arguments, so callers must cast them when passing them in.
     */
    interface ChartDefaults {
        int MULTI_DAY_TIME_SHARE_COUNT = 3;
        int SINGLE_DAY_TIME_SHARE_COUNT = 2;
        /**
         * kdj 参数
         */
        float KDJ_K_DAYS = 10f;
        float KDJ_D_DAYS = 10f;
        float KDJ_J_DAYS = 10f;
        /**
         * kdj alpha 参数
         */
        float KDJ_ALPHA_K = 1f;
        float KDJ_ALPHA_D = 0.5f;
        float KDJ_ALPHA_J = 1f;
        /**
         * These are ints, which matches the int period parameter of RsiCalculator.
         */
        int RSI_R_PERIOD = 7;
        int RSI_S_PERIOD = 7;

    }
}
