/*
 * Lets the user enter a count and queue that many fixed page-view logs through HaUploader.
 * onViewCreated binds the views before setupViews uses them; a text watcher enables the button
 * while the field has text, and the debounced click parses the count, builds and queues each log,
 * then shows a toast and clears the field. The bound data is not used.
 */
package com.galnera.module.god.viewbinder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.viewbinder.base.BundleViewBinder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

public class CreateLogViewBinder extends BundleViewBinder<Object> {

    @Bind(R.id.et_log_create_num)
    EditText mLogCreateEt;

    @Bind(R.id.btn_log_create)
    Button mLogCreateBtn;

    /**
     * The button is enabled only when the text is non-empty and ObjectUtils.isNotEmpty accepts it, and any
     * exception disables it. Unlike the URL binders, this text is not trimmed before the check.
     */
    private void updateCreateButton(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                mLogCreateBtn.setEnabled(false);
                return;
                }
            // After the empty check this is true for any text, so a field of only spaces enables
            // the button; its click then fails to parse the trimmed text and returns.
            mLogCreateBtn.setEnabled(ObjectUtils.isNotEmpty(text));
            } catch (Exception e) {
            e.printStackTrace();
            mLogCreateBtn.setEnabled(false);
            }
        }

    private void setupViews() {
        mLogCreateEt.setTextColor(ColorUtils.getColor(getContext(), R.color.dn_test_god_title));
        mLogCreateEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButton(s.toString());
                }

            @Override
            public void afterTextChanged(Editable s) {
                }
            });
        updateCreateButton(mLogCreateEt.getText().toString());
        ViewClickUtils.setDefaultDebouncedClickListener(mLogCreateBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num;
                // Text that is not a whole number or lies outside int range, such as "abc" or
                // "3.5", ends the click here with no logs and no toast.
                try {
                    num = Integer.parseInt(mLogCreateEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                // A count of 3 queues three logs; 0 or a negative count skips the loop but still
                // shows the toast and clears the field.
                for (int i = 0; i < num; i++) {
                    // Each log is guarded on its own, so one failure does not stop the rest of the
                    // count.
                    try {
                        GalreNia log = GalreNiaFactory.createPageViewLog("home_page", null, Param.createClickParams("1", "搜索框"));
                        log.refer = 8;
                        HaUploader.addLog(log);
                    } catch (Exception e) {
                        e.printStackTrace();
                        }
                    }
                ToastHelper.showShortRes(R.string.add_success);
                // Clearing the text fires the watcher with empty text, which disables the button
                // again.
                mLogCreateEt.setText(null);
                }
            });
        }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        ButterKnife.bind(this, rootView);
        setupViews();
        }

    @Override
    protected void onDataBinding(@NonNull View view, Object data) {
        }

}
