/*
 * A Gson model for one question-and-answer entry in a content aggregation list. Several fields
 * accept a second JSON key through SerializedName alternates, so the same class can parse two
 * payload shapes. It tells a multi-item list which of two view types it uses from the nonMember
 * flag. Through Readable it reports a read id and type and stores a read flag. Nested types hold
 * the answer with its experts, counters and comments, plus the issue, user, note and
 * related-company data.
 */
package com.galnera.pro.module.contentaggregation;

import com.google.gson.annotations.SerializedName;
import com.galnera.common.ContentAggregation;
import com.galnera.common.ShareInfo;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

import com.galnera.pro.component.readable.Readable;

public class QaWrapper extends BaseMultiItemModel implements Readable {

    /**
     * The two view-type values that getItemType chooses between.
     */
    public final static int ITEM_TYPE_MEMBER = 110;
    public final static int ITEM_TYPE_NON_MEMBER = 120;

    @Override
    public int getItemType() {
        // Only nonMember decides the type: true gives 120, and false gives 110, which includes the
        // default when the field was never set.
        return nonMember ? ITEM_TYPE_NON_MEMBER : ITEM_TYPE_MEMBER;
    }

    public QaWrapper.IssueData issue_data;
    public List<ContentAggregation> hot_spot_title;
    public String hot_spot_id;
    public ShareInfo share_info;
    public int guess_you_care;
    //回答
    @SerializedName(value = "viewpoint_data", alternate = {"issue_view_info"})
    public AnswerWrapper viewpoint_data;

    /**
     * Gson fills this field from either "title" or "issue_title". If a payload carries both keys,
     * the one read last wins.
     */
    @SerializedName(value = "title", alternate = {"issue_title"})
    public String title;
    @SerializedName(value = "note", alternate = {"issue_view_notice"})
    public String note;
    @SerializedName(value = "questioner", alternate = {"i_author_info"})
    public User questioner;
    public String issue_id;
    public String object_id;
    public int object_type;
    public String object_type_name;
    public List<Company> companies;

    /**
     * Set from JSON or by the caller, and read only by getItemType.
     */
    public boolean nonMember;//非会员接口

    /**
     * Backing store for isRead and setRead.
     */
    public boolean read;

    @Override
    public String getReadObjectId() {
        // When an answer is attached, its viewpoint_id is the read id, even if that id is null.
        // Only without an answer does object_id serve.
        return viewpoint_data != null ? viewpoint_data.viewpoint_id : object_id;
    }

    @Override
    public int getReadObjectType() {
        // Every entry reports the same read type, whatever object_type holds.
        return 47;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public void setRead(boolean read) {
        this.read = read;
    }

    public static class AnswerWrapper extends BaseModel {
        //专家信息
        public int expert_num;//专家人数
        public List<String> expert_avatar;//专家头像
        public List<User> expert_list;//专家列表
        public User answerer;//回答者
        public int anonymous_num;//隐藏推荐人人数
        public List<ContentAggregation> hot_spot_title;//热点
        //基本信息
        public String issueId;
        public String questionTitle;
        /**
         * Also accepts the key "id". This value becomes the read id of the enclosing QaWrapper
         * whenever the answer is present.
         */
        @SerializedName(value = "viewpoint_id", alternate = {"id"})
        public String viewpoint_id;
        public List<Company> companyList;
        public String content;
        public ShareInfo shareInfo;
        public boolean is_favorite;
        public boolean is_agree;
        public String is_chosen;// 判断是否是优质问答
        public String fdateline;//时间
        public int comment_count;//评论人数
        public int favorite_num;//收藏人数
        public int agree_num;//点赞人数
        public String explain;
        public long pro_timestamp;

        /**
         * Only the exact string "1" counts as chosen. Null, "0" or any other text gives false.
         */
        public boolean isChosen() {
            return "1".equals(is_chosen);
        }
        public RelatedCompanyWrapper company_data;
        public List<ProComment> comment_list;

        public List<String> other_viewpoint_ids; //观点顺序的 ids 最新的观点之前的观点 有序排列

        public String issue_view_ids; //最新的观点

        public ViewPointNote viewpoint_note;
    }
    public static class IssueData extends BaseModel {
        public String title;
        public String issue_id;
        public String author_id;
    }

    public static class User extends BaseModel {
        public String uid;
        public String avatar;
        public String username;
        public String author_title;
        public int participate_num;
    }

    public static class ViewPointNote extends BaseModel {
        public int num;
        public String content;
    }

    public static class RelatedCompanyWrapper extends BaseModel {
        public String des_text;
        public List<RelatedCompany> datalist;

    }

    /**
     * Carries all Company fields plus a url.
     */
    public static class RelatedCompany extends Company {
        public String url;
    }

}
