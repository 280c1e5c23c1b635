/*
 * Generic list row carrying any data list; the caller must pass the row type.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import java.util.List;

/**
 * 公共列表 item，如音频、直播
 *
 * @param <T> 列表数据类型
 */
public class CommonMultiItem<T> extends ProDeepMultiItem {
    public List<T> dataList;

    public CommonMultiItem(int type) {
        super(type);
    }
}
