/*
 * Adapter that binds each RunningArticle to a RunningArticleViewHolder and supplies the paging
 * cursor for the next page request.
 */
package com.galnera.module.choicev2.runningarticle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.choicev2.runningarticle.bean.RunningArticle;

public class RunningArticleListAdapter extends BaseQuickAdapter<RunningArticle, RunningArticleViewHolder> {

    public RunningArticleListAdapter() {
        super(R.layout.list_item_choicev2_running_speak);
    }

    @Override
    protected void convert(RunningArticleViewHolder holder, RunningArticle article) {
        holder.bind(article);
    }

    /**
     * Returns the pageSort of the last loaded item, or -1 when the list is empty. With three items
     * it reads the third item's pageSort.
     */
    public long getLastDateline() {
        if (getData().size() > 0) {
            return getData().get(getData().size() - 1).pageSort;
        }
        return -1;
    }
}
