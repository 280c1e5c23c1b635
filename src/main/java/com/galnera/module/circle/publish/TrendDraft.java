package com.galnera.module.circle.publish;

/**
 * A trend (post) draft kept by TrendDraftManager through TrendDraftDao, one row per user id.
 */
public class TrendDraft {
    public String uid;
    public String content;
    public String circleId;
    public String circleName;
    public String pictures;
    public String companyIds;
    public String companyNames;
}
