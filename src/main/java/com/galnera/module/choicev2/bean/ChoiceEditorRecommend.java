/*
 * Chooses the purchase-button label resource for an editor-recommended choice item from its period
 * type and the user's buy status, and carries its column list.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.R;
import com.galnera.module.choicev2.main.bean.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class ChoiceEditorRecommend extends ChoiceItem {

    public static final int PERIOD_TYPE_CYCLE = 1;
    public static final int PERIOD_TYPE_BUYOUT = 2;

    public List<ChoiceColumn> datalist = new ArrayList<>();

    @Override
    public int mapOfModuleType() {
        return 2;
    }

    @Override
    public int getItemType() {
        return 24;
    }

    /**
     * A status_int of 2 or 3 gives the renewal label for cycle periods and the already-bought
     * label for buyout periods; e.g. period_type 2 with status 3 returns choice_already_bought,
     * while a null status, any other status or any other period type returns choice_order.
     */
    public int getBusText() {
        if (user_buy_status != null) {
            if (period_type == PERIOD_TYPE_CYCLE) {
                if (user_buy_status.status_int == 2 || user_buy_status.status_int == 3) {
                    return R.string.choice_renewal;
                }
            } else if (period_type == PERIOD_TYPE_BUYOUT) {
                if (user_buy_status.status_int == 2 || user_buy_status.status_int == 3) {
                    return R.string.choice_already_bought;
                }
            }
        }
        return R.string.choice_order;
    }
}
