package com.galnera.listener;

/**
 * A screen that plays an article's audio and tells which article it belongs to.
 */
public interface IArticleAudio {
    String getArticleId();
}
