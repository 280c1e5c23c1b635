/*
 * Fills the nine view fields of a CorpusViewHolder from its row layout and clears them on unbind.
 * Each id is required, so a layout that lacks any of them fails during bind and names the field in
 * its message. Two views are stored as plain View without a cast; the rest are cast to the
 * declared field type.
 */
package com.galnera.module.newsv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.OverScrollLayout;

public class CorpusViewHolder$$ViewBinder<T extends CorpusViewHolder> implements ButterKnife.ViewBinder<T> {
    public CorpusViewHolder$$ViewBinder() {
    }

    @Override
    @SuppressWarnings("RedundantCast")
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mBgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_image, "field 'mBgIv'"), R.id.bg_image, "field 'mBgIv'");
        // Kept as a plain View because CorpusViewHolder only observes clicks on it, so any view
        // type works for tv_more.
        target.mMoreTv = (View) finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mOverScrollLayout = (OverScrollLayout) finder.castView((View) finder.findRequiredView(source, R.id.overScrollLayout, "field 'mOverScrollLayout'"), R.id.overScrollLayout, "field 'mOverScrollLayout'");
        target.mTagTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'mTagTv'"), R.id.tv_tag, "field 'mTagTv'");
        target.mTagFl = (View) finder.findRequiredView(source, R.id.fl_tag, "field 'mTagFl'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mUpdateTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update_time, "field 'mUpdateTimeTv'"), R.id.tv_update_time, "field 'mUpdateTimeTv'");
        target.mSubscribeCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_count, "field 'mSubscribeCountTv'"), R.id.tv_subscribe_count, "field 'mSubscribeCountTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to its views; code that touches them
        // after this point sees null.
        target.mBgIv = null;
        target.mMoreTv = null;
        target.mRecyclerView = null;
        target.mOverScrollLayout = null;
        target.mTagTv = null;
        target.mTagFl = null;
        target.mTitleTv = null;
        target.mUpdateTimeTv = null;
        target.mSubscribeCountTv = null;
    }
}
