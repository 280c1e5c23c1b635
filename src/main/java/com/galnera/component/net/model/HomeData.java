/*
 * Holds a server reply read by Gson into mostly public fields, with SerializedName mapping some
 * JSON keys onto other field names and BooleanTypeAdapter parsing two of the flags. The getters
 * all read my_profile and then one of its three UserBenefit entries (gift_card, stockbroker_gift
 * or invite_gift). They return null for text and URL, or false for visibility, when either level
 * is missing, so callers need no null checks of their own. Nested static classes model the
 * sub-objects. PrivacyPolicyConfig can write itself back out as JSON.
 */
package com.galnera.component.net.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.galnera.common.GuideConfig;
import com.galnera.common.VipButtonCopyWriter;
import com.galnera.component.net.convert.BooleanTypeAdapter;
import com.galnera.module.comment.CommentDeleteReason;
import com.galnera.module.comment.NoPermission;

import java.util.List;

public class HomeData extends BaseModel {
    public static final int INVALID = -1;
    public static final int GROUP_A = 1;
    public static final int GROUP_B = 2;
    public static final int GROUP_C = 3;
    public String reports_helper_url;
    public String share_text;
    public String apply_invoice_url;
    public UserBenefitWrapper my_profile;
    public RegisterGuide register_guide;
    /**
     * Gson fills this field from the key delete_comment_reason. Fields without an annotation must
     * match their JSON key exactly, and they stay null, 0 or false when the key is absent.
     */
    @SerializedName("delete_comment_reason")
    public List<CommentDeleteReason> deleteCommentReason;
    @SerializedName("report_moment_reason")
    public List<ReportAlertEntity> reportMomentReason;
    public String contribute_url;
    public String convention_url;
    /**
     * The article field below uses the same CheckUpdate type but is filled from its own separate
     * key.
     */
    public CheckUpdate update;
    public GlobalNotice global_notice;
    public CheckUpdate article;
    public String industrial_circle_title;
    public String hot_article_sign;
    public String user_welfare_img_url;
    public String oppo_channel_name;
    public int factory_push_interval_popup;
    /**
     * This key is parsed through BooleanTypeAdapter rather than Gson's built-in boolean parsing.
     * share_article_switch and is_guide use the default parsing.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    public boolean factory_push_switch;
    @SerializedName("privacy_policy_config")
    public PrivacyPolicyConfig privacyPolicyConfig;
    @SerializedName("app_download_url")
    public String appDownloadUrl;
    /**
     * These camelCase fields have no SerializedName, so the JSON keys must be exactly
     * miniProgramPath and miniProgramId.
     */
    public String miniProgramPath;
    public String miniProgramId;
    public Advertisement ad;
    /**
     * Kept as the raw int from is_new_device, and nothing here turns it into a boolean. The same
     * goes for share_switch and is_show_moment.
     */
    @SerializedName("is_new_device")
    public int newDevice;
    public int share_switch;
    public boolean share_article_switch;
    /**
     * 热点置顶面文字
     */
    @SerializedName("hot_spot_title")
    public String contentAggregation;
    public String industry_data_link;
    public String vivo_channel_name;
    public String vivo_channel_id;
    public String xiaomi_channel_prefix;
    public boolean is_guide;
    /**
     * 是否允许完善个人信息
     */
    public boolean is_allow_update_profile;
    public GuideConfig guide_config;
    @SerializedName("company_moment")
    public String company_moment;
    /**
     * 诱导分享组
     */
    public int deceive_group;
    @SerializedName("delete_article_comment_text")
    public NoPermission deleteArticleCommentText;

    public int patch_sync;

    /**
     * Filled from the key live_api_device. It is null, not an empty list, when the key is missing.
     */
    @SerializedName("live_api_device")
    public List<String> keepAliveDisableDeviceList;

    public int is_show_moment;
    @SerializedName("vip_button")
    public VipButtonCopyWriter vipButton;

