/*
 * Exposes ProRefreshHeader to React Native as "SmartRefreshHeader", creating one header view per
 * instance. The primaryColor and spinnerStyle props are accepted, but their setters have empty
 * bodies, so the values change nothing.
 */
package com.galnera.module.rn.viewemanager.refresh;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galnera.pro.widget.refresh.ProRefreshHeader;
import com.galnera.widget.hxrefresh.HXRefreshHeader;

public class SmartRefreshHeaderManager extends ViewGroupManager<ProRefreshHeader> {

    @Override
    public String getName() {
        // JavaScript refers to this view by this exact name.
        return "SmartRefreshHeader";
    }

    @Override
    protected ProRefreshHeader createViewInstance(ThemedReactContext reactContext) {
        return new ProRefreshHeader(reactContext);
    }

    /**
     * The setter's first parameter is typed as HXRefreshHeader, not ProRefreshHeader.
     */
    @ReactProp(name = "primaryColor")
    public void setPrimaryColor(HXRefreshHeader view, String colorString){}

    @ReactProp(name = "spinnerStyle")
    public void setSpinnerStyle(HXRefreshHeader view, String styleString){}
}
