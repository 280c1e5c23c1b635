/*
 * Looks up the banner and spacer views by id in the given source and stores them in the target's
 * fields, with findRequiredView raising an error if either view is absent. unbind nulls both
 * fields so the target stops holding the views.
 */
package com.galnera.component.viewbinder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.rvbanner.RvBanner;

public class NewsSlideBannerViewBinderNew$$ViewBinder<T extends NewsSlideBannerViewBinderNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mNewsBanner = finder.castView(finder.findRequiredView(source, R.id.rv_banner, "field 'mNewsBanner'"), R.id.rv_banner, "field 'mNewsBanner'");
        target.mSpaceView = finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'");
    }

    @Override
    public void unbind(T target) {
        target.mNewsBanner = null;
        target.mSpaceView = null;
    }
}
