/*
 * Holds the hot-words section of the search home, which shows below the history. addHotWords wraps
 * each non-empty string in a SearchHotWordsTagEntity. It appends to a list created on the first
 * call that brings input.
 */
package com.galnera.module.search.entity;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  搜索历史下方的展示热词数据
 *
 */
public class HotWordsEntity extends BaseMultiItemModel {

    public List<SearchHotWordsTagEntity> hotWordsTagEntityList;

    public void addHotWords(List<String> list){

        // Null or empty input leaves the list untouched, so it can stay null. Empty strings inside
        // the list are skipped.
        if(list!=null&&list.size()>0){

            if(hotWordsTagEntityList==null){
                hotWordsTagEntityList = new ArrayList<>();
            }

            for(int i = 0 ;i < list.size(); i++){

                SearchHotWordsTagEntity searchHotWordsTagEntity = new SearchHotWordsTagEntity();

                if(!TextUtils.isEmpty(list.get(i))){
                    searchHotWordsTagEntity.tag = list.get(i);
                    hotWordsTagEntityList.add(searchHotWordsTagEntity);
                }
            }
        }

    }

    @Override
    public int getItemType() {
        // View type of this section, distinct from 9078 for history and 9080 for recent reading.
        return 9079;
    }
}
