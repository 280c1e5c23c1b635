/*
 * Fetches payment launch data for an order on a background thread that the full constructor
 * starts, and reports the outcome to a Handler. run builds the same p-and-sign request layout as
 * CancelPayTask but posts it to ServerUrls.GET_TRANSACTION_URL. It then checks the response
 * signature, decodes the data field and posts one Message: MSG_PAY_INFO_READY with a pay URL,
 * MSG_PAY_RESULT with a status, or MSG_PAY_ERROR with an error code.
 */
package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.pay.ServerUrls;

import com.xiaomi.gamecenter.sdk.utils.r0_2;
import com.xiaomi.hy.dj.http.k_2;
import com.xiaomi.hy.dj.utils.l_2;
import com.xiaomi.hy.dj.utils.t_2;

import core.AppConfig;
import core.UserSessionManager;

import log.Logger;

import java.util.HashMap;
import java.util.Map;


import order.OrderRequest;
import order.PayRequest;

import org.json.JSONObject;

import stats.StatisticsReporter;

public class GetPayInfoTask implements Runnable {

  private Handler handler;
  private PayRequest callback;
  private Context context;

  private String appId;
  private String appKey;
  private String payType;
  private String displayName;
  private String amount;
  private String orderId;
  private String personalCertId;
  private boolean contract;
  private int contractType;

  private boolean signed;

  public GetPayInfoTask(Context context, Handler handler, PayRequest callback, AppConfig config, String payType) {
    new GetPayInfoTask(context, handler, callback, config, payType, false, false);
  }

