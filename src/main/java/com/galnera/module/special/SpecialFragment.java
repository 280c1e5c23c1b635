package com.galnera.module.special;

import com.galnera.base.BaseFragment;

/**
 * A special (topic) page shown by SpecialActivity: fed the loaded detail, and told by the page's
 * script bridge (SpecialInterface) to show or hide its bottom menu.
 */
public abstract class SpecialFragment extends BaseFragment {

    public abstract void fillData(SpecialDetail detail);

    public abstract void showBottomMenu();

    public abstract void hideBottomMenu();
}
