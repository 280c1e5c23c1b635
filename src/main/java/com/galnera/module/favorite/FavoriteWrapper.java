/*
 * Response body holding a list of favorites in datalist and a last_id string.
 */
package com.galnera.module.favorite;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 收藏的包装类
 */

public class FavoriteWrapper extends BaseModel {
    public List<Favorite> datalist;
    public String last_id;
}
