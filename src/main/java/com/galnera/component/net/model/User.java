/*
 * Gson-read user profile with many public fields and helper methods that turn raw flag values into
 * booleans. Some keys are renamed or accept alternate names through SerializedName, and is_vip
 * goes through IntTypeAdapter. The icon helpers work in two stages. getUserIcons() keeps only the
 * non-null nickname-position icons from the raw list. getUserIcons(types) then drops icons whose
 * type is listed. uid starts as an empty string, not null.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.galnera.module.choicev2.main.bean.IntTypeAdapter;
import com.galnera.utils.IdConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User extends BaseModel {
    /**
     * Compared against type in isCommonUser. DEFAULT_MOBILE is the placeholder that isBindMobile
     * treats as no phone bound.
     */
    public static final String COMMON_USER = "1";
    public static final String DEFAULT_MOBILE = "0";
    public String uid = "";
    public String nickname;
    public String name;
    public String yijuhua;
    public String country;
    public String company;
    /**
     * Filled from the key position, or from user_title when that key appears instead.
     */
    @SerializedName(alternate = "user_title", value = "position")
    public String position;
    public String avatar;
    public String message;
    public String url;
    public String weixin;
    public String mobile;
    public String email;
    public String often_email;
    public String birthyear;
    public String homepage;
    public String username;
    public String prompt_msg;
    public String contact;
    public String content;
    public String type;
    public int is_default_avatar;
    public int user_level;
    public int is_team;
    public int is_talent;
    public boolean is_follow;
    /**
     * Read by isAllowFollow. This is a different field from defriendRelation below, which maps
     * from its own key.
     */
    public DefriendRelationEntity defriend_relation;
    public int is_author;
    public boolean is_object_author;
    public int author_level;
    public int favorite_num;
    public int article_num;
    public int comment_num;
    public int agree_num;
    public int author_rank_level;
    public long dateline;
    public int user_type;
    public boolean is_trial_vip;
    public int is_open_reward;
    public String[] profession_list;
    public TicketUserInfo user_info;
    public String[] focus_list;
    public String new_user_guide;
    public String new_user_guide_btn_text;
    public String new_user_guide_route;
    public Welfare new_user_welfare; // 新用户福利
    public List<String> interest_tag_ids;

    @Override
    @NonNull
    public  String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class Welfare extends BaseModel {
        public String img_url; // 图片地址
        public String community_xcx_text; // 小程序描述
        public String miniProgram_id; // 小程序 id
        public String miniProgram_path; // 小程序 path
    }

    public String coupon_num;

    /**
     * Gson fills isCanPublishDynamic from dynamic_publish, and it stays false when the key is
     * absent.
     */
    @SerializedName("dynamic_publish")
    public boolean isCanPublishDynamic;

    public int moment_num;
    /**
     * Filled from vip, or from vip_status when that key appears instead. It is returned by
     * getVipInfo.
     */
    @SerializedName(alternate = "vip_status", value = "vip")
    public Vip vip;
    /**
     * 会员权益接口响应字段
     */
    public VipRightsList vip_rights_list;
    /**
     * 会员权益接口响应字段
     */
    public String vip_rights_url;

    @SerializedName("rights_hint_time")
    public String rightsHintTime;
    @SerializedName("is_diamond_vip")
    public boolean is_diamond_vip;
    @SerializedName("is_retail_member")
    public boolean isRetailMember;
    @SerializedName("is_tech_member")
    public boolean isTechMember;

    public int vip_payment_record;

    /**
     * Parsed through IntTypeAdapter rather than Gson's default int parsing. isVip treats only 1 as
     * VIP.
     */
    @JsonAdapter(IntTypeAdapter.class)
    public int is_vip;

    @SerializedName("user_icons")
    public List<UserIcon> userIcons;

    public BestSkuPrice best_sku_price;
    //是否注册用户 1 是，其他 否
    public String is_register;
    public int hid;
    public boolean real_name;
    public int is_set_password;
    public String apply_state;
    public int apply_state_int;
    public int is_bind_weixin;
    @SerializedName("pro_intro_text")
    public String proIntroText;

    public List<BindInfoData.BindInfo> bindinfo;

    public boolean is_open_push;
    // How this user restricts the viewer (follow, interaction, moments)
    public com.galnera.module.blacklist.DefriendRelation defriendRelation;
    // How the viewer restricts this user (set from the user page menu)
    public com.galnera.module.blacklist.DefriendRelation myDefriendRelation;
    public int unread_message;
    public String token;

    public String bid;
    public String total_fee;
    public long expire_time;
    public String order_id;

    public String praiseid;

    /**
     * Private, with getCookie as its only accessor. Gson still fills private fields by reflection.
     */
    private Cookie cookie_option;


    @SerializedName("is_allow_fold_comment")
    public boolean isAllowFoldComment;


    public String miniProgramId;
    public String miniProgramPath;
    public String creation_num;//创作数量
    public String follow_num;//关注数量
    public String fans_num;//粉丝数量

    /**
     * 当前用户试用卡和体验卡数量
     */
    public TrialVipCnt trial_vip_cnt;
    @SerializedName("my_dynamic")
    public boolean isShowMyDynamic;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Cuts the URL at the start of "?imageView2". For example, "a.jpg?imageView2/1/w/100" becomes
     * "a.jpg". If imageView2 appears without the preceding ?, indexOf returns -1 and the URL comes
     * back unchanged. A null or empty avatar is returned as it is.
     */
    public String getAvatarNoCND() {
        String avatarUrl = getAvatar();
        if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.contains("imageView2")) {
            int imageView2 = avatarUrl.indexOf("?imageView2");
            if (imageView2 >= 0) {
                avatarUrl = avatarUrl.substring(0, imageView2);
            }
        }
        return avatarUrl;
    }

    public int getAuthorLevel() {
        return author_level;
    }

    public int getRankLevel() {
        return author_rank_level;
    }

    /**
     * Delegates parsing of the string uid to IdConverter.parseInt, and uidIsValid builds on this
     * result.
     */
    public int getUidIntType() {
        return IdConverter.parseInt(uid);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * True only when the parsed uid is above 0. isAnonymous, by contrast, checks the literal
     * string "0".
     */
    public boolean uidIsValid() {
        return getUidIntType() > 0;
    }

    public boolean isAnonymous() {
        return "0".equals(uid);
    }


    public boolean isTalent() {
        return is_talent == 1;
    }

    public boolean isTeam() {
        return is_team == 1;
    }

    public boolean isAuthor() {
        return is_author == 1;
    }

    public boolean isCommonUser() {
        return COMMON_USER.equals(type);
    }

    /**
     * Requires a non-empty mobile that is not DEFAULT_MOBILE "0". TextUtils.equals does not throw
     * on null.
     */
    public boolean isBindMobile() {
        return !TextUtils.isEmpty(mobile) && !TextUtils.equals(DEFAULT_MOBILE, mobile);
    }

    /**
     * Any rank level above 0 counts. getRankLevel returns the same raw value.
     */
    public boolean isExcellentAuthor() {
        return this.author_rank_level > 0;
    }

    /**
     * True only when is_register is exactly "1". Null, "" and any other value give false.
     */
    public boolean isRegister() {
        return !TextUtils.isEmpty(is_register) && "1".equals(is_register);
    }

    public boolean isDiamondVip() {
        return is_diamond_vip;
    }

    public boolean isRetailMember() {
        return isRetailMember;
    }

    public boolean isTechMember() {
        return isTechMember;
    }

    public boolean existOrder() {
        return true;
    }

    public Vip getVipInfo() {
        return vip;
    }

    /**
     * Returns diamond_vip_status, which is a separate Vip object from the vip field.
     */
    public Vip getDiamondInfo() {
        return diamond_vip_status;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public boolean isTrialVip() {
        return is_trial_vip;
    }

    private boolean debug = false;


    public Vip diamond_vip_status;

    public Cookie getCookie() {
        return cookie_option;
    }

    public List<UserIcon> getUserIconsAll() {
        return userIcons;
    }

    /**
     * 返回类型不在给定类型中的图标
     */
    public List<UserIcon> getUserIcons(@VoteType int... types) {
        // Starts from the nickname-filtered list, so icons whose positionId is not 1 never reach
        // the type check.
        List<UserIcon> userIcons = getUserIcons();
        try {
            // With no types given, or when the ObjectUtils.isNotEmpty check fails, the nickname-filtered list
            // comes back with no type filtering.
            if (types.length > 0 && ObjectUtils.isNotEmpty(userIcons)) {
                List<UserIcon> newUserIcons = new ArrayList<>();
                for (int i = 0; i < userIcons.size(); i++) {
                    UserIcon icon = userIcons.get(i);
                    if (icon != null) {
                        boolean matched = false;
                        for (int type : types) {
                            if (icon.type == type) {
                                matched = true;
                                break;
                            }
                        }
                        // An icon is kept only if no listed type equals its type. For example,
                        // icons of types 2 and 5 with types {5} keep only the type-2 icon.
                        if (!matched) {
                            newUserIcons.add(icon);
                        }
                    }
                }
                return newUserIcons;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userIcons;
    }

    public List<UserIcon> getUserIcons() {
        List<UserIcon> userIcons = getUserIconsAll();
        // When ObjectUtils.isEmpty passes, the raw list itself is returned, not a copy.
        if (ObjectUtils.isEmpty(userIcons)) {
            return userIcons;
        }
        // Builds a new list, so changes to the result do not alter userIcons. Null entries and
        // icons whose nikeNameMode is false are dropped.
        List<UserIcon> userIconList = new ArrayList<>();
        for (int i = 0; i < userIcons.size(); i++) {
            UserIcon icon = userIcons.get(i);
            if (icon != null && icon.nikeNameMode()) {
                userIconList.add(icon);
            }
        }
        return userIconList;
    }

    public static class VipRightsList extends BaseModel {
        public Text text;
        public MiniProgramParams mini_program_params;
        public MiniProgramParams course_mini_program_params;
    }

    public static class MiniProgramParams extends BaseModel {
        public String mini_program_id;
        public String mini_program_path;
        /**
         * h5
         */
        public String mini_program_h5;
    }

    public static class Text extends BaseModel {
        public String company;
        public String sal;
        public String column;
        /**
         * 课程
         */
        public String course;
        public String mobile;
    }


    public static class TrialVipCnt extends BaseModel {
        public int company;
        public int sal;
        public int column;
    }

    /**
     * Fields are package-private and read through getters. getCookieKey returns the map itself, so
     * changing it changes this object.
     */
    public static class Cookie extends BaseModel {

        HashMap<String, String> cookie_key;  //cookie的key value值
        String secure;
        String domain;
        String path;
        String expire_time;

        public HashMap<String, String> getCookieKey() {
            return cookie_key;
        }

        public String getDomain() {
            return domain;
        }

        public String getPath() {
            return path;
        }

        public String getExpireTime() {
            return expire_time;
        }
    }

    /**
     * The constants name the values of vip_status_int. The string vip_status is stored separately,
     * and no code here relates the two.
     */
    public static class Vip extends BaseModel {
        public static final int VIP_NORMAL = 1;
        public static final int VIP_BE_ABOUT_TO_EXPIRE = 2;// 即将过期
        public static final int VIP_EXPIRED = 3;// 已过期
        public static final int NOT_VIP = 0;
        public String vip_status;
        public int vip_status_int;// 1 正常 2 即将过期 3 过期  0 未开通
        public String vip_card_hint_time;
        public String vip_card_period_time;
        public String rights_hint_time;
        public String vip_rights_status;
        public String partner_logo;
        public String card_num;
        public boolean is_payment;

    }

    public static class BestSkuPrice extends BaseModel {
        public String avg_day;
        public String avg_month;
    }


    /**
     * 拉黑关系不允许关注时返回 false
     */
    public boolean isAllowFollow() {
        // A missing defriend_relation allows following, and only its is_not_allow_follow flag
        // blocks it. The defriendRelation and myDefriendRelation fields play no part here.
        return defriend_relation == null || !defriend_relation.is_not_allow_follow;
    }
}
