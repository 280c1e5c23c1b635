/*
 * Shows a group heading in a corpus list. The holder binds its title view on construction and
 * resolves a Context once. On each bind it picks one of two string resources depending on whether
 * the item is flagged latest.
 */
package com.galnera.module.article.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.info.CorpusArticleInfo;

public class CorpusCorpusGroupTitleViewHolder extends BaseViewHolder implements IViewHolder<CorpusArticleInfo> {
    public static final int RES_ID = R.layout.item_corpus_groups_title;

    TextView mTvCorpusGroupTitle;

    private Context mContent;

    public CorpusCorpusGroupTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Prefers the Activity behind the view's context; if that lookup throws, the exception is
        // printed and the view's own context is used, so mContent is set either way.
        try {
            mContent = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContent = itemView.getContext();
        }
    }

    @Override
    public void bind(CorpusArticleInfo info) {
        // A null item leaves whatever title was shown before, since the text is not reset.
        if (info == null) {
            return;
        }
        String title;
        if (info.isLatest()) {
            title = mContent.getString(R.string.latest_employ);
        } else {
            title = mContent.getString(R.string.history_employ);
        }
        mTvCorpusGroupTitle.setText(title);
    }
}
