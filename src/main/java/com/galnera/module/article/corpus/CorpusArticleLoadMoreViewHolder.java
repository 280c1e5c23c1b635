/*
 * A list row that offers to load more articles. bind resets it to show the text and hide the
 * progress bar. A click on the text swaps the two, posts a load-more event on the default EventBus
 * and records a tracking count. The row stays in its loading state until bind is called again.
 */
package com.galnera.module.article.corpus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.info.CorpusArticleInfo;

import org.greenrobot.eventbus.EventBus;

public class CorpusArticleLoadMoreViewHolder extends BaseViewHolder implements IViewHolder<CorpusArticleInfo> {

    public static final int RES_ID = R.layout.item_corpus_article_load_more;
    TextView mLoadMore;

    ProgressBar mPb;

    public CorpusArticleLoadMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(CorpusArticleInfo item) {
        // The reset is needed because a recycled holder may still show the progress bar from an
        // earlier click; the item itself is not read.
        mLoadMore.setVisibility(View.VISIBLE);
        mPb.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_load_more) {
            mPb.setVisibility(View.VISIBLE);
            mLoadMore.setVisibility(View.GONE);
            EventBus.getDefault().post(new Event("com.galnera.actions_corpus_article_load_more"));
            BaseUMTracker.track("collection_detail", "点击查看更多的次数");
        }
    }
}
