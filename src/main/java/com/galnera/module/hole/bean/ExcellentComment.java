/*
 * Row model for the excellent-comment ranking list, where one class serves both real comments and
 * placeholder rows, and type decides which. getItemType hands that type to the multi-type adapter.
 * Helper methods turn the rank position top into a padded label and into a color resource that
 * depends on dark mode. The praise and disagree setters keep the two vote flags from both being
 * set while adjusting the matching counters.
 */
package com.galnera.module.hole.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.module.comment.bean.BaseCommentTransaction;
import com.galnera.utils.Global;

import java.util.List;
import java.util.Random;

/**
 * Description: 精彩评论
 */
public class ExcellentComment extends BaseCommentTransaction implements MultiItemEntity {

    /**
     * View-type codes stored in type; ExcellentCommentPreDataRepo assigns WAIT, EMPTY, TITLE,
     * NORMAL and DESC when it builds the list.
     */
    public static final int TITLE = 0x103;
    public static final int NORMAL = 0x102;
    public static final int BTN = 0x106;
    public static final int EMPTY = 0x101;
    public static final int ERROR = 0x105;
    public static final int DESC = 0x104;
    public static final int WAIT = 0x100;
    public static final int USER = 0x107;
    public boolean isMimeArticle;
    public boolean isHelp;
    public boolean collapse = true;
    public int top;
    @SerializedName("object_title")
    public String original;
    public String object_id;
    public String object_url;
    public int rank_type;
    @SerializedName("is_point")
    public boolean click_eye;
    @SerializedName("is_recommend")
    public boolean rich_in_content;
    public String object_type_name;
    public boolean last;
    public String picture_url;
    public int type;
    public List<String> articleList;
    @SerializedName("is_rank")
    public boolean commentExcellent;
    /**
     * Picked once per instance: nextInt(5) yields 0 to 4, and the +1 shifts the range to 1 to 5.
     */
    public int fireNumber = new Random().nextInt(5) + 1;

    public String waitText;

    @Override
    public int getItemType() {
        return type;
    }

    public String getTypeString() {
        // objectType comes from the superclass; any type not listed returns null, so callers must
        // cope with a missing label.
        switch (objectType) {
            case ObjectType.ARTICLE:
                return "文章";
            case ObjectType.MOMENT:
                return "24小时";
            case ObjectType.TIME_LINE:
                return "时间线";
            default:
                return null;
        }
    }

    public String getTopString() {
        // Pads the rank for display: top 3 gives "No.03", top 7 gives "07" and top 12 gives "12";
        // every value below 4 gets the "No.0" prefix.
        String no = top < 4 ? "No.0" : (top < 10 ? "0" : "");
        return no + top;
    }

    public int getColorRes() {
        // Ranks 1, 2 and 3 each get their own color_ee2222 variant and any other rank gets
        // color_a0a0a0_80; dark mode moves each choice to the next higher variant, so rank 2 goes
        // from _70 to _80.
        int color = R.color.color_a0a0a0_80;
        switch (top) {
            case 1:
                color = R.color.color_ee2222_80;
                if (Global.DARK_MODE) {
                    color = R.color.color_ee2222_100;
                }
                break;
            case 2:
                color = R.color.color_ee2222_70;
                if (Global.DARK_MODE) {
                    color = R.color.color_ee2222_80;
                }
                break;
            case 3:
                color = R.color.color_ee2222_60;
                if (Global.DARK_MODE) {
                    color = R.color.color_ee2222_70;
                }
                break;
            default:
                if (Global.DARK_MODE) {
                    color = R.color.color_a0a0a0;
                }
                break;
        }
        return color;
    }

    /**
     * Agreeing adds one to agreeNum and, if a disagree was active, clears it and takes one off
     * disagreeNum; passing false just subtracts one. The method never compares the argument with
     * the old isAgree, so the counter moves on every call.
     */
    public void setPraiseStatus(boolean is_agree) {
        isAgree = is_agree;
        if (isAgree) {
            agreeNum++;
            if (isDisagree) {
                isDisagree = false;
                disagreeNum--;
            }
        } else {
            agreeNum--;
        }
    }

    /**
     * Mirrors setPraiseStatus for the disagree side, so after a true call at most one of the two
     * flags is set.
     */
    public void setDisagreeStatus(boolean isDisagree) {
        this.isDisagree = isDisagree;
        if (this.isDisagree) {
            disagreeNum++;
            if (isAgree) {
                isAgree = false;
                agreeNum--;
            }
        } else {
            disagreeNum--;
        }
    }
}
