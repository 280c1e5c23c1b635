/*
 * Source-retained annotation grouping the share target codes 0 to 6; it is dropped from compiled
 * classes, leaving only the int constants.
 */
package com.galnera.widget.bottomsheet.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    int TYPE_DEFAULT = 0;
    int TYPE_WECHAT_SESSION = 1;
    int TYPE_WECHAT_TIMELINE = 2;
    int TYPE_QQ = 3;
    int TYPE_WEIBO = 4;
    int TYPE_COPY_LINK = 5;
    int TYPE_MORE = 6;
}
