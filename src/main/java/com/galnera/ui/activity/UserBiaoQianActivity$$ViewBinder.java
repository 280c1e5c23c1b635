/*
 * Connects UserBiaoQianActivity's fields and handlers to its layout. bind looks up each required
 * view by id, casts it and stores it in the matching field, and unbind sets those fields back to
 * null. Clicks on text_quit, text_over and text_add all go to the one mOnClick method, which tells
 * them apart by view id. Text changes in edit_add reach afterTextChanged.
 */
package com.galnera.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.flowlayout.TagAddOrDelFlowLayout;
import com.galnera.widget.flowlayout.TagFlowLayout;

public class UserBiaoQianActivity$$ViewBinder<T extends UserBiaoQianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id used here must exist in the inflated layout.
        target.mFlowLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'"), R.id.id_flowlayout, "field 'mFlowLayout'");
        target.id_myflowlayout = (TagAddOrDelFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_myflowlayout, "field 'id_myflowlayout'"), R.id.id_myflowlayout, "field 'id_myflowlayout'");
        View view = (View) finder.findRequiredView(source, R.id.text_quit, "field 'text_quit' and method 'mOnClick'");
        target.text_quit = (TextView) finder.castView(view, R.id.text_quit, "field 'text_quit'");
        // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a fast
        // double tap reaches mOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_over, "field 'text_over' and method 'mOnClick'");
        target.text_over = (TextView) finder.castView(view, R.id.text_over, "field 'text_over'");
        // text_over shares the same handler, so the confirm button and the cancel button differ
        // only by the id that mOnClick checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_add, "field 'mAddIv' and method 'mOnClick'");
        target.mAddIv = (ImageView) finder.castView(view, R.id.text_add, "field 'mAddIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mOnClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_add, "field 'edit_add' and method 'afterTextChanged'");
        target.edit_add = (EditText) finder.castView(view, R.id.edit_add, "field 'edit_add'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released after unbinding, and any later use of
        // these fields would hit null.
        target.mFlowLayout = null;
        target.id_myflowlayout = null;
        target.text_quit = null;
        target.text_over = null;
        target.mAddIv = null;
        target.edit_add = null;
    }
}
