/*
 * Binds a list of comments to a view. Both hooks have empty bodies, so binding leaves the view as
 * it is.
 */
package com.galnera.pro.module.questionanwser;

import android.view.View;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

public class ProDynamicCommentViewBinder extends ViewBinder<List<ProComment>> {
    @Override
    protected void onDataBinding(View view, List<ProComment> data) {

    }

    @Override
    protected void onViewCreated(View view) {

    }
}
