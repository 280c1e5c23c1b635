/*
 * Binds the comment input dialog's view fields to views in its inflated layout, and clears them
 * again. bind looks up each field by resource id through the ButterKnife Finder, and casts the
 * view whenever the field type is narrower than View. unbind sets the same eleven fields back to
 * null.
 */
package com.galnera.component.comment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galnera.R;

/**
 * Generic over T so one binder also serves subclasses of the fragment. It writes the
 * package-private fields directly, which is why it lives in the same package.
 */
public class CommentInputDialogFragment$$ViewBinder<T extends CommentInputDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout that lacks one of these ids fails during bind
        // instead of leaving a null field. The quoted field name identifies the field in that
        // error, and castView checks that the found view really is the declared type.
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        // Fields declared as plain View are assigned without castView, because no narrowing is
        // needed.
        target.mBackGround = (View) finder.findRequiredView(source, R.id.background, "field 'mBackGround'");
        target.mBtnSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.submit_button, "field 'mBtnSubmit'"), R.id.submit_button, "field 'mBtnSubmit'");
        target.mProtocol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_protocol, "field 'mProtocol'"), R.id.tv_protocol, "field 'mProtocol'");
        target.mLineView = (View) finder.findRequiredView(source, R.id.line_view, "field 'mLineView'");
        target.mCornersView = (View) finder.findRequiredView(source, R.id.corners_view, "field 'mCornersView'");
        target.mTopLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_top_layout, "field 'mTopLayout'"), R.id.dialog_top_layout, "field 'mTopLayout'");
        target.mInputLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_layout, "field 'mInputLayout'"), R.id.input_layout, "field 'mInputLayout'");
        target.mContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
        target.mEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit, "field 'mEditText'"), R.id.edit, "field 'mEditText'");
        target.mRootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_root_view, "field 'mRootLayout'"), R.id.fl_root_view, "field 'mRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field on teardown drops the fragment's references to the old view
        // hierarchy. Any later access through these fields then sees null.
        target.mTabLayout = null;
        target.mBackGround = null;
        target.mBtnSubmit = null;
        target.mProtocol = null;
        target.mLineView = null;
        target.mCornersView = null;
        target.mTopLayout = null;
        target.mInputLayout = null;
        target.mContent = null;
        target.mEditText = null;
        target.mRootLayout = null;
    }

}
