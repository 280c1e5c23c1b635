/*
 * Shows live-stream search results as a load-more list. The list starts with no data, and every
 * row uses the same inflated binding layout. Binding runs the base adapter's convert first and
 * then hands the item to the holder. Each holder creation also stores a bundle on the adapter,
 * naming the fragment class this list serves: the complex-search fragment or the live-search
 * fragment.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.databinding.ProListItemRecommendLiveChild4Binding;
import com.galnera.module.moment.live.model.LiveInfo;

public class ProSearchLiveResultAdapter extends BaseAdvancedMultiItemAdapter<LiveInfo, BaseAdvancedViewHolder<LiveInfo>> implements LoadMoreModule {

    /**
     * 综合搜索
     */
    public static final int TYPE_COMPLEX_SEARCH = 1;
    /**
     * 直播搜索
     */
    public static final int TYPE_LIVE = 2;

    /**
     * Set once in the constructor. Only TYPE_COMPLEX_SEARCH selects the complex-search name; any
     * other value, such as 0 or 99, falls into the live-search branch.
     */
    private int searchType;

    public ProSearchLiveResultAdapter(int type) {
        super(null);
        searchType = type;
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<LiveInfo> holder, LiveInfo item) {
        super.convert(holder, item);
        holder.setData(item);
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder<LiveInfo> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProSearchLiveResultViewRootHolder viewHolder = new ProSearchLiveResultViewRootHolder(ProListItemRecommendLiveChild4Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // A new bundle is built and passed to setArguments on every holder creation, replacing the
        // previous one. Its content depends only on searchType, so each call stores the same class
        // name.
        Bundle bundle = new Bundle();
        if (searchType == TYPE_COMPLEX_SEARCH) {
            bundle.putString("com.galnera.arg_class_name", ProSearchComplexFragment.class.getSimpleName());
        } else {
            bundle.putString("com.galnera.arg_class_name", ProSearchLiveFragment.class.getSimpleName());
        }
        setArguments(bundle);
        return viewHolder;
    }

    @Override
    public com.chad.library.adapter.base.module.BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        // Uses the library's default implementation to attach the load-more module to this
        // adapter.
        return com.chad.library.adapter.base.module.LoadMoreModule.DefaultImpls.addLoadMoreModule(this, adapter);
    }

}
