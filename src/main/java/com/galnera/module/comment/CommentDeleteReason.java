/*
 * Selectable deletion reason; content is its label, isSelect holds the dialog's toggle state.
 */
package com.galnera.module.comment;

import com.galnera.component.net.model.BaseModel;

public class CommentDeleteReason extends BaseModel {
    public CommentDeleteReason(String content) {
        this.content = content;
    }

    public String id;
    public String content;
    public boolean isSelect;
}
