/*
 * Binds the views of a choice list row to the holder's fields, then clears those fields again. It
 * extends the parent binder, which handles the inherited fields first. bind looks up each required
 * view by id in source, casts it to the field's declared type and assigns it. unbind nulls the
 * same fields after the parent's unbind, so a field added to one method must also be added to the
 * other.
 */
package com.galnera.pro.module.main.choice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProChoiceListViewHolder$$ViewBinder<T extends ProChoiceListViewHolder> extends ProChoiceViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder fills the inherited fields before this class assigns its own fields.
        super.bind(finder, target, source);
        // findRequiredView puts the field name in its failure message, so a layout that lacks the
        // id reports the field at fault. castView converts the view to the type inferred from the
        // assignment.
        target.mShareIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'"), R.id.iv_share, "field 'mShareIv'");
        target.mShareLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'mShareLl'"), R.id.ll_share, "field 'mShareLl'");
        target.mCommentIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_comment, "field 'mCommentIv'"), R.id.iv_comment, "field 'mCommentIv'");
        target.mCommentNumTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumTv'"), R.id.tv_comment_num, "field 'mCommentNumTv'");
        target.mCommentLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'mCommentLl'"), R.id.ll_comment, "field 'mCommentLl'");
        target.mFavoriteIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_favorite, "field 'mFavoriteIv'"), R.id.iv_favorite, "field 'mFavoriteIv'");
        target.mFavoriteNumTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_favorite_num, "field 'mFavoriteNumTv'"), R.id.tv_favorite_num, "field 'mFavoriteNumTv'");
        target.mFavoriteLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_favorite, "field 'mFavoriteLl'"), R.id.ll_favorite, "field 'mFavoriteLl'");
        target.mGroupDateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_date, "field 'mGroupDateTv'"), R.id.tv_group_date, "field 'mGroupDateTv'");
        target.mTvRefreshRecord = finder.castView((View) finder.findRequiredView(source, R.id.tv_refresh_record, "field 'mTvRefreshRecord'"), R.id.tv_refresh_record, "field 'mTvRefreshRecord'");
        target.mTvInvestment = finder.castView((View) finder.findRequiredView(source, R.id.tv_investment, "field 'mTvInvestment'"), R.id.tv_investment, "field 'mTvInvestment'");
        // animView is the container for the nested recommended-article list, which the holder
        // fades in and out.
        target.animView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.anim_view, "field 'animView'"), R.id.anim_view, "field 'animView'");
        target.recommendRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.child_recommend_article_rv, "field 'recommendRecyclerView'"), R.id.child_recommend_article_rv, "field 'recommendRecyclerView'");
        // mLlRoot is declared as a plain View, so it is assigned directly without castView.
        target.mLlRoot = (View) finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    }

    @Override
    public void unbind(T target) {
        // The parent clears its fields first. Each field below is then nulled so the holder keeps
        // no references to its own views after unbinding.
        super.unbind(target);
        target.mShareIv = null;
        target.mShareLl = null;
        target.mCommentIv = null;
        target.mCommentNumTv = null;
        target.mCommentLl = null;
        target.mFavoriteIv = null;
        target.mFavoriteNumTv = null;
        target.mFavoriteLl = null;
        target.mGroupDateTv = null;
        target.mTvRefreshRecord = null;
        target.mTvInvestment = null;
        target.animView = null;
        target.recommendRecyclerView = null;
        target.mLlRoot = null;
    }
}
