/*
 * A ViewBinder over a list of ProComment values, overriding its view-created and data-binding
 * hooks with empty bodies.
 */
package com.galnera.pro.module.dynamic;

import android.view.View;

import androidx.annotation.NonNull;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

/**
 * 「投研 - 列表」- 评论列表的Binder
 */
public class ProCommentListBinder extends ViewBinder<List<ProComment>> {

    @Override
    protected void onDataBinding(@NonNull View itemView, List<ProComment> item) {

    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {

    }
}
