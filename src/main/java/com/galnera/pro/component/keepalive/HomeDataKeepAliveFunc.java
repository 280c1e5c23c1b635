/*
 * Rx step on the home-data response that turns keep-alive on and decides per device whether it
 * stays enabled, returning the response unchanged. A response carrying data activates, registers
 * and starts the keep-alive manager, then compares the last character of the device ID with the
 * disable list.
 */
package com.galnera.pro.component.keepalive;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.HomeData;
import com.galnera.utils.CommonUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

import rx.functions.Func1;

public class HomeDataKeepAliveFunc implements Func1<Response<HttpResponse<HomeData>>, Response<HttpResponse<HomeData>>> {

    private void applyLoginState(boolean activeOnly) {
        KeepAliveManager.getInstance().setActive(activeOnly);
        if (!activeOnly) {
            return;
        }
        KeepAliveManager.getInstance().register();
        KeepAliveManager.getInstance().start();
    }

    @Override
    public Response<HttpResponse<HomeData>> call(Response<HttpResponse<HomeData>> response) {
        // If the response, body or data is missing, it returns without touching keep-alive state,
        // so earlier flags stay as they were.
        if (response == null) {
            return response;
        }
        if (response.body() == null) {
            return response;
        }
        if (response.body().data == null) {
            return response;
        }
        //启用保活
        applyLoginState(true);
        //禁用策略
        List<String> disableDevices = response.body().data.keepAliveDisableDeviceList;
        if (ObjectUtils.isEmpty(disableDevices)) {
            KeepAliveState.getInstance().setEnabled(true);
            return response;
        }
        String udid = CommonUtils.getUdid();
        if (ObjectUtils.isEmpty(udid)) {
            KeepAliveState.getInstance().setEnabled(true);
            return response;
        }
        //取UDID最后一位
        char udidLastChar = udid.charAt(udid.length() - 1);
        //检查是否在禁用列表内
        boolean inDisable = disableDevices.contains(String.valueOf(udidLastChar));
        // Example: an ID ending in '7' with the list ['3','7'] is disabled, while the list ['3']
        // leaves it enabled.
        KeepAliveState.getInstance().setEnabled(!inDisable);
        return response;
    }

}