    /**
     * 获取赠送月卡入口文案
     */
    public String getGivingMonthCardText() {
        // Both levels are checked because Gson leaves an absent object null. The result can still
        // be null when gift_card exists but has no title.
        if (my_profile != null && my_profile.gift_card != null) {
            return my_profile.gift_card.title;
        }
        return null;
    }

    /**
     * 获取赠送月卡入口跳转链接
     */
    public String getGivingMonthCardUrl() {
        if (my_profile != null && my_profile.gift_card != null) {
            return my_profile.gift_card.url;
        }
        return null;
    }

    /**
     * 是否显示赠送月卡入口
     */
    public boolean hasGivingMonthCard() {
        if (my_profile != null && my_profile.gift_card != null) {
            // A missing profile or entry counts as hidden. is_show itself was parsed through
            // BooleanTypeAdapter.
            return my_profile.gift_card.is_show;
        }
        return false;
    }

    /**
     * 获取开户有礼入口文案
     */
    public String getOpenAccountBenefitText() {
        // This method and the ones below follow the gift-card pattern for stockbroker_gift and
        // invite_gift: null text or URL, false visibility, when either object is absent.
        if (my_profile != null && my_profile.stockbroker_gift != null) {
            return my_profile.stockbroker_gift.title;
        }
        return null;
    }

    /**
     * 是否显示开户有礼入口
     */
    public boolean hasOpenAccountBenefit() {
        if (my_profile != null && my_profile.stockbroker_gift != null) {
            return my_profile.stockbroker_gift.is_show;
        }
        return false;
    }

    /**
     * 获取邀请赠送入口文案
     */
    public String getPromotePresentText() {
        if (my_profile != null && my_profile.invite_gift != null) {
            return my_profile.invite_gift.title;
        }
        return null;
    }

    /**
     * 获取邀请赠送入口跳转链接
     */
    public String getPromotePresentUrl() {
        if (my_profile != null && my_profile.invite_gift != null) {
            return my_profile.invite_gift.url;
        }
        return null;
    }

    /**
     * 是否显示邀请赠送入口
     */
    public boolean hasPromotePresent() {
        if (my_profile != null && my_profile.invite_gift != null) {
            return my_profile.invite_gift.is_show;
        }
        return false;
    }

    /**
     * 用户特权
     */
    public static class UserBenefitWrapper extends BaseModel {

        // 赠送月卡
        public UserBenefit gift_card;
        // 开户有礼
        public UserBenefit stockbroker_gift;
        // 邀请赠送
        public UserBenefit invite_gift;
    }

    /**
     * 用户特权
     */
    public static class UserBenefit extends BaseModel {

        public String title;
        public String url;
        /**
         * Parsed by the same adapter as factory_push_switch. This is the flag the has* methods
         * return.
         */
        @JsonAdapter(BooleanTypeAdapter.class)
        public boolean is_show;
        public String kefu_qrcode;
    }

    public static class GlobalNotice extends BaseModel {
        public String article_notice;
        public String focus_notice;
        public String index_notice;
        /**
         * Unlike the adapted flags, is_open uses Gson's default boolean parsing.
         */
        public boolean is_open;
        public String url;
    }

    /**
     * Unlike the other nested types this does not extend BaseModel. Its camelCase fields have no
     * SerializedName, so JSON keys must be guideTitle, guideUrl and guideType exactly; the
     * register-guide dialog reads experience_days, title and introduce.
     */
    public static class RegisterGuide {
        public String guideTitle;
        public String guideUrl;
        public int guideType;
        public int experience_days;
        public String title;
        public String introduce;
    }

    public static class PrivacyPolicyConfig extends BaseModel {

        public String update_title;
        public String update_content;
        public long update_time;

        /**
         * Each call builds a default Gson, so keys are the field names (update_title,
         * update_content, update_time) and null fields are left out of the output.
         */
        public String toJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
