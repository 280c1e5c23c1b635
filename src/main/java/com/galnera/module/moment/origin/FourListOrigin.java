/*
 * Records the same reward-control events as the detail-page class, but filtered by the source code
 * passed at construction. Each method compares mFrom with the strings "6001", "6019" and "6007".
 * For "6001" every method sends its event under "app_24hours", and for "6019" only the two click
 * methods send under "app_author". Any other value, including null, records nothing. The labels
 * match the detail-page ones, although some method names differ, for example
 * clickOpenRewardButtonNum logs the same label as openRewardNum there.
 */
package com.galnera.module.moment.origin;

import com.galnera.base.App;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UMEvent;

public class FourListOrigin extends BaseModel {

    /**
     * Source code fixed for the lifetime of the object; it is compared with equals, so a null
     * value never matches.
     */
    private String mFrom;

    public FourListOrigin(String from) {
        mFrom = from;
    }

    public void clickOpenRewardNum() {

        // String.valueOf turns the number into text so equals works against the string source
        // code.
        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "点击开放中的赞赏按钮的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_author", "点击开放中的赞赏按钮的数量");
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }
    }

    public void clickCloseRewardNum() {
        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "点击已关闭的赞赏按钮的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_author", "点击已关闭的赞赏按钮的数量");
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }
    }

    /**
     * From here on, methods log only for "6001".
     */
    public void authorOpenRewardStatusAlertNum() {

        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "作者打开管理赞赏状态弹窗的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            // 作者专区
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }

    }

    public void closeRewardNum() {

        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "在关闭赞赏弹层，点击关闭的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            // 作者专区
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }
    }


    public void closeRewardAlertClickCancel() {

        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "在关闭赞赏弹层，点击取消的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            // 作者专区
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }
    }

    /**
     * Counts taps on the confirm action inside the open-reward dialog, not on the list's reward
     * button itself.
     */
    public void clickOpenRewardButtonNum() {
        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "在打开赞赏弹层，点击打开的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            // 作者专区
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }

    }

    public void openRewardAlertStatusClickCancel() {

        if (String.valueOf(6001).equals(mFrom)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "在打开赞赏弹层，点击取消的数量");
        }
        if (String.valueOf(6019).equals(mFrom)) {
            // 作者专区
        }
        if (String.valueOf(6007).equals(mFrom)) {
        }
    }

}
