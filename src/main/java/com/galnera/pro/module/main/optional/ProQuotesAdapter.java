/*
 * Builds Company rows for the quotes list in one of two layouts chosen by item view type, and
 * binds them through ProQuotesViewHolder. Any other view type gets a plain default row that
 * convert leaves unbound. The type constants come from Quotes: type 1 means an item has a column
 * title and type 2 means it has none.
 */
package com.galnera.pro.module.main.optional;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.module.choicev2.main.bean.Company;

public class ProQuotesAdapter extends BaseAdvancedMultiItemAdapter<Company, BaseViewHolder> implements LoadMoreModule {

    public ProQuotesAdapter() {
        super(null);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 uses the layout that carries the column-updated text and type 2 the one without
        // it, which is why ProQuotesViewHolder treats that text view as optional.
        if (viewType == Quotes.TYPE_HAS_COLUMN_UPDATED) {
            return new ProQuotesViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.pro_list_item_quotes_has_column_updated, parent, false)
            );
        } else if (viewType == Quotes.TYPE_NO_COLUMN_UPDATED) {
            return new ProQuotesViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.pro_list_item_quotes_no_column_updated, parent, false)
            );
        } else {
            return new BaseViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.item_home_default, parent, false)
            );
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Company data) {
        // Default rows are a plain BaseViewHolder with no fields to fill, so they are skipped
        // entirely.
        if (!(holder instanceof ProQuotesViewHolder)) {
            return;
        }

        super.convert(holder, data);
        ((ProQuotesViewHolder) holder).setData(data);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Delegates to LoadMoreModule's default body, as ProAnnouncementAdapter does.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
