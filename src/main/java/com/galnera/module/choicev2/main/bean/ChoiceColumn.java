/*
 * Holds one column item as Gson fills it from JSON, plus a few client-side fields (isFirstItem,
 * itemType, itemPosition, pageSort, object_id) that the screen sets itself. Two items count as
 * equal when their object_id and id match, and hashCode uses the same pair so sets and maps agree
 * with equals. The boolean helpers read the string or int codes the server sends.
 */
package com.galnera.module.choicev2.main.bean;

import com.google.gson.annotations.SerializedName;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.bean.UserBuyStatus;

public class ChoiceColumn extends BaseModel {

    public boolean isFirstItem;
    public String id;
    public String column_id;
    public String type;

    public String name;    // 专栏名称
    public String short_name;   // 专栏简称
    /**
     * The cover fills from whichever of the keys "pic_path", "pic" or "pic_path1" the JSON
     * carries.
     */
    @SerializedName(value = "pic_path", alternate = {"pic", "pic_path1"})
    public String pic_path; // 专栏封面

    @SerializedName("summary_text")
    public String summaryText;    // 专栏简介

    @SerializedName("learn_num_text")
    public String learnNumText;

    public String introduce;    // 专栏简介

    public String[] tag_list;   // 标签

    public String share_url;    //分享的 url

    public String share_img;

    public String share_desc;

    public String url;  // 跳转的 URL

    public Company company_info;    // 公司相关信息

    public String origin_price_label;

    public String sku_id;   // SKU

    public String goods_id; // Goods

    public String price;    // 专栏售价

    public String is_free;  // 是否免费  1 是

    public String is_audio_column;
    public int is_new;
    public int status;
    public String vip_label;

    public int itemType;    // 用于拼接 recyclerview item type

    public ChoiceMain.Member member;    // 作者

    public UserBuyStatus user_buy_status;


    /**
     * Gson and Java serialization skip transient fields, so a parsed item keeps 0 here until code
     * sets it, yet it still takes part in equality.
     */
    public transient int object_id;

    /**
     * -1 until a position is assigned.
     */
    public int itemPosition = -1;

    public long pageSort;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChoiceColumn) {
            // Equality depends on object_id and id, and every other field is ignored.
            return ((ChoiceColumn) obj).object_id == object_id
                    && ObjectUtils.equals(((ChoiceColumn) obj).id, id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same fields as equals: object_id 0 with a null id hashes to 0.
        return 31 * object_id + (id == null ? 0 : id.hashCode());
    }

    public boolean isFree() {
        // Only the exact string "1" means free; null or "0" gives false.
        return "1".equals(is_free);
    }

    public boolean isAudioColumn() {
        // String.valueOf turns a null code into "null", so a missing value gives false instead of
        // throwing.
        return ObjectUtils.equals(String.valueOf(is_audio_column), "2");
    }

    /**
     * 是否新
     */
    public boolean isNew() {
        return is_new == 1;
    }

    public boolean isOffShelf() {
        // A missing status parses to 0, so only an explicit 1 marks the column as off shelf.
        return status == 1;
    }
}
