/*
 * Handles requests from the WeChat app through the Umeng callback activity. When WeChat asks to
 * show this app's content, the message's extension string is opened as a Columbus route, flagged
 * as a wake-up from another app.
 */
package com.ralletia.wxapi;

import cn.refactor.columbus.Columbus;

import com.blankj.utilcode.util.ObjectUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        // The superclass sees every request first; only the show-message command gets extra
        // handling here.
        switch (baseReq.getType()) {
            // 微信请求显示第三方应用的数据，用于触发第三方的拉起
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (baseReq instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                    if (null == req.message) {
                        return;
                    }
                    // A null or empty messageExt holds no route, so nothing is opened.
                    if (ObjectUtils.isNotEmpty(req.message.messageExt)) {
                        Columbus.newRequestFromString(this, req.message.messageExt)
                                .withBoolean("com.galnera.arg_wakeup_from_other_apps", true)
                                .navigate();
                    }
                }
                break;
        }
    }
}
