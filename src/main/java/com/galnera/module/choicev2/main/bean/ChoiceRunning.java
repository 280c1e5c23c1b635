/*
 * Holds a list of running entries as one list entry of type 9. Each nested Item carries an article
 * id, title, picture path, a long timestamp and a member, and reports item type 0.
 */
package com.galnera.module.choicev2.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.List;

public class ChoiceRunning extends BaseMultiItemModel {


    public List<Item> datalist;

    @Override
    public int getItemType() {
        return 9;
    }

    public static class Item extends BaseModel implements MultiItemEntity {
        public String aid;
        public String title;
        public String pic_path;
        public long dateline;
        public ChoiceMain.Member member;

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
