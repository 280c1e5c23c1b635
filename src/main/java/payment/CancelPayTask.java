/*
 * Sends a request to cancel all trades for an order, on a background thread that the full
 * constructor starts. That constructor copies the app id and key from AppConfig and, when the
 * callback is an OrderRequest, its amount, display name, order id and cert id. run packs these
 * with device ids and account data into a JSON payload, turns it into the p parameter with a fixed
 * key, signs the outer parameters with the app key and posts them to
 * ServerUrls.CANCEL_ALL_TRADE_URL. The response is only logged, and run does not notify the
 * callback.
 */
package payment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.pay.ServerUrls;

import com.xiaomi.gamecenter.sdk.utils.r0_2;
import com.xiaomi.hy.dj.http.k_2;
import com.xiaomi.hy.dj.utils.l_2;
import com.xiaomi.hy.dj.utils.t_2;

import core.AppConfig;
import core.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import order.OrderRequest;
import order.PayRequest;

import org.json.JSONObject;

public class CancelPayTask implements Runnable {

  private PayRequest callback;
  private Context context;

  private String appId;
  private String appKey;
  private String payment;
  private String displayName;
  private String amount;
  private String orderId;
  private String personalCertId;
  private boolean contract;

  private boolean signed;

  public CancelPayTask(Context context, PayRequest callback, AppConfig config, String payment) {
    new CancelPayTask(context, callback, config, payment, false, false);
  }

  public CancelPayTask(Context context, PayRequest callback, AppConfig config, String payment, boolean signed, boolean contract) {
    this.callback = callback;
    this.context = context;
    this.appId = config.getAppId();
    this.appKey = config.getAppKey();
    this.payment = payment;
    this.signed = signed;
    this.contract = contract;

    // Any other PayRequest leaves the order fields null.
    if (callback instanceof OrderRequest) {
      OrderRequest orderRequest = (OrderRequest) callback;
      this.amount = orderRequest.getAmount();
      this.displayName = orderRequest.getDisplayName();
      this.orderId = orderRequest.getOrderId();
      this.personalCertId = orderRequest.getPersonalCertId();
    }

    Log.e("CancelPayTask--->", "begin to run Cancel PayTask");

    // The thread starts before the constructor returns, so every field run reads must be assigned
    // above this line.
    new Thread(this).start();
  }

  @Override
  public void run() {
    Map<String, Object> map = k_2.d(context);
    map.put("imei", r0_2.j);
    map.put("imsi", r0_2.o);
    map.put("oaid", r0_2.v);
    map.put("devAppId", appId);
    map.put("openId", UserSessionManager.getInstance().getAccount(context).getOpenId());
    if (this.contract) {
      // Contract requests ignore the payment argument and send an empty signFlag, which the signed
      // check below can overwrite.
      map.put("payment", "ALIV2CONTRACT");
      map.put("signFlag", "");
    } else {
      map.put("payment", payment);
    }
    map.put("orderId", orderId);
    map.put("amount", amount);
    map.put("displayName", displayName);
    map.put("useGiftcard", false);
    if (!TextUtils.isEmpty(personalCertId))
      map.put("personalCertId", personalCertId);
    map.put("tradeType", "WXMWEB");
    // Example: contract and signed gives signFlag "sign"; neither contract nor signed sends no
    // signFlag key at all.
    if (signed) {
      map.put("signFlag", "sign");
    }
    String p = "";
    try {
      byte[] key = com.xiaomi.hy.dj.utils.a_2.h("38464B6C45486561724D415964687A61");

      String params = new JSONObject(map).toString();

      // If this step throws, p stays empty and the request is still sent.
      p = t_2.b(com.xiaomi.hy.dj.utils.a_2.d(params, key));
    } catch (Exception e) {
      e.printStackTrace();
    }
    Map<String, String> params = new HashMap<String, String>();
    params.put("session", UserSessionManager.getInstance().getAccount(context).getSession());
    // Falls back to the open id when the account has no uid.
    params.put("uid", !TextUtils.isEmpty(UserSessionManager.getInstance().getAccount(context).getUid()) ? UserSessionManager.getInstance().getAccount(context).getUid() : UserSessionManager.getInstance().getAccount(context).getOpenId());
    params.put("p", p);

    String sign = "";
    try {
      String s = l_2.b(params);

      String url = "/order-manager/order/v3/cancelAllTrade";

      // The signed text is the serialized params plus the request path, keyed by the app key with
      // "&key" appended, so the path here must match the one the server checks.
      String signString = s + "&uri=" + url;
      sign = com.xiaomi.hy.dj.utils.k_2.a(signString, appKey + "&key");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Added only after signing, so the signature does not cover itself.
    params.put("sign", sign);


    com.xiaomi.hy.dj.http.io.a_2 HttpClient = new com.xiaomi.hy.dj.http.io.a_2(context);

    try {
      String result = HttpClient.c(ServerUrls.CANCEL_ALL_TRADE_URL, params);
      if (result != null) {
        byte[] re = t_2.a(result);
        Log.e("MiGameSDK cancel trade", new String(re, "UTF-8"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }


  }

}
