/*
 * Groups four modules: VIP rights, bought columns, joined activities and bought articles. Each
 * nested module pairs a surplus_total count with a typed datalist, and the VIP-rights and bought
 * modules share the column list shape.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 精选- 我的 - 文章，专栏，活动的数据
 */
public class ChoiceMineSubModel extends BaseModel {

    public UserBoughModel vip_rights_module;
    public UserBoughModel user_bought_module;
    public UserActivityModel user_join_activity_module;
    public BuyArticleModel buy_article_module;

    public static class UserActivityModel extends BaseModel {
        public int surplus_total;
        public List<ChoiceEvent> datalist;
    }

    public static class UserBoughModel extends BaseModel {
        public int surplus_total;
        public List<ChoiceColumn> datalist;
    }

    public static class BuyArticleModel extends BaseModel {
        public int surplus_total;
        public List<ChoiceOrderDynamic> datalist;
    }
}
