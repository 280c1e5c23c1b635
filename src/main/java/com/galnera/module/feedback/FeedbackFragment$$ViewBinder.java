/*
 * Connects a FeedbackFragment to its inflated layout. bind looks up six views by id on the given
 * source, casts each one to its field's type and stores it on the fragment. It also routes editor
 * actions from the send-text field to the fragment's onEditorAction. unbind clears the same six
 * fields, so bind must run again before they are used.
 */
package com.galnera.module.feedback;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        // The send-text view is looked up once and used both for the field and for the
        // editor-action listener, so the description names both members that need it.
        View view = finder.findRequiredView(source, R.id.et_send_text, "field 'mEtSendText' and method 'onEditorAction'");
        target.mEtSendText = finder.castView(view, R.id.et_send_text, "field 'mEtSendText'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEditorAction(textView, actionId, event);
            }
        });
        target.mIvChooseImage = finder.castView(finder.findRequiredView(source, R.id.iv_choose_image, "field 'mIvChooseImage'"), R.id.iv_choose_image, "field 'mIvChooseImage'");
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        // This field is stored as a plain View, so no cast is made.
        target.mSendTextRl = finder.findRequiredView(source, R.id.rl_send_text, "field 'mSendTextRl'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the editor-action listener stays on the view.
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mEtSendText = null;
        target.mIvChooseImage = null;
        target.mMultiStateLayout = null;
        target.mSendTextRl = null;
    }
}
