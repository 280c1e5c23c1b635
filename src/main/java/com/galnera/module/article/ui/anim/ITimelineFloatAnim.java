/*
 * Callers choose the state, and implementers run the matching transition for each call.
 */
package com.galnera.module.article.ui.anim;

/**
 * 时间线详情页浮动按钮的展开与收起
 */
public interface ITimelineFloatAnim {
    void expand();

    void collapse();
}
