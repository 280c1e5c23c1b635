/*
 * Holds a comment request's result: a status code, two message texts and the comment's numeric id.
 */
package com.galnera.component.comment;

import com.galnera.component.net.model.BaseModel;

public class CommentInfo extends BaseModel{

    public int    code;

    public String    message;

    public String    funny_message;

    public int comment_id;
}
