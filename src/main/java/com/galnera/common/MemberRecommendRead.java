package com.galnera.common;

import java.io.Serializable;
import java.util.List;

/**
 * What the app offers after a purchase: recommended articles (code 1), a message, the end of the
 * membership (seconds, as text) and whether to remind the user of the redemption code.
 */
public class MemberRecommendRead implements Serializable {
    private int code;
    private String message;
    private String end_dateline;
    private String end_dateline_text;
    private String frame_text;
    private boolean is_remind;
    private List<SearchArticle> article_list;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getEnd_dateline() {
        return end_dateline;
    }

    public String getEnd_dateline_text() {
        return end_dateline_text;
    }

    public String getFrame_text() {
        return frame_text;
    }

    public List<SearchArticle> getArticle_list() {
        return article_list;
    }

    public boolean needRemind() {
        return is_remind;
    }
}
