/*
 * Records analytics events for the reward (tip) controls on a detail page. Each method sends one
 * fixed event under the "app_24hours" category through UMEvent.eventMap, using the application
 * instance as context. Only the Chinese label differs between them, which names the button or
 * dialog action being counted; no state or call order is involved.
 */
package com.galnera.module.moment.origin;

import com.galnera.base.App;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UMEvent;

public class FourDetailOrigin extends BaseModel {


    /**
     * Counts a tap on a reward button that is currently open.
     */
    public void clickOpenRewardStatusButtonNum() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击开放中的赞赏按钮的数量");
    }

    public void clickCloseRewardStatusNum() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "点击已关闭的赞赏按钮的数量");
    }

    public void authorOpenSetRwardAlertNum() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "作者打开管理赞赏状态弹窗的数量");
    }

    public void closeRewardNum() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "在关闭赞赏弹层，点击关闭的数量");
    }

    public void openRewardNum() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "在打开赞赏弹层，点击打开的数量");
    }

    public void openRewardAlertClickCancel() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "在打开赞赏弹层，点击取消的数量");
    }

    public void closeRewardAlertClickCancel() {
        UMEvent.eventMap(App.getInstance(), "app_24hours", "在关闭赞赏弹层，点击取消的数量");
    }

}
