/*
 * Represents a ChoiceItem for a column, adding VIP and first-item flags, a summary text and an
 * audio marker, and derives display values from inherited fields. copy builds a column from any
 * ChoiceItem by assigning inherited fields one at a time. Referenced objects such as tag lists and
 * user_buy_status end up shared with the source. isUserVip, isFirstItem, summaryText and
 * is_audio_column are not copied and keep their defaults. getBuyText picks a button label from
 * purchase status, period type and the current user's VIP state.
 */
package com.galnera.module.choicev2.bean;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.google.gson.annotations.SerializedName;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.utils.UserManager;

public class ChoiceColumn extends ChoiceItem {

    public static final int PERIOD_TYPE_CYCLE = 1; // 周期订阅
    public static final int PERIOD_TYPE_BUYOUT = 2; // 一次性订阅

    public boolean isUserVip;
    public boolean isFirstItem;
    @SerializedName("summary_text")
    public String summaryText;

    public static ChoiceColumn copy(ChoiceItem item) {
        ChoiceColumn column = new ChoiceColumn();
        column.id = item.id;
        column.name = item.name;
        column.vip_label = item.vip_label;
        column.price_vip = item.price_vip;
        column.price_unit = item.price_unit;
        column.vip_price_int = item.vip_price_int;
        column.origin_price_int = item.origin_price_int;
        column.tagList = item.tagList;
        column.type = item.type;
        column.url = item.url;
        column.goods_id = item.goods_id;
        column.is_audio = item.is_audio;
        column.pic_path = item.pic_path;
        column.introduce = item.introduce;
        column.period_type = item.period_type;
        column.share_url = item.share_url;
        column.share_img = item.share_img;
        column.share_desc = item.share_desc;
        column.sku_id = item.sku_id;
        column.sku_unit = item.sku_unit;
        column.tag_list = item.tag_list;
        column.status = item.status;
        column.pageSort = item.pageSort;
        column.user_buy_status = item.user_buy_status;
        return column;
    }

    //是否是音频详情
    public String is_audio_column;

    //	购买按钮
    @StringRes
    public int getBuyText() {
        if (user_buy_status != null) {
            int statusInt = user_buy_status.status_int;
            boolean isBuyout = period_type == PERIOD_TYPE_BUYOUT;
            boolean userIsVip = UserManager.getInstance().isVip();
            // Status 1 always gives subscription. Status 2 gives subscribed for buyouts or VIP
            // users, and renewal otherwise. Status 3 gives renewal only for a non-VIP user on a
            // cycle or other non-buyout plan, and subscription otherwise. Any other status, or a
            // null user_buy_status, falls through to subscription.
            switch (statusInt) {
                case 1:
                    return R.string.subscription;
                case 2:
                    return (isBuyout || userIsVip) ? R.string.subscribed : R.string.choice_renewal;
                case 3:
                    if (!isBuyout && !userIsVip) {
                        return R.string.choice_renewal;
                    } else {
                        return R.string.subscription;
                    }
            }
        }
        return R.string.subscription;
    }

    @Override
    public int getItemType() {
        // The type comes from this object's isUserVip flag, not from UserManager: 15 when set, 8
        // otherwise.
        return isUserVip ? 15 : 8;
    }

    @Override
    public int mapOfModuleType() {
        return 2;
    }

    public String getOriginSkuPriceInt() {
        return String.valueOf(origin_price_int);
    }

    // 是否为音频专栏
    public boolean isAudioColumn() {
        // String.valueOf turns null into "null", so only the exact string "2" counts as audio.
        return ObjectUtils.equals(String.valueOf(is_audio_column), "2");
    }

    // 是否为循环订阅专栏
    public boolean isCycleDate() {
        // True only for cycle subscriptions whose buy status carries a non-empty expire date.
        return period_type == PERIOD_TYPE_CYCLE && user_buy_status != null && !TextUtils.isEmpty(user_buy_status.expire_date);
    }

    // 已失效
    public boolean isNoSell() {
        return status == 1;
    }

    @Override
    public boolean isOffShelf() {
        // Uses the same status == 1 test as isNoSell.
        return status == 1;
    }
}
