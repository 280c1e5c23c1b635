package com.galnera.component.net.model;

/**
 * An article the user has opened (greenDAO entity stored by ArticleReadDao), keyed by its aid.
 */
public class ArticleRead extends BaseModel {

    private String aid;

    public ArticleRead() {
    }

    public ArticleRead(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
