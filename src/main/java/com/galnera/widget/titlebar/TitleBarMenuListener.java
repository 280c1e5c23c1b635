package com.galnera.widget.titlebar;

/**
 * Title bar listener whose left (back) button reports as onClickBack or onClickMenu; implement either.
 */
public interface TitleBarMenuListener extends OnClickMenuListener {

    default void onClickBack() {
    }

    default void onClickMenu() {
    }

    @Override
    default void onClickLeft() {
        onClickBack();
        onClickMenu();
    }
}
