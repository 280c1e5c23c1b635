/*
 * Plain model for sharing a comment: two URLs, a title, a time, the content and a User.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.User;
import com.galnera.component.net.model.BaseModel;

public class ProShareComment extends BaseModel {
    public String codeUrl;
    public String imageUrl;
    public String title;
    public long   time;
    public String content;
    public User   user;
}
