/*
 * Binds the activity's view fields to views looked up by id in a source object, and clears them
 * again on unbind. bind asks the finder for each required view and, where the field's type is
 * narrower than View, passes it through castView. The trailing string names the target field for
 * the finder's error text. unbind nulls the same nine fields, so a bound field added to or removed
 * from one method has to change in the other as well.
 */
package com.galnera.pro.module.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

/**
 * Typed on the activity or a subclass, so it can write the activity's package-private fields
 * directly from this package.
 */
public class ProDynamicVerticalPageActivity$$ViewBinder<T extends ProDynamicVerticalPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for each lookup; each field is assigned before the next lookup
        // overwrites it.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        // Back, font-size and share are declared as plain View in the activity, so these three are
        // stored without a castView call.
        target.mBackIv = view;
        view = (View) finder.findRequiredView(source, R.id.iv_font_size, "field 'mFontSizeIv'");
        target.mFontSizeIv = view;
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
        target.mShareIv = view;
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager2) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.ll_float_view, "field 'mFloatView'");
        target.mFloatView = (LinearLayout) finder.castView(view, R.id.ll_float_view, "field 'mFloatView'");
        view = (View) finder.findRequiredView(source, R.id.cl_float_root, "field 'mFloatBarCl'");
        target.mFloatBarCl = (ConstraintLayout) finder.castView(view, R.id.cl_float_root, "field 'mFloatBarCl'");
        view = (View) finder.findRequiredView(source, R.id.fl_bottom_all, "field 'mBottomFlAll'");
        target.mBottomFlAll = (ViewGroup) finder.castView(view, R.id.fl_bottom_all, "field 'mBottomFlAll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the activity's views be collected after unbind; any field
        // read after this point is null.
        target.mTitleTv = null;
        target.mBackIv = null;
        target.mFontSizeIv = null;
        target.mShareIv = null;
        target.mMultiStateLayout = null;
        target.mViewPager = null;
        target.mFloatView = null;
        target.mFloatBarCl = null;
        target.mBottomFlAll = null;
    }
}
