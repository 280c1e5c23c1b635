package com.galnera.pro.module.questionanwser;

import android.view.View;

import c.m0_2;

import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

/**
 * Binds a list of ProComment values to a row view through the two overridden hooks.
 */
public class ProCommentBinder extends cn.refactor.viewbinder.b_2<List<ProComment>> {
    @Override
    protected void A(@m0_2 View baseRowView) {

    }

    @Override
    protected void z(@m0_2 View bindingRowView, List<ProComment> proComments) {

    }
}
