/*
 * Fills RouteViewBinder's URL edit text and button fields from its root view and nulls them on
 * unbind. A lookup fails with an error naming the field when the layout lacks the id or holds
 * another view type there.
 */
package com.galnera.module.god.viewbinder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galnera.R;

public class RouteViewBinder$$ViewBinder<T extends RouteViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRouteUrlEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_route_url, "field 'mRouteUrlEt'"), R.id.et_route_url, "field 'mRouteUrlEt'");
        target.mRouteBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_route_load, "field 'mRouteBtn'"), R.id.btn_route_load, "field 'mRouteBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mRouteUrlEt = null;
        target.mRouteBtn = null;
    }
}
