/*
 * Multi-type adapter whose holder is chosen by each item's getItemType. onCreateViewHolder builds
 * a section holder for history and recently-read items. convert casts the holder and item to the
 * matching classes and binds them. Types not listed here fall back to the base adapter's layouts.
 */
package com.galnera.module.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.search.SearchHomeTypeConst;
import com.galnera.module.search.entity.NewlyReadEntity;
import com.galnera.module.search.entity.SearchHistoryEntity;
import com.galnera.module.search.viewholder.SearchHomHistoryViewHolder;
import com.galnera.module.search.viewholder.SearchHomeNewlyReadViewHolder;

import java.util.ArrayList;

/**
 * Search home list: the history section and the recently-read section. The hot-words item has no
 * section view and takes no room.
 */
public class SearchHomAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemModel, BaseViewHolder> {

    public SearchHomAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SearchHomeTypeConst.SEARCH_HISTORY:
                return new SearchHomHistoryViewHolder(inflater.inflate(SearchHomHistoryViewHolder.RES_ID, parent, false));
            case SearchHomeTypeConst.NEWLY_READ:
                return new SearchHomeNewlyReadViewHolder(inflater.inflate(SearchHomeNewlyReadViewHolder.RES_ID, parent, false));
            case SearchHomeTypeConst.HOT_WORDS:
                // An empty plain View gives the hot-words item a holder, so the item can stay in
                // the data; convert skips it through its default branch.
                return new BaseViewHolder(new View(parent.getContext()));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemModel item) {
        if (item == null) return;
        // The casts rely on onCreateViewHolder having built the matching holder for each type and
        // on items of that type being of the named entity class. A mismatch throws
        // ClassCastException.
        switch (item.getItemType()) {
            case SearchHomeTypeConst.SEARCH_HISTORY:
                ((SearchHomHistoryViewHolder) helper).bind((SearchHistoryEntity) item);
                break;
            case SearchHomeTypeConst.NEWLY_READ:
                ((SearchHomeNewlyReadViewHolder) helper).bind((NewlyReadEntity) item);
                break;
            default:
                break;
        }
    }

    public void clearAllData() {
        // The refresh is skipped when the list is already empty, which avoids a needless full
        // redraw. The backing list is emptied in place, not replaced.
        if (getData().size() > 0) {
            getData().clear();
            notifyDataSetChanged();
        }
    }
}
