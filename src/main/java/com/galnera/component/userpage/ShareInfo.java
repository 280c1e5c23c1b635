package com.galnera.component.userpage;

import com.galnera.component.net.model.BaseModel;

/**
 * What a user page tab shares: its link and picture.
 */
public class ShareInfo extends BaseModel {

    public String shareImage;
    public String shareUrl;
}
