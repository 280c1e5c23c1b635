/*
 * Source-only int constants naming the live room tabs: introduction, interactive, related data,
 * chapter.
 */
package com.galnera.module.live.liveroom.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveTabStatus {
    int INTRODUCTION = 0;
    int INTERACTIVE = 1;
    int RELATED_DATA = 2;
    int CHAPTER = 4;
}
