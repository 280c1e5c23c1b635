/*
 * Plain bean that holds a plan and channel id, the ids of the next and previous articles, and
 * bgnHour. Its values are set through the full constructor or the setters. The no-argument
 * constructor leaves every field null.
 */
package com.galnera.component.net.model;

public class ParallaxScrollEntity {


    /**
     * planId : 39
     * channelId : 123
     * nextArticleAid : 45645
     * previousArticleAid : 65676
     * bgnHour : 121212212
     */

    public String planId;
    public String channelId;
    public String nextArticleAid;
    public String previousArticleAid;
    /**
     * Stored as a boxed Long, so it can be null; unboxing it into a long while it is null throws
     * NullPointerException.
     */
    public Long bgnHour;

    /**
     * Assigns all five values in the order they are declared.
     */
    public ParallaxScrollEntity(String planId, String channelId, String nextArticleAid, String previousArticleAid, Long bgnHour) {
        this.planId = planId;
        this.channelId = channelId;
        this.nextArticleAid = nextArticleAid;
        this.previousArticleAid = previousArticleAid;
        this.bgnHour = bgnHour;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ParallaxScrollEntity() {
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNextArticleAid() {
        return nextArticleAid;
    }

    public void setNextArticleAid(String nextArticleAid) {
        this.nextArticleAid = nextArticleAid;
    }

    public String getPreviousArticleAid() {
        return previousArticleAid;
    }

    public void setPreviousArticleAid(String previousArticleAid) {
        this.previousArticleAid = previousArticleAid;
    }

    public Long getBgnHour() {
        return bgnHour;
    }

    public void setBgnHour(Long bgnHour) {
        this.bgnHour = bgnHour;
    }
}
