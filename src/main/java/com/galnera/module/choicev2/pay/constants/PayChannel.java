package com.galnera.module.choicev2.pay.constants;

@Deprecated
public @interface PayChannel {
    int XIU_COIN = 1;// 金币
    int ALI_PAY = 2;// 支付宝
    int WX_PAY = 3;// 微信
    int APPLE_PURCHASE = 4;// 苹果
    int OFFLINE = 5;// 线下
    int HUAWEI = 6;//华为
    int MI = 7;//小米
    int OPPO = 8;//oppo
}
