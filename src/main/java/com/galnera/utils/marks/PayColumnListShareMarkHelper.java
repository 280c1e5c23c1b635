/*
 * Records an analytics event when a column list item is shared, choosing the event from two
 * settings held on the helper: the column type and the share platform. Callers chain setColumntype
 * and setPlatform, then call mark(). mark() picks a per-platform method, and that method picks the
 * event id from the column type. Only column types 3, 4 and 5 log anything, and the label names
 * the share target.
 */
package com.galnera.utils.marks;

import com.galnera.base.App;
import com.galnera.utils.UMEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayColumnListShareMarkHelper {


    /**
     * Starts at -1, which matches no case, so calling mark() without setColumntype logs nothing.
     */
    private int columntype = -1;
    /**
     * Must be set before mark(): switching on a null enum throws NullPointerException.
     */
    private SHARE_MEDIA platform;

    /**
     * Returns this so the setters can be chained into mark(), e.g.
     * setColumntype(4).setPlatform(SHARE_MEDIA.QQ).mark() logs "v48_sfh_column_list" with the QQ
     * label.
     */
    public PayColumnListShareMarkHelper setColumntype(int columnId) {
        this.columntype = columnId;
        return this;
    }

    public PayColumnListShareMarkHelper setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Dispatches on the platform only; platforms without a case here, such as any SHARE_MEDIA
     * value not listed, log nothing.
     */
    public void mark() {
        switch (platform) {
            case ALIPAY:
                alipayshareum();
                break;
            case QQ:
                qqshareum();
                break;
            case WEIXIN_CIRCLE:
                wechatcycleum();
                break;
            case WEIXIN:
                wechatfriendum();
                break;
            case SINA:
                weiboshareum();
                break;
        }
    }

    /**
     * Each platform method uses the same column mapping: 3 gives "v48_case_column_list", 4 gives
     * "v48_sfh_column_list" and 5 gives "v48_litong_column_list"; only the label differs between
     * methods.
     */
    private void weiboshareum() {
        switch (columntype) {
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击列表页分享到微博的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击列表页分享到微博的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击列表页分享到微博的数量");
                break;
        }
    }

    private void wechatfriendum() {
        switch (columntype) {
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击列表页分享到微信好友的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击列表页分享到微信好友的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击列表页分享到微信好友的数量");
                break;
        }
    }

    private void wechatcycleum() {
        switch (columntype) {
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击列表页分享到朋友圈的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击列表页分享到朋友圈的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击列表页分享到朋友圈的数量");
                break;
        }
    }

    private void qqshareum() {
        switch (columntype) {
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击列表页分享到QQ好友的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击列表页分享到QQ好友的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击列表页分享到QQ好友的数量");
                break;
        }
    }

    private void alicycleshareum() {
        switch (columntype) {
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击列表页分享到支付宝生活圈的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击列表页分享到支付宝生活圈的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击列表页分享到支付宝生活圈的数量");
                break;
        }
    }

    private void alipayshareum() {
        switch (columntype) {
            case 3:
                UMEvent.eventMap(App.getInstance(), "v48_case_column_list", "点击列表页分享到支付宝好友的数量");
                break;
            case 4:
                UMEvent.eventMap(App.getInstance(), "v48_sfh_column_list", "点击列表页分享到支付宝好友的数量");
                break;
            case 5:
                UMEvent.eventMap(App.getInstance(), "v48_litong_column_list", "点击列表页分享到支付宝好友的数量");
                break;
        }
    }
}
