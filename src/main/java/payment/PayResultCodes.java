/*
 * Integer codes shared by the payment tasks: RESULT_ values name pay outcomes, ERROR_ values are
 * negative error codes, and MSG_ values go into Message.what for the Handler that GetPayInfoTask
 * posts to.
 */
package payment;

public class PayResultCodes {
  public static final int RESULT_PAY_SUCCESS = 10001;
  public static final int RESULT_PAY_FAIL = 10002;
  public static final int RESULT_PAY_CANCEL = 10003;
  public static final int RESULT_PAY_PROCESSING = 10004;
  public static final int RESULT_PAY_UNKNOWN = 10005;
  public static final int RESULT_PAY_TIMEOUT = 10006;

  public static final int ERROR_NETWORK = -4000;
  public static final int ERROR_PARAMS = -4001;

  /**
   * MSG_ values must stay distinct from each other, since a handler tells messages apart by what
   * alone.
   */
  public static final int MSG_GET_PAY_INFO = 20001;

  public static final int MSG_QUERY_ORDER = 20005;

  /**
   * 获取支付信息完成
   */
  public static final int MSG_PAY_INFO_READY = 20006;

  public static final int MSG_PAY_START = 20007;

  /**
   * 支付错误
   */
  public static final int MSG_PAY_ERROR = 20008;

  public static final int MSG_PAY_STATUS = 20009;

  public static final int MSG_PAY_REFUND = 20012;

  /**
   * 支付状态结果消息
   */
  public static final int MSG_PAY_RESULT = 20013;
}
