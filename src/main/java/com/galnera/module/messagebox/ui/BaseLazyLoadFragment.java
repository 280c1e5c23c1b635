/*
 * Abstract fragment base that tracks whether the first visible load is still pending.
 */
package com.galnera.module.messagebox.ui;

import com.galnera.base.BaseFragment;

abstract class BaseLazyLoadFragment extends BaseFragment implements ILazyLoad {

    protected boolean isFirstVisible = true;
}
