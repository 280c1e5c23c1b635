/*
 * Binds the six view fields of the company-news holder to views looked up by id in the item
 * layout, and sets them back to null on unbind. Each lookup goes through findRequiredView, so a
 * missing id fails at bind time with the quoted field name in the error. The title and grid views
 * are also cast to their declared types.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

@SuppressWarnings("unchecked")
public class ChoiceCompanyNewsShowHolder$$ViewBinder<T extends ChoiceCompanyNewsShowHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCompanyNewsTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_company_news, "field 'mCompanyNewsTv'"), R.id.tv_company_news, "field 'mCompanyNewsTv'"));
        target.mRecyclerView = ((RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'"));
        target.mSeeMoreView = ((View) finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreView'"));
        target.mRedPointView = ((View) finder.findRequiredView(source, R.id.view_red_point, "field 'mRedPointView'"));
        // These two fields are declared as plain View in the holder, so the found view is stored
        // without a cast.
        target.mMoreOptionalTv = finder.findRequiredView(source, R.id.tv_more_optional, "field 'mMoreOptionalTv'");
        target.mMoreOptionalHorizontalTv = finder.findRequiredView(source, R.id.tv_more_optional_horizontal, "field 'mMoreOptionalHorizontalTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets code in the holder detect an unbound state, as onMessageEvent
        // does for the red dot.
        target.mCompanyNewsTv = null;
        target.mRecyclerView = null;
        target.mSeeMoreView = null;
        target.mRedPointView = null;
        target.mMoreOptionalTv = null;
        target.mMoreOptionalHorizontalTv = null;
    }
}
