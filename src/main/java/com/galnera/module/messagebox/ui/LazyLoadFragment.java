package com.galnera.module.messagebox.ui;

import com.galnera.base.BaseFragment;

/**
 * Base for reloadable fragments; subclasses here clear needsLoad after first onResume.
 */
abstract class LazyLoadFragment extends BaseFragment implements Reloadable {

    // 是否需要在 onResume 时加载数据
    protected boolean needsLoad = true;

}
