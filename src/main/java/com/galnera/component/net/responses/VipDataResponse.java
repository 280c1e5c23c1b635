/*
 * Profile and form data for a response, including contact fields, option lists, Label arrays and
 * VipData entries for pricing choices. toString renders the whole object as JSON. The nested
 * VipData entries carry a selection flag that starts out false.
 */
package com.galnera.component.net.responses;

import com.google.gson.Gson;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.Label;

public class VipDataResponse extends BaseModel {

    public String company;

    public String profession;

    public String position;

    public String success_content;

    public String success_image;

    public String success_title;

    public String button_text;

    public String share_url;

    public VipData[] option;

    public String name;

    public String mobile;

    public String email;

    public String wxid;

    public String address;

    public String applyaccount;

    public String sex;

    public String invoice;

    public String url;

    public Label[] focus_list;

    public Label[] user_focus_list;

    public String country;

    public String[] position_list;

    public String[] profession_list;

    /**
     * Creates a new Gson instance on each call and serializes every field, nested arrays included,
     * so the cost grows with the data held.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * One pricing choice; isChsoed starts false and is not part of any response-derived value
     * here.
     */
    public static class VipData extends BaseModel {
        /**
         * 总价
         */
        public String price;
        /**
         * 月价
         */
        public String year;
        /**
         * 节省
         */
        public String save;

        /**
         * 月数
         */
        public int num;

        /**
         * 是否选中
         */
        public boolean isChsoed = false;
    }
}
