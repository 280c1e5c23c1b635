/*
 * Each getter builds its address anew on every call, so a host change in ApiEndpoints shows up in
 * the next request. Most getters hand back one ApiEndpoints getter unchanged, while four append a
 * fixed relative path to the pro vip host through vip().
 */
package api;

import app.endpoints.ApiEndpoints;

/**
 * Request addresses used by ProDataApi: entries of ApiEndpoints under the names ProDataApi knows them
 * by (the same requests VipDataRepo sends through NetworkConstants). The four vip(...) paths have no
 * entry in either endpoint table, and nothing calls their ProDataApi methods.
 */
public class ApiUrls {

    /**
     * Plain concatenation with no separator added, so the host's own last character decides
     * whether a slash divides the two; for example, a host "h/" and "youshu/industryPlate" give
     * "h/youshu/industryPlate".
     */
    private static String vip(String path) {
        return ApiEndpoints.getProVipApiHost() + path;
    }

    /**
     * Getter names follow ProDataApi and often differ from the ApiEndpoints getter they call: the
     * trend list comes from getDynamicList, while getDynamicListUrl returns getRecommendMoment.
     */
    public static String getTrendListUrl() { return ApiEndpoints.getDynamicList(); }
    public static String getTrendFeedUrl() { return vip("v1/industrialCircle/trendFeed"); }
    public static String getTrendPublishUrl() { return ApiEndpoints.getPublishCircle(); }
    public static String getCompanyTrendListUrl() { return ApiEndpoints.getCompanyDynamicList(); }
    public static String getDynamicListUrl() { return ApiEndpoints.getRecommendMoment(); }
    public static String getDynamicDeleteUrl() { return ApiEndpoints.getDeleteDynamic(); }
    public static String getCircleListUrl() { return ApiEndpoints.getCircleList(); }
    public static String getCircleDetailUrl() { return ApiEndpoints.getCircleDetail(); }
    /**
     * The plate request is the only YouShu address built through vip(); the other YouShu getters
     * take their ApiEndpoints entries.
     */
    public static String getYouShuPlateUrl() { return vip("youshu/industryPlate"); }
    public static String getYouShuIndustryDataUrl() { return ApiEndpoints.getIndustryData(); }
    public static String getYouShuIndustryListUrl() { return ApiEndpoints.getIndustryList(); }
    public static String getYouShuWeeklyListUrl() { return ApiEndpoints.getYoushuIndustryWeekly(); }
    public static String getIndustryInsightsUrl() { return ApiEndpoints.getYoushuIndustryInsight(); }
    public static String getIndustrySubscribeUrl() { return ApiEndpoints.getYoushuIndustrySubscribe(); }
    public static String getIndustryChoiceListUrl() { return ApiEndpoints.getIndustryUpdateList(); }
    public static String getCalendarUrl() { return ApiEndpoints.getYoushuCalendar(); }
    public static String getStockGuideTableUrl() { return ApiEndpoints.getStockGuideCompany(); }
    public static String getStockInfoListUrl() { return ApiEndpoints.getIndustryCompany(); }
    public static String getEditorChoiceLatestUpdatesUrl() { return vip("v1/deep/editorChoiceLatestUpdates"); }
    public static String getContentAggregationUrl() { return ApiEndpoints.getHotSpotViewpointList(); }
    public static String getCompanyContentAggregationUrl() { return ApiEndpoints.getHotSpotCompanyViewpoint(); }
    public static String getCompanyVideoUrl() { return vip("v1/company/video"); }
    /**
     * The select and merge getters share one address, getUserCompanyManagement.
     */
    public static String getCompanySelectUrl() { return ApiEndpoints.getUserCompanyManagement(); }
    public static String getCompanyMergeUrl() { return ApiEndpoints.getUserCompanyManagement(); }
    public static String getHotSpotCompanyListUrl() { return ApiEndpoints.getHotSpotCompanyList(); }
    public static String getHotSpotContentAggregationUrl() { return ApiEndpoints.getHotSpotShowV2(); }
    public static String getSearchInvestmentResearchUrl() { return ApiEndpoints.getRecommendMomentFromSearch(); }
    public static String getStsImageTokenUrl() { return ApiEndpoints.getImageUploadToken(); }
    /**
     * The column getters map to the vip column entries of ApiEndpoints; for example, the column
     * feed list comes from the user's bought-column article list.
     */
    public static String getPayColumnUrl() { return ApiEndpoints.getVipColumnDetail(); }
    public static String getColumnInfoAndListUrl() { return ApiEndpoints.getVipColumnArticleList(); }
    public static String getColumnNoticeUrl() { return ApiEndpoints.getVipColumnNotice(); }
    public static String getColumnFeedListUrl() { return ApiEndpoints.getUserBoughtVipColumnArticleList(); }
    public static String getFeaturedFeedListUrl() { return ApiEndpoints.getVipColumnUpdateList(); }
}
