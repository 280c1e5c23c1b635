/*
 * Plain data holder for a club offer: a promotion code plus two Member entries, each holding
 * membership flags, statuses, pricing, links and share details for one trial tier; both classes
 * report item type 0.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.User;
import com.galnera.module.share.HxShareInfo;

//东虎会
public class TigerRunningClub extends BaseMultiItemModel {
    @Override
    public int getItemType() {
        return 0;
    }

    public String popularizeCode;//推广码
    public Member diamond_vip;//钻石体验课
    public Member blackCard_vip;//内参体验课

    /**
     * Fields for one trial tier; the outer class holds two instances, diamond_vip and
     * blackCard_vip.
     */
    public static class Member extends BaseMultiItemModel {

        @Override
        public int getItemType() {
            return 0;
        }

        public boolean is_vip;
        public boolean is_diamond_vip;
        public boolean is_retail_member;//是否存在创富会订阅
        public boolean is_tech_member;//是否存在科技会订阅
        public User.Vip diamond_vip_status;//钻石会员状态
        public User.Vip vip_status;//内参会员状态
        public String desc;
        public String rights;
        public String goods_id;
        /**
         * Prices are kept as strings, so any arithmetic or comparison needs parsing first.
         */
        public String sku_price;
        public String origin_sku_price;
        /**
         * Separate from the outer popularizeCode; nothing here keeps the two in step.
         */
        public String popularizeCode;
        public String h5_url;
        public String coupon_text;//优惠券文案
        public String retail_group_url;// 创富会加入社群二维码&群公告地址
        public String tech_group_url;//科技会加入社群二维码&群公告地址
        public HxShareInfo retail_share_info;//创富会分享信息
        public HxShareInfo tech_share_info;//科技会分享信息
        /**
         * These loose share fields sit alongside the HxShareInfo objects above, and the class does
         * not link them.
         */
        public String share_title;//分享信息
        public String share_desc;
        public String share_url;
        public String share_pic;
        public String vip_rights_url;//会员权益跳转地址
        public String vip_service_url;//会员服务说明
        public String subscribe_service_url;//稍后订阅地址


    }

}
