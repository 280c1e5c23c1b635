/*
 * Binds a list of ProComment items to a row view through the ViewBinder creation and data-binding
 * hooks; neither hook changes the view.
 */
package com.galnera.pro.module.questionanwser;

import android.view.View;

import androidx.annotation.NonNull;

import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

public class ProCommentBinder extends cn.refactor.viewbinder.ViewBinder<List<ProComment>> {
    @Override
    protected void onViewCreated(@NonNull View baseRowView) {

    }

    @Override
    protected void onDataBinding(@NonNull View bindingRowView, List<ProComment> proComments) {

    }
}
