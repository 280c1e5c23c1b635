/*
 * Implemented by view holders; ItemDragHelperCallback calls onItemSelected when a drag starts and
 * onItemFinish when it ends.
 */
package com.galnera.module.menu.viewbinder;

/**
 * 拖拽中的 ViewHolder 在被选中和放下时得到通知
 */
public interface OnDragVHListener {

    void onItemSelected();

    void onItemFinish();
}
