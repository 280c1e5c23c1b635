/*
 * Callback for three ordered actions, one method for each.
 */
package com.galnera.pro.util;

public interface ProMoreOperateListener {
    void onClickFirstOperate();
    void onClickSecondOperate();
    void onClickThirdOperate();
}