  public GetPayInfoTask(Context context, Handler handler, PayRequest callback, AppConfig config, String payType, boolean signed, boolean contract) {
    this.callback = callback;
    this.handler = handler;
    this.context = context;
    this.appId = config.getAppId();
    this.appKey = config.getAppKey();
    // contractType decides which contract payment name run sends.
    this.contractType = config.getContractType();
    this.payType = payType;
    this.signed = signed;
    this.contract = contract;

    if (callback instanceof OrderRequest) {
      OrderRequest orderRequest = (OrderRequest) callback;
      this.amount = orderRequest.getAmount();
      this.displayName = orderRequest.getDisplayName();
      this.orderId = orderRequest.getOrderId();
      this.personalCertId = orderRequest.getPersonalCertId();
    }

    Log.e("getpayinfotask--->", "begin to run get payinfo");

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
      // contractType 1 selects "WXCONTRACTMWEB" and any other value "ALIV2CONTRACT"; this local
      // value goes only into the request, while the result maps below use the payType field.
      String payType = (this.contractType == 1) ? "WXCONTRACTMWEB" : "ALIV2CONTRACT";
      map.put("payment", payType);
      map.put("signFlag", "");
    } else {
      map.put("payment", payType);
    }
    map.put("orderId", orderId);
    map.put("amount", amount);
    map.put("displayName", displayName);
    map.put("useGiftcard", false);
    if (!TextUtils.isEmpty(personalCertId))
      map.put("personalCertId", personalCertId);
    map.put("tradeType", "WXMWEB");
    if (signed) {
      // A signed request always sends "sign", replacing the empty flag set for contracts.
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
    // The outer params and their signature are built as in CancelPayTask; only the request path
    // differs.
    Map<String, String> params = new HashMap<String, String>();
    params.put("session", UserSessionManager.getInstance().getAccount(context).getSession());
    params.put("uid", !TextUtils.isEmpty(UserSessionManager.getInstance().getAccount(context).getUid()) ? UserSessionManager.getInstance().getAccount(context).getUid() : UserSessionManager.getInstance().getAccount(context).getOpenId());
    params.put("p", p);

    String sign = "";
    try {
      String s = l_2.b(params);

      String url = "/order-manager/order/v3/getNTransactionData";

      String signString = s + "&uri=" + url;
      sign = com.xiaomi.hy.dj.utils.k_2.a(signString, appKey + "&key");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Added only after signing, so the signature does not cover itself.
    params.put("sign", sign);


    com.xiaomi.hy.dj.http.io.a_2 HttpClient = new com.xiaomi.hy.dj.http.io.a_2(context);

    String errMsg = null;
    String errCode = null;
    try {
      String re = HttpClient.c(ServerUrls.GET_TRANSACTION_URL, params);
      if (re != null) {
        byte[] resData = t_2.a(re);
        String resD = new String(resData, "UTF-8");
        Logger.log(resD);
        Log.e("MiGameSDK getPayInfo", resD);
        JSONObject object = new JSONObject(resD);
        // optString returns "" for missing keys, so absent fields are signed and compared as empty
        // strings.
        String sign_param = object.optString("sign");
        String data = object.optString("data");
        errMsg = object.optString("errorMsg");
        errCode = object.optString("errcode");

        // The response signature covers exactly errcode, errorMsg and data, with the same path and
        // key as the request; any other response fields go unchecked.
        Map<String, String> signMap = new HashMap<String, String>();
        signMap.put("errcode", errCode);
        signMap.put("errorMsg", errMsg);
        signMap.put("data", data);
        String signStr = l_2.b(signMap);

        String url = "/order-manager/order/v3/getNTransactionData";

        String signString = signStr + "&uri=" + url;
        String netSign = com.xiaomi.hy.dj.utils.k_2.a(signString, appKey + "&key");
        // A mismatch is handled like a failed request below.
        if (netSign.equals(sign_param)) {
          // Only the exact string "200" counts as success.
          if ("200".equals(errCode)) {
            byte[] dataBytes = t_2.a(data);
            // data goes through t_2.a and then a_2.b with the same key bytes used to build p.
            byte[] dataContent = com.xiaomi.hy.dj.utils.a_2.b(dataBytes, com.xiaomi.hy.dj.utils.a_2.h("38464B6C45486561724D415964687A61"));
            String dataString = new String(dataContent, "utf-8");
            Logger.d("getPayInfo", dataString);
            JSONObject dataObject = new JSONObject(dataString);
            String schemeUrl = dataObject.optString("schemeUrl");
            String codeUrl = dataObject.optString("codeUrl");
            String mwebUrl = dataObject.optString("mwebUrl");
            String referer = dataObject.optString("referer");
            String status = dataObject.optString("status");
            Logger.d("mwebUrl", mwebUrl);
            Logger.d("referer", referer);
            // Pick order is schemeUrl, then mwebUrl with its referer, then status, and codeUrl
            // last. Example: an empty schemeUrl and a set mwebUrl send mwebUrl and referer, and
            // codeUrl is ignored.
            if (!TextUtils.isEmpty(schemeUrl)) {
              Map<String, String> resultMap = new HashMap<String, String>(3);
              resultMap.put("payType", payType);
              resultMap.put("payinfo", schemeUrl);

              // The receiver reads what and obj on the handler's own thread, not on this worker
              // thread.
              Message msg = handler.obtainMessage();
              msg.what = PayResultCodes.MSG_PAY_INFO_READY;
              msg.obj = resultMap;
              handler.sendMessage(msg);
            } else if (!TextUtils.isEmpty(mwebUrl)) {
              Map<String, String> resultMap = new HashMap<String, String>(3);
              resultMap.put("payType", payType);
              resultMap.put("payinfo", mwebUrl);
              resultMap.put("referer", referer);

              Message msg = handler.obtainMessage();
              msg.what = PayResultCodes.MSG_PAY_INFO_READY;
              msg.obj = resultMap;
              handler.sendMessage(msg);
            } else if (!TextUtils.isEmpty(status)) {
              Map<String, String> resultMap = new HashMap<String, String>(1);
              resultMap.put("result", status);

              Message msg = handler.obtainMessage();
              // A status with no URL is sent as a finished result rather than as pay info.
              msg.what = PayResultCodes.MSG_PAY_RESULT;
              msg.obj = resultMap;
              handler.sendMessage(msg);
            } else {
              Map<String, String> resultMap = new HashMap<String, String>(3);
              resultMap.put("payType", payType);
              // Reached when the three fields above are empty; codeUrl may itself be "", since
              // optString yields that for a missing key.
              resultMap.put("payinfo", codeUrl);

              Message msg = handler.obtainMessage();
              msg.what = PayResultCodes.MSG_PAY_INFO_READY;
              msg.obj = resultMap;
              handler.sendMessage(msg);
            }
          } else {
            // The signature matched but errcode was not "200".
            StatisticsReporter.getInstance().report(3063);
            Map<String, String> resultMap = new HashMap<String, String>(3);
            resultMap.put("code", "3063");

            Message msg = handler.obtainMessage();
            msg.what = PayResultCodes.MSG_PAY_ERROR;
            msg.obj = resultMap;
            handler.sendMessage(msg);
          }
        } else {
          StatisticsReporter.getInstance().report(3063);
          Map<String, String> resultMap = new HashMap<String, String>(3);
          resultMap.put("code", "3063");

          Message msg = handler.obtainMessage();
          msg.what = PayResultCodes.MSG_PAY_ERROR;
          msg.obj = resultMap;
          handler.sendMessage(msg);
        }
      } else {
        StatisticsReporter.getInstance().report(3060);
        Map<String, String> resultMap = new HashMap<String, String>(3);
        resultMap.put("code", "3063");

        Message msg = handler.obtainMessage();
        msg.what = PayResultCodes.MSG_PAY_ERROR;
        msg.obj = resultMap;
        handler.sendMessage(msg);
      }
    } catch (Exception e) {
      // Any exception from the request, decoding or JSON parsing ends here with the same error
      // message as a failed check.
      e.printStackTrace();
      StatisticsReporter.getInstance().report(3063);
      Map<String, String> resultMap = new HashMap<String, String>(3);
      resultMap.put("code", "3063");

      Message msg = handler.obtainMessage();
      msg.what = PayResultCodes.MSG_PAY_ERROR;
      msg.obj = resultMap;
      handler.sendMessage(msg);
    }


  }
}
