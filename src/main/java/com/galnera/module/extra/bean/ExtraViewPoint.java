/*
 * Holds one viewpoint with its author details, content, and agree and disagree counts. The counts
 * are kept as strings and changed in place when the user agrees or disagrees. It always reports
 * row type 10003 in a multi-type list. Two flags record whether it sits on a normal extra page or
 * in a timeline.
 */
package com.galnera.module.extra.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

public class ExtraViewPoint extends BaseMultiItemModel {

    public String id;
    public String url;
    public String short_share_url;
    public String name;
    public String avatar;
    public String introduction;
    public String content;
    public String agree_num;
    public String disagree_num;
    public boolean is_agree;
    public boolean is_disagree;
    public String homepage;

    public boolean isNormalExtra;
    public boolean isTimelineViewPoint;

    /**
     * Gives the agree share in percent: agree 3 and disagree 1 give 75.0. A zero sum, or either
     * count unparsable, gives 50. Unlike ExtraDiscuss, the counts are used here without clamping
     * negatives.
     */
    public float getSupportPercent() {
        float percent = 50f;
        int agreeInt;
        int disagreeInt;
        try {
            agreeInt = Integer.parseInt(agree_num);
            disagreeInt = Integer.parseInt(disagree_num);
        } catch (Exception e) {
            e.printStackTrace();
            return percent;
        }

        int sum = agreeInt + disagreeInt;
        if (sum == 0) {
            percent = 50f;
        } else {
            percent = (float) (agreeInt * 100) / (float) sum;
        }
        return percent;
    }

    public float getOpposePercent() {
        return 100;
    }

    /**
     * Lowers agree_num in place and returns it. A negative result is stored, but "0" is returned.
     * Unparsable input is left and returned unchanged.
     */
    public String subtractionAgree() {
        try {
            int i = Integer.parseInt(this.agree_num) - 1;
            this.agree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.agree_num;
    }

    public String subtractionDisagree() {
        try {
            int i = Integer.parseInt(this.disagree_num) - 1;
            this.disagree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.disagree_num;
    }

    /**
     * Raises agree_num in place, e.g. "9" becomes "10". A stored "-1" becomes "0". Unparsable
     * input is returned unchanged.
     */
    public String plusAgree() {
        try {
            int i = Integer.parseInt(this.agree_num) + 1;
            this.agree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.agree_num;
    }

    public String plusDisagree() {
        try {
            int i = Integer.parseInt(this.disagree_num) + 1;
            this.disagree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.disagree_num;
    }

    /**
     * False only when agree_num parses to a value above 0. Null, zero, negative or unparsable
     * values give true.
     */
    public boolean isEmptyAgree() {
        boolean bValue = true;
        try {
            int agreeValue = Integer.parseInt(this.agree_num);
            bValue = agreeValue > 0 ? false : true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bValue;
    }

    // 观点条目类型
    @Override
    public int getItemType() {
        return 10003;
    }
}
