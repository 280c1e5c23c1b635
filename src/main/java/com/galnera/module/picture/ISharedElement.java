package com.galnera.module.picture;

import android.view.View;

/**
 * 提供 getViewByPosition 方法，得到当前位置的 ImageView
 */
public interface ISharedElement {

    /**
     * currentItem is the adapter position of the page being shown.
     */
    View getViewByPosition(int currentItem);
}
