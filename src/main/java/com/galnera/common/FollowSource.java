/*
 * Field annotation kept only in source code and dropped from class files; its six String
 * constants, "1" through "6", give the follow source codes as text, not as numbers.
 */
package com.galnera.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FollowSource {
    String AUTHOR_CENTER = "1";
    String ARTICLE_DETAIL = "2";
    String MOMENT_LIST = "3";
    String MOMENT_DETAIL = "4";
    String CORPUS_DETAIL = "5";
    String TIMELINE = "6";
}
