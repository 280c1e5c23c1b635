/*
 * An RxJava mapping step that returns the home-data response unchanged and uses it to configure
 * keep-alive. Any response carrying data activates KeepAliveManager, registers it and starts it.
 * It then sets the live keep-alive flag from keepAliveDisableDeviceList and the device UUID. A
 * response without data leaves all state untouched.
 */
package com.galnera.pro.component.keepalive;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.HomeData;
import com.galnera.utils.Utils;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

public class ProIndexSettingMapFunc implements Func1<Response<HttpResponse<HomeData>>, Response<HttpResponse<HomeData>>> {
    @Override
    public Response<HttpResponse<HomeData>> call(Response<HttpResponse<HomeData>> response) {
        if (response != null && response.body() != null && response.body().data != null) {

            setKeepAliveEnable(true);

            List<String> keepAliveDisableDeviceList = response.body().data.keepAliveDisableDeviceList;
            // An empty list or an empty UUID enables live keep-alive without any device check.
            if (ObjectUtils.isEmpty(keepAliveDisableDeviceList)) {
                KeepAliveStatusManager.getInstance().setEnableLiveKeepAlive(true);
                return response;
            }
            String uuid = Utils.getUUid();

            if (ObjectUtils.isEmpty(uuid)) {
                KeepAliveStatusManager.getInstance().setEnableLiveKeepAlive(true);
                return response;
            }

            // True when the UUID's last character is listed, which disables live keep-alive. With
            // the list ["3", "7"], a UUID ending in 7 turns it off and one ending in 5 turns it
            // on.
            boolean isEnableLiveKeepAlive = keepAliveDisableDeviceList.contains(String.valueOf(uuid.charAt(uuid.length() - 1)));
            KeepAliveStatusManager.getInstance().setEnableLiveKeepAlive(!isEnableLiveKeepAlive);
        }
        return response;
    }

    /**
     * Only true is passed here; false would just mark the manager inactive without registering or
     * starting it.
     */
    private void setKeepAliveEnable(boolean enable) {
        KeepAliveManager.getInstance().setActive(enable);
        if (enable) {
            // 注册监听并初始化长连接
            KeepAliveManager.getInstance().register();
            KeepAliveManager.getInstance().start();
        }
    }
}
