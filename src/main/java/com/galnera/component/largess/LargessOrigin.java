/*
 * Records analytics events for a tipping and payment flow by calling UMEvent.eventMap with the
 * application instance from App.getInstance(), an event id and a label. The origin code given to
 * the constructor picks the event id in the two confirm-dialog methods, and the label suffix under
 * the fixed id "largess_home" in the postscript and anonymous methods. The other methods report
 * one fixed id and label whatever the origin. Only origins 0, 3, 4, 5, 6001, 6002 and 6004 are
 * matched, so any other code makes the origin-dependent methods report nothing.
 */
package com.galnera.component.largess;

import com.galnera.base.App;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UMEvent;

public class LargessOrigin extends BaseModel {
    /**
     * Set once by the constructor and read only by the four switch-based methods; no method
     * changes it afterwards, so the same origin applies to every event this object sends.
     */
    private int mOrigin;

    private int mType;

    public LargessOrigin(int origin) {
        mOrigin = origin;
    }

    // 点击取消支付的次数
    public void payClickLeft() {
        // The origin chooses the event id and the label stays fixed; 6001 and 6002 both map to
        // "app_24hours", so cancels from those two origins are counted together under one id.
        // There is no default branch, so an unmatched origin such as 7 sends no event.
        switch (mOrigin) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content",
                        "支付确认弹层，点击取消的数量");
                break;
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author",
                        "支付确认弹层，点击取消的数量");
                break;
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours",
                        "支付确认弹层，点击取消的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail",
                        "支付确认弹层，点击取消的数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours",
                        "支付确认弹层，点击取消的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_detail",
                        "支付确认弹层，点击取消的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_zhangming_live_detail",
                        "支付确认弹层，点击取消的数量");
                break;
        }

    }

    // 点击确定显示 确定支付的次数
    public void payClickRight() {
        // Uses the same origin-to-id mapping as payClickLeft and differs only in the label, so
        // both switches must be changed together for cancel and confirm counts to stay comparable
        // per page.
        switch (mOrigin) {
            case 0:
                UMEvent.eventMap(App.getInstance(), "app_article_content",
                        "支付确认弹层，点击确定的数量");
                break;
            case 6004:
                UMEvent.eventMap(App.getInstance(), "app_author",
                        "支付确认弹层，点击确定的数量");
                break;
            case 6001:
                UMEvent.eventMap(App.getInstance(), "app_24hours",
                        "支付确认弹层，点击确定的数量");
                break;
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_detail",
                        "支付确认弹层，点击确定的数量");
                break;
            case 6002:
                UMEvent.eventMap(App.getInstance(), "app_24hours",
                        "支付确认弹层，点击确定的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_detail",
                        "支付确认弹层，点击确定的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_zhangming_live_detail",
                        "支付确认弹层，点击确定的数量");
                break;
        }
    }

    // 切换支付方式点击次数
    public void switchPayType() {
        // Does not depend on the origin; every call reports the same id and label.
        UMEvent.eventMap(App.getInstance(), "largess_home",
                "点击更换支付方式的数量");
    }

    // 编写附言的次数
    public void editPostscript() {
        // Here the event id is always "largess_home" and the origin picks the label suffix, so
        // 6001 and 6002 get separate labels, unlike in the confirm-dialog methods. An unmatched
        // origin again sends nothing.
        switch (mOrigin) {
            case 0:
                // 文章
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-文章");
                break;
            case 6004:
                // 作者落地页	24小时
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-作者落地页-24小时");
                break;
            case 6001:
                // 24小时列表页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-24小时列表页");
                break;
            case 3:
                // 深案例详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-深案例详情页");
                break;
            case 6002:
                // 24小时详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-24小时详情页");
                break;
            case 4:
                // 私房话实录详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-私房话实录详情页");
                break;
            case 5:
                // 专栏详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户编写附言的数量-张明专栏详情页");
                break;
        }
    }

    // 选择匿名赞赏的次数
    public void selectAnonymous() {
        // Uses the same case set and suffix order as editPostscript; a new origin added to one
        // should be added to the other to keep the two counts aligned.
        switch (mOrigin) {
            case 0:
                // 文章
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-文章");
                break;
            case 6004:
                // 作者落地页	24小时
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-作者落地页-24小时");
                break;
            case 6001:
                // 24小时列表页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-24小时列表页");
                break;
            case 3:
                // 深案例详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-深案例详情页");
                break;
            case 6002:
                // 24小时详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-24小时详情页");
                break;
            case 4:
                // 私房话实录详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-私房话实录详情页");
                break;
            case 5:
                // 专栏详情页
                UMEvent.eventMap(App.getInstance(), "largess_home",
                        "用户选择匿名赞赏的数量-张明专栏详情页");
                break;
        }
    }

    // 使用嗅币支付的次数
    public void selectCoinPay() {
        // Reported under "largess_home" with one label for every origin.
        UMEvent.eventMap(App.getInstance(), "largess_home",
                "使用嗅币支付赞赏的次数");
    }

    // 选择嗅币支付 跳转到嗅币充值页的次数
    public void jmpPayActivity() {
        // Separate from selectCoinPay, so choosing coin payment and being sent on to the top-up
        // page are counted as two events.
        UMEvent.eventMap(App.getInstance(), "largess_home",
                "选择嗅币支付，跳转到嗅币充值页的次数");
    }

    // 使用微信支付的次数
    public void selectWxPay() {
        // Same fixed id as the other payment-method events, so the coin, WeChat Pay and Alipay
        // counts can be compared directly.
        UMEvent.eventMap(App.getInstance(), "largess_home",
                "使用微信支付赞赏的次数");
    }

    // 使用支付宝支付的次数
    public void selectAliPay() {
        UMEvent.eventMap(App.getInstance(), "largess_home",
                "使用支付宝支付赞赏的次数");
    }

    /**
     * Sends one fixed event and takes no other action; the actual navigation back must happen in
     * the caller.
     */
    public void clickBack() {
        UMEvent.eventMap(App.getInstance(), "largess_home",
                "点击返回上一页的数量");
    }

}
