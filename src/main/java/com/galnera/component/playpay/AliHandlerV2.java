package com.galnera.component.playpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galnera.component.event.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Takes Alipay's payV2 result map (message obj) on the main thread and posts the pay success or error
 * event for the order.
 */
public class AliHandlerV2 extends Handler {

    private final String mOrderId;

    public AliHandlerV2(String orderId) {
        super(Looper.getMainLooper());
        mOrderId = orderId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof Map)) return;
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        Bundle bundle = new Bundle();
        bundle.putString("order_num", mOrderId);
        EventBus.getDefault().post(new Event("9000".equals(payResult.getResultStatus())
                ? "com.galnera.component.playpay.ali_payok_success"
                : "com.galnera.component.playpay.ali_payok_error", bundle));
    }
}
