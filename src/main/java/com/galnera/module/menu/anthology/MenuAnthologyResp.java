/*
 * One page of anthologies, with the total count beside the listed items.
 */
package com.galnera.module.menu.anthology;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.contentpage.anthology.Anthology;

import java.util.List;

/**
 * 文集列表（侧栏和文集页共用）
 */
public class MenuAnthologyResp extends BaseModel {
    public int total;
    public List<Anthology> datalist;
}
