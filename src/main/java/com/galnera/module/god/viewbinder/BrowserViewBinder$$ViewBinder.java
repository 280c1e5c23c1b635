/*
 * Fills a BrowserViewBinder's three view fields from its root view and clears them on unbind. A
 * lookup fails with an error naming the field if the layout lacks the id or holds a different view
 * type there.
 */
package com.galnera.module.god.viewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.ButterKnife;

import com.galnera.R;

public class BrowserViewBinder$$ViewBinder<T extends BrowserViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner_browser, "field 'mSpinner'"), R.id.spinner_browser, "field 'mSpinner'");
        target.mBrowserUrlEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_browser_url, "field 'mBrowserUrlEt'"), R.id.et_browser_url, "field 'mBrowserUrlEt'");
        target.mBrowserLoadBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_browser_load, "field 'mBrowserLoadBtn'"), R.id.btn_browser_load, "field 'mBrowserLoadBtn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views so they are not held after
        // unbinding.
        target.mSpinner = null;
        target.mBrowserUrlEt = null;
        target.mBrowserLoadBtn = null;
    }
}
