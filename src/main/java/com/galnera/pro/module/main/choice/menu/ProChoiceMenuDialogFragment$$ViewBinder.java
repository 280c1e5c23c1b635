/*
 * Connects three views from the menu dialog's layout to the fragment's package-visible fields on
 * bind and clears those fields on unbind; ButterKnife.bind in the fragment's onCreateView is what
 * calls bind.
 */
package com.galnera.pro.module.main.choice.menu;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.module.main.choice.menu.widget.MaxHeightSupportRecyclerView;

public class ProChoiceMenuDialogFragment$$ViewBinder<T extends ProChoiceMenuDialogFragment> implements ButterKnife.ViewBinder<T> {
    public ProChoiceMenuDialogFragment$$ViewBinder() {
    }

    /**
     * Each id is looked up with findRequiredView, which fails with the quoted field name if the
     * view is missing, then castView converts it to the field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (MaxHeightSupportRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRootCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_root, "field 'mRootCl'"), R.id.cl_root, "field 'mRootCl'");
        target.mContentModeSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.switch_content_mode, "field 'mContentModeSwitch'"), R.id.switch_content_mode, "field 'mContentModeSwitch'");
    }

    /**
     * Nulling the fields drops the fragment's references to the bound views.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRootCl = null;
        target.mContentModeSwitch = null;
    }
}
