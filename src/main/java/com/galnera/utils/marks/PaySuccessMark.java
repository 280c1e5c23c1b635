/*
 * Logs which entry point led to a successful payment by mapping an origin code to an event label;
 * nothing is stored between calls.
 */
package com.galnera.utils.marks;

import com.galnera.base.App;
import com.galnera.utils.UMEvent;

/**
 * 统计支付成功是从哪里进入的
 */

public class PaySuccessMark {

    /**
     * Only codes 1001 to 1004 log an event, all under the id "app_choice_black_card" with a
     * different label each; any other code is ignored silently.
     */
    public void setOrigin(int origin) {
        switch (origin) {
            case 1001:
                UMEvent.eventMap(App.getInstance(), "app_choice_black_card", "通过黑卡快过期进行续费成功的次数");
                break;
            case 1002:
                UMEvent.eventMap(App.getInstance(), "app_choice_black_card", "通过黑卡上开通引导成功加入会员的数量");
                break;
            case 1003:
                UMEvent.eventMap(App.getInstance(), "app_choice_black_card", "通过黑卡上再次开通成功的次数");
                break;
            case 1004:
                UMEvent.eventMap(App.getInstance(), "app_choice_black_card", "通过黑卡有效期进行续费成功的次数");
                break;
        }
    }
}
