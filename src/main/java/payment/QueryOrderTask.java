/*
 * Polls a payment backend on a background thread for the status of one order and reports the
 * outcome to the caller's Handler. The constructor copies credentials and order identifiers, then
 * starts a thread running run(), so constructing the object is enough to begin the query. Each
 * attempt waits two seconds, sends buildParams() to the receipt-status URL and checks the reply's
 * signature. It then posts message 20007 with a trade status or 20009 with an error code. At most
 * four attempts are made.
 */
package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.hy.dj.utils.k_2;
import com.xiaomi.hy.dj.utils.l_2;
import com.xiaomi.hy.dj.utils.t_2;

import java.util.HashMap;
import java.util.Map;

import app.pay.ServerUrls;
import core.AppConfig;
import core.UserSessionManager;
import log.Logger;
import request.OrderRequest;
import request.PayRequest;
import stats.StatisticsReporter;

import org.json.JSONObject;

public class QueryOrderTask implements Runnable {
    public static final String TAG = "QueryOrderTask";
    private Handler handler;
    private Context context;
    private String appId;
    private String appKey;
    private String sellerId;
    private String sessionId;
    private String productCode;
    /**
     * productCode and orderId stay null unless the request is an OrderRequest, and only orderId is
     * sent to the server.
     */
    private String orderId;

    /**
     * @param orderInfo 要去查询的参数
     */
    public QueryOrderTask(Context ctx, Handler handler, PayRequest orderInfo, AppConfig appConfig) {
        this.handler = handler;
        this.context = ctx;
        appId = appConfig.getAppId();
        appKey = appConfig.getAppKey();

        if (orderInfo instanceof OrderRequest) {
            OrderRequest productRequest = (OrderRequest) orderInfo;
            productCode = productRequest.getProductCode();
            orderId = productRequest.getOrderId();

        }
        // The thread starts as the last step, after every field it reads has been assigned.
        new Thread(this).start();
    }

