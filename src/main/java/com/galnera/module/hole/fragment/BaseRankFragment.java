/*
 * Base for rank pages: each reports a type and can reload its rank list.
 */
package com.galnera.module.hole.fragment;

import com.galnera.base.BaseFragment;

public abstract class BaseRankFragment extends BaseFragment {
    /**
     * 获取榜单对应的类型
     */
    public abstract int getType();

    /**
     * 刷新榜单
     */
    public abstract void fetchRankList();
}
