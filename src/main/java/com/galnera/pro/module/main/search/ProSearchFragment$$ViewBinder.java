/*
 * Binds the search fragment's views by ID into the target's fields and sends the search field's
 * IME actions to the fragment. unbind sets the same seven fields to null, so the fragment holds no
 * views after teardown. Each findRequiredView call passes a description of the field, which the
 * finder uses to report a view that is not found.
 */
package com.galnera.pro.module.main.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;

public class ProSearchFragment$$ViewBinder<T extends ProSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mParent = view;
        view = (View) finder.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
        target.mStatusBarView = view;
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.fl_tab_layout_parent, "field 'mTabLayoutParent'");
        target.mTabLayoutParent = view;
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // The description names both the field and the method because this one view feeds two
        // bindings: the mSearchEt field and the onEditorAction listener below.
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mSearchEt' and method 'onEditorAction'");
        target.mSearchEt = finder.castView(view, R.id.et_search, "field 'mSearchEt'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return target.onEditorAction(textView, actionId, keyEvent);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv'");
        target.mCancelTv = view;
    }

    /**
     * Clears only the view fields. The editor-action listener stays on the EditText itself.
     */
    @Override
    public void unbind(T target) {
        target.mParent = null;
        target.mStatusBarView = null;
        target.mTabLayout = null;
        target.mTabLayoutParent = null;
        target.mViewPager = null;
        target.mSearchEt = null;
        target.mCancelTv = null;
    }

}
