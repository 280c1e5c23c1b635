/*
 * Column model that is compared by a fixed subset of its fields and converted into a PayColumn
 * through Transformer2. Two flags are derived from raw values: status and is_audio_column. equals
 * and hashCode cover the same ten fields. Price, summary, tag and status fields stay out of both,
 * so two columns that differ only there count as equal.
 */
package com.galnera.component.net.model;

import com.google.common.base.Objects;
import com.galnera.common.Transformer2;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.bean.UserBuyStatus;

public class VipColumn extends BaseModel implements Transformer2<PayColumn> {

    public String id;
    public String name;
    public String type;
    public String head_img;
    /**
     * 简介
     */
    public String summary_text;
    public String goods_id;
    /**
     * 状态是否上架或下架
     */
    public int status;

    /**
     * 允许单独购买
     */
    public boolean is_allow_single_buy;

    public String price;
    public String origin_price;

    public SKU sku;
    /**
     * 是否免费专栏
     */
    public boolean is_free_column;

    public UserBuyStatus user_buy_status;

    /**
     * 是否解锁 --- 是否已经购买了该专栏  默认false
     */
    public boolean is_unlocked;
    /**
     * 是否音频专栏
     */
    public String is_audio_column;

    /**
     * 几人学习
     */
    public String learn_num_text;

    public String short_name;

    /**
     * 状态
     */
    public int status_int;

    /**
     * 标签
     */
    public String[] tag_list;

    /**
     * True only when status is exactly 1; any other value, including the default 0, counts as not
     * off shelf.
     */
    public boolean isOffShelf() {
        return 1 == status;
    }

    /**
     * True only for the string "2"; a null value or any other string gives false.
     */
    public boolean isAudioColumn() {
        return "2".equals(is_audio_column);
    }

    /**
     * Compares the three booleans directly and the seven object fields with Guava's null-safe
     * Objects.equal. Instances of a subclass never equal a VipColumn.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipColumn vipColumn = (VipColumn) o;
        return is_allow_single_buy == vipColumn.is_allow_single_buy && is_free_column == vipColumn.is_free_column && is_unlocked == vipColumn.is_unlocked && Objects.equal(name, vipColumn.name) && Objects.equal(id, vipColumn.id) && Objects.equal(type, vipColumn.type) && Objects.equal(head_img, vipColumn.head_img) && Objects.equal(goods_id, vipColumn.goods_id) && Objects.equal(sku, vipColumn.sku) && Objects.equal(user_buy_status, vipColumn.user_buy_status);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal columns always share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(name, id, type, head_img, goods_id, is_allow_single_buy, sku, is_free_column, user_buy_status, is_unlocked);
    }

    /**
     * Builds a new PayColumn on each call. Both column_name and short_name take short_name, pic
     * takes head_img, and user_buy_status shares the same object reference.
     */
    @Override
    public PayColumn transform() {
        final PayColumn payColumn = new PayColumn();
        payColumn.column_id = this.id;
        payColumn.column_name = this.short_name;
        payColumn.user_buy_status = this.user_buy_status;
        payColumn.is_audio_column = this.is_audio_column;
        payColumn.short_name = this.short_name;
        payColumn.pic = this.head_img;
        payColumn.status = this.status;
        return payColumn;
    }
}
