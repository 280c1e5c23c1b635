package com.galnera.pro.module.dynamic;

import android.view.View;

import c.m0_2;

import cn.refactor.viewbinder.b_2;

import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

/**
 * 「投研 - 列表」- 评论列表的Binder
 */
public class ProCommentListBinder extends b_2<List<ProComment>> {

    /**
     * Both binding hooks are empty, so views bound through this binder stay unchanged.
     */
    @Override
    protected void z(@m0_2 View itemView, List<ProComment> item) {

    }

    @Override
    protected void A(@m0_2 View itemView) {

    }
}
