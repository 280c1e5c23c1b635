package com.galnera.module.choicev2.mine.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * A VIP product the user subscribes to: its name, introduction and cover image.
 */
public class MineSubscribeVip extends BaseModel {
    public String name;
    public String introduce;
    public String cover_path;
}
