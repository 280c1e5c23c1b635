/*
 * Mutable holder for one payment request: type, app id and key, the request parameter map,
 * session, uid, sign and order id. Setters store values as given without checks, the params map is
 * kept as the same object the caller passed, and nothing here computes or validates the sign.
 */
package payment;

import java.util.Map;

public class PayOrderInfo {
  private int type;
  private String appId;
  private String appKey;
  private Map<String,Object> params;
  private String session;
  private String uid;
  private String sign;
  private String orderId;

  public int getType() {
    return type;
  }

  public String getAppId() {
    return appId;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  public String getSession() {
    return session;
  }

  public String getUid() {
    return uid;
  }

  public String getSign() {
    return sign;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getAppKey() {
    return appKey;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setParams(Map<String, Object> params) {
    this.params = params;
  }

  public void setSession(String session) {
    this.session = session;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }
}
