/*
 * A source-retained annotation whose only members are the int constants 0, 1 and 2.
 */
package com.galnera.component.comment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface
CommentType {
    int COMMENT = 0, REPLY = 1, REPLY_TO_USER = 2;
}
