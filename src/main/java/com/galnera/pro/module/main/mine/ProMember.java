/*
 * Gson-mapped model of two membership tiers, blackCard_vip and diamond_vip, plus a popularizeCode.
 * Both tiers are parsed into the same nested Member type. Member holds pricing, sharing, link and
 * status fields. Three of its fields accept an alternate JSON key, so one class reads either
 * tier's naming.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.User;
import com.galnera.module.share.HxShareInfo;

import com.google.gson.annotations.SerializedName;

public class ProMember extends BaseMultiItemModel {

    public Member blackCard_vip;
    public Member diamond_vip;
    public String popularizeCode;

    @Override
    public int getItemType() {
        // The outer model and each Member both report item type 0.
        return 0;
    }

    public static class Member extends BaseMultiItemModel {
        public String rights;
        public String share_pic;
        public String share_url;
        public String share_title;
        public String share_desc;
        public String sku_price;
        public String origin_sku_price;
        public String goods_id;
        public String kefu_qrcode;
        /**
         * Filled from either h5_url or introduce_url in the JSON.
         */
        @SerializedName(value = "h5_url", alternate = "introduce_url")
        public String h5_url;
        /**
         * Reads vip_status or diamond_vip_status. In the same way, is_vip below also takes
         * is_diamond_vip, and it stays false when neither key is present.
         */
        @SerializedName(value = "vip_status", alternate = "diamond_vip_status")
        public User.Vip vip_status;
        public String vip_rights_url;
        public String coupon_text;
        public String desc;
        @SerializedName(value = "is_vip", alternate = "is_diamond_vip")
        public boolean is_vip;
        public String popularizeCode;

        // 科技会员
        public boolean is_tech_member;
        public String tech_group_url;
        public HxShareInfo tech_share_info;

        // 商业会员
        public boolean is_retail_member;
        public String retail_group_url;
        public HxShareInfo retail_share_info;

        public String contact_mobile;
        // 订阅服务
        public String subscribe_service_url;
        // 专属服务
        public String vip_service_url;

        @Override
        public int getItemType() {
            return 0;
        }

    }

}
