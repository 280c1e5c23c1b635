/*
 * Fills CreateLogViewBinder's edit text and button fields from its root view and nulls them on
 * unbind. A lookup fails with an error naming the field when the layout lacks the id or holds
 * another view type there.
 */
package com.galnera.module.god.viewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galnera.R;

public class CreateLogViewBinder$$ViewBinder<T extends CreateLogViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLogCreateEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_log_create_num, "field 'mLogCreateEt'"), R.id.et_log_create_num, "field 'mLogCreateEt'");
        target.mLogCreateBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_log_create, "field 'mLogCreateBtn'"), R.id.btn_log_create, "field 'mLogCreateBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mLogCreateEt = null;
        target.mLogCreateBtn = null;
    }
}
