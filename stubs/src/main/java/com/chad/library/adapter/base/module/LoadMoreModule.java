// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: an adapter implementing this gets a load-more module.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {
    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }

    /** The default body, as Java callers of the Kotlin interface reach it. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static BaseLoadMoreModule addLoadMoreModule(LoadMoreModule module, BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(baseQuickAdapter);
        }
    }
}
