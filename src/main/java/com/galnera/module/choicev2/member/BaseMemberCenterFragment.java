/*
 * Abstract base for member-center fragments, which must load a URL, plus a placeholder adapter,
 * holder and item type that carry no content so a RecyclerView can host only header views.
 */
package com.galnera.module.choicev2.member;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseFragment;

import java.util.List;

/**
 * Description: 会员中心功能 Fragment 基类
 */
public abstract class BaseMemberCenterFragment extends BaseFragment {

    /**
     * 加载数据地址
     *
     * @param url
     */
    abstract void showUrlByWebView(String url);


    /**
     * 空数据适配器，仅用于承载头部视图
     */
    static class NothingAdapter extends BaseQuickAdapter<Nothing, NothingViewHolder> {

        /**
         * The item layout is fixed, and a null or empty list leaves only headers on screen.
         */
        NothingAdapter(List<Nothing> data) {
            super(R.layout.layout_nothing, data);
        }

        /**
         * Intentionally empty: items hold no data to bind.
         */
        @Override
        protected void convert(NothingViewHolder helper, Nothing item) {

        }
    }

    static class NothingViewHolder extends BaseViewHolder {
        public NothingViewHolder(View view) {
            super(view);
        }
    }

    static class Nothing {

    }
}
