/*
 * Deprecated holder that shows a HorizontalArticlePageModel's article list through a
 * ProDeepArticleAdapter. The constructor attaches the adapter; each non-null bind copies the
 * holder's arguments into it before replacing the list.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.deep.ProDeepArticleAdapter;

import com.galnera.pro.module.main.deep.model.HorizontalArticlePageModel;

@Deprecated
public class ProDeepHorizontalArticleItemViewHolder extends BaseAdvancedViewHolder<HorizontalArticlePageModel> {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ProDeepArticleAdapter adapter = new ProDeepArticleAdapter();

    public ProDeepHorizontalArticleItemViewHolder(View itemView) {
        super(itemView);
        adapter.setArguments(getArguments());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(HorizontalArticlePageModel data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        // Reapplied on every bind, so the adapter sees what getArguments returns at bind time and
        // not only the value from construction.
        adapter.setArguments(getArguments());
        adapter.setNewData(data.getArticleList());
    }
}
