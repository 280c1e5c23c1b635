/*
 * Gives the shape of the Choice tab payload, which fetchChoiceMainData and getVipColumnSetting in
 * ChoiceDataRepo both parse through JsonResponseConverter. Each top-level field is one section of
 * the tab and stays null when the JSON leaves it out. The nested classes are the shapes of those
 * sections. CompanyUpdate is also parsed on its own by reqCompanyDynamic.
 */
package com.galnera.module.choicev2.main.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BannerItem;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.choicev2.bean.ChoiceEditorRecommend;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

import java.util.List;

/**
 * Data of the new Choice (精选) tab.
 */
public class ChoiceMain extends BaseModel {
    public static final int AUDIO_NO = 0;
    public static final String AUDIO_YES = "1";
    /**
     * ChoiceColumn.isFree matches the same "1" code.
     */
    public static final String FREE_YES = "1";
    public static final int FREE_NO = 0;
    /**
     * 默认
     */
    public static final int MODULE_DEFAULT = 0;
    /**
     * 我的订阅
     */
    public static final int MODULE_TYPE_MY_SUBSCRIBE = 1;
    /**
     * 专栏推荐
     */
    public static final int MODULE_TYPE_COLUMN_RECOMMEND = 2;
    /**
     * 会员发声
     */
    public static final int MODULE_TYPE_MEMBER_SPEAK = 3;
    /**
     * 事件精选
     */
    public static final int MODULE_TYPE_EVENT_CHOICE = 4;

    public User user_info;

    public List<ChoiceCustomizedForYou> custom; // 为您定制

    public List<BannerModule> banner;   // banner 位

    public ChoiceVipMessageTipBar vip_message;  // VIP 消息
    public CompanyUpdate company_update;    // 关注公司动态
    /**
     * Missing in the JSON, it parses as false.
     */
    public boolean is_show_add_more_company;
    public List<Company> hot_company;   // 热门公司
    public ChoiceRecentArticle latest_update;   // 最近上新
    public ChoiceEditorRecommend recommend_vip_column;  // 编辑推荐
    public ChoiceSalonCourse salon; // 沙龙课程
    public EnterpriseVisit enterprise_visit;    // 企业调研
    public ChoiceRunning reader_talk;   // 标杆看点
    public ProGiftPack trial_card_info; // 体验卡

    /**
     * Wraps the enterprise visit list under the "datalist" key.
     */
    public static class EnterpriseVisit extends BaseModel {
        public List<EnterpriseVisitEntity> datalist;
    }

    /**
     * 推荐栏目
     */
    public static class RecommendModuleBean extends BaseModel {
        /**
         * update_count and pagesize are read straight from the server. The columns themselves come
         * in datalist as ChoiceColumn items.
         */
        public int module_type;
        public int pagesize;
        public int update_count;
        public List<ChoiceColumn> datalist;
    }

    /**
     * banner帖子
     */
    public static class BannerModule extends BaseModel {
        public int article_type;
        public String pic_path;
        public String title;
        public String url;
        public int width;
        public int height;
        public int object_type;
        public int show_type;

        public String ad_id;
        public String ad_type;

        public String label;

        public String mini_program_id;
        public String mini_program_appid;
        public String mini_program_path;

        /**
         * Copies the banner fields into a BannerItem. ad_id is written both to aid and to ad_id.
         * Width and height are not copied.
         */
        public BannerItem toBannerItem() {
            BannerItem bannerItem = new BannerItem();
            bannerItem.aid = this.ad_id;
            bannerItem.ad_id = this.ad_id;
            bannerItem.ad_type = this.ad_type;
            bannerItem.article_type = this.article_type;
            bannerItem.label = this.label;
            bannerItem.object_type = this.object_type;
            bannerItem.pic_path = this.pic_path;
            bannerItem.show_type = this.show_type;
            bannerItem.title = this.title;
            bannerItem.url = this.url;


            bannerItem.mini_program_id = mini_program_id;
            bannerItem.mini_program_appid = mini_program_appid;
            bannerItem.mini_program_path = mini_program_path;

            return bannerItem;
        }
    }

    public static class AdModule extends BaseModel {
        public String name;
        public String pic_path;
        public String summary;
    }

    public static class VipColumnInfo extends BaseModel {
        public String id;
        public String type;
        public String name;
        public String url;
        public String name_img;
        public String icon;
        public String is_audio_column;
        public String short_name;

        /**
         * Follows the same rule as ChoiceColumn.isAudioColumn: only the code "2" counts, and null
         * gives false.
         */
        public boolean isAudioColumn() {
            return ObjectUtils.equals(String.valueOf(is_audio_column), "2");
        }
    }

    /**
     * Holds the followed companies' section. update_count is the number of updates, and the two
     * Dynamic lists each come with their own title.
     */
    public static class CompanyUpdate extends BaseModel {
        public int update_count;
        public List<Company> company;
        public String value_list_title;
        public String important_update_title;
        public List<Dynamic> value_list;
        public List<Dynamic> important_update;
    }

    /**
     * ChoiceColumn.member uses this shape for a column's author.
     */
    public static class Member extends BaseModel {
        public String avatar;
        public String name;
        public String position;
    }
}