    /**
     * Builds the form fields for one request: an encoded "p" payload holding the app id, open id
     * and order id, then session and uid, then a "sign" over those three fields plus the request
     * URI; run() calls it again on every attempt.
     */
    public Map<String, String> buildParams() {

        Map<String, Object> pObj = com.xiaomi.hy.dj.http.io.a_2.b(context);
        pObj.put("devAppId", appId);
        pObj.put("openId", UserSessionManager.getInstance().getAccount(context).getOpenId());
        pObj.put("orderId", orderId);

        // p stays empty if encoding throws, and the request is still sent with an empty p.
        String p = "";
        try {
            byte[] key = com.xiaomi.hy.dj.utils.a_2.h("YOUR_AES_KEY_HEX");
            //对相关信息进行加密
            String base64 = t_2.b(com.xiaomi.hy.dj.utils.a_2.d(new JSONObject(pObj).toString(), key));
            p = base64;

        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("session", UserSessionManager.getInstance().getAccount(context).getSession());
        // Falls back to the open id when the account has no uid.
        map.put("uid", !TextUtils.isEmpty(UserSessionManager.getInstance().getAccount(context).getUid()) ? UserSessionManager.getInstance().getAccount(context).getUid() : UserSessionManager.getInstance().getAccount(context).getOpenId());
        map.put("p", p);

        String sign = "";

        try {
            // The URI path is appended to the field string before signing, and run() appends the
            // same suffix when it checks the reply.
            String string = l_2.b(map) + "&uri=/order-manager/order/v3/queryReceiptStatus";
            sign = k_2.a(string, appKey + "&key");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added only after signing, so it is not part of its own input; it is empty if
        // signing threw.
        map.put("sign", sign);
        return map;
    }

    @Override
    public void run() {
        // Four attempts with a 2 s sleep before each means about eight seconds of waiting, plus
        // request time, before giving up.
        int maxRetryTimes = 4;//最大重连次数
        for (int retryTime = 0; retryTime < maxRetryTimes; retryTime++) {

            Log.e(TAG, "run: http request:retry time" + retryTime + "/" + maxRetryTimes + "...");
            try {
                // An interrupt is only logged, and the attempt goes ahead at once.
                Thread.sleep(2000);//query result after 2 seconds with http request
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.e(TAG, "run: sleep finished...begin to query");
            com.xiaomi.hy.dj.http.io.a_2 httpClient = new com.xiaomi.hy.dj.http.io.a_2(context);
            try {
                String url = ServerUrls.QUERY_RECEIPT_URL;
                Logger.log(url);
                // A null reply skips the parsing and goes to the retry check with tradeStatus
                // still null.
                String jsonString = httpClient.d(url, buildParams(), 1500, 2000, 2000);
                String tradeStatus = null;
                if (jsonString != null) {
                    byte[] base64Decode = t_2.a(jsonString);
                    jsonString = new String(base64Decode, "utf-8");
                    Logger.log(jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String sign = jsonObject.optString("sign");
                    String data = jsonObject.optString("data");
                    String errorMsg = jsonObject.optString("errorMsg");
                    String errcode = jsonObject.optString("errcode");

                    // The reply is checked by signing errcode, errorMsg and data again with the
                    // same key suffix and URI that were used for the request.
                    Map<String,Object> signParams = new HashMap<>();
                    signParams.put("errcode", errcode);
                    signParams.put("errorMsg", errorMsg);
                    signParams.put("data", data);


                    String signString = l_2.b(signParams) + "&uri=/order-manager/order/v3/queryReceiptStatus";

                    String signValue = k_2.a(signString, appKey + "&key");




                    // A signature mismatch or any errcode other than "200" ends polling at once
                    // with code 3064, without further attempts.
                    if (!signValue.equals(sign)||!errcode.equals("200")){
                        StatisticsReporter.getInstance().report(3064);
                        Map<String,Object> finalResult =new HashMap<>();
                        finalResult.put("code", "3064");
                        Message message = handler.obtainMessage();
                        message.what = 20009;
                        message.obj = finalResult;
                        handler.sendMessage(message);
                        return;
                    }

                    byte[] data_decrypt = com.xiaomi.hy.dj.utils.a_2.b(t_2.a(data), com.xiaomi.hy.dj.utils.a_2.h("YOUR_AES_KEY_HEX"));
                    jsonString = new String(data_decrypt,"UTF-8");
                    Logger.log(jsonString);
                    JSONObject object = new JSONObject(jsonString);
                    tradeStatus = object.optString("status");

                    // Only these three statuses end polling early; any other status, such as
                    // WAIT_BUYER_PAY, falls through to the retry check.
                    if (!TextUtils.isEmpty(tradeStatus) && ("TRADE_SUCCESS".equals(tradeStatus) || "TRADE_CLOSED".equals(tradeStatus) || "TRADE_FAIL".equals(tradeStatus))) {
                        Map<String, Object> map = new HashMap<>(1);
                        map.put("result", tradeStatus);//成功 or 失败 or 关闭
                        Message message = handler.obtainMessage();
                        message.what = 20007;
                        message.obj = map;
                        handler.sendMessage(message);
                        return;
                    }

                }

                Logger.log("milink:http comes here with retry times:" + (retryTime + 1) + "/" + maxRetryTimes);

                // On the last attempt (retryTime 3 of 4), the outcome is decided from this
                // attempt's status alone.
                if (maxRetryTimes == retryTime + 1) {

                    // WAIT_BUYER_PAY on the last attempt is posted as a normal 20007 result rather
                    // than as an error.
                    if (!TextUtils.isEmpty(tradeStatus) && "WAIT_BUYER_PAY".equals(tradeStatus)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("result", tradeStatus);
                        Message message = handler.obtainMessage();
                        message.what = 20007;
                        message.obj = map;
                        handler.sendMessage(message);
                        return;
                    }


                    // Reached when the last reply was null or carried a status that is not
                    // recognized.
                    StatisticsReporter.getInstance().report(3064);
                    Map<String,Object> finalResult =new HashMap<>();
                    finalResult.put("code", "3064");
                    Message message = handler.obtainMessage();
                    message.what = 20009;
                    message.obj = finalResult;
                    handler.sendMessage(message);
                    return;
                }

            } catch (Exception e) {
                // Any exception, including a failed decode, decryption or JSON parse, ends polling
                // with code 3062 instead of retrying.
                e.printStackTrace();
                Logger.log("query order exception");
                StatisticsReporter.getInstance().report(3062);
                Map<String,Object> finalResult =new HashMap<>();
                finalResult.put("code", "3062");
                Message message = handler.obtainMessage();
                message.what = 20009;
                message.obj = finalResult;
                handler.sendMessage(message);
                return;
            }
        }
    }

}
