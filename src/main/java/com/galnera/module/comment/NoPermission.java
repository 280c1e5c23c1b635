/*
 * Title and two body lines for the no-permission dialog, parsed from JSON.
 */
package com.galnera.module.comment;

import com.galnera.component.net.model.BaseModel;

public class NoPermission extends BaseModel{
    public String title;
    public String content1;
    public String content2;
}
