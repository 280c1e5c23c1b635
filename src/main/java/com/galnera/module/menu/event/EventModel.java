/*
 * Builds the network calls for events, tickets, orders and payments. Each method posts through
 * OkGo to a URL from NetworkConstants loaded via UrlLoader, adds the shared parameters from
 * RequestParams.buildCommonParams plus its own, parses the JSON body with JsonConverter into an
 * HttpResponse of the target type, and returns an rx Observable of the Response. Two methods
 * post-process the result with map: getEventListLimit10 trims the list to ten entries and
 * getEventData can narrow the tickets to one goods id.
 */
package com.galnera.module.menu.event;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.ActivityInfo;
import com.galnera.component.net.model.ActivityList;
import com.galnera.component.net.model.AlipayPay;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.Coupon;
import com.galnera.component.net.model.MyOrderInfo;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.WeChatPay;
import netparams.RequestParams;
import com.galnera.module.choicev2.event.bean.SignUp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Declares no fields; every method builds a fresh request from its arguments alone.
 */
public class EventModel extends BaseModel {

    /**
     * Fetches page 0 and cuts its datalist to at most ten events; e.g. 25 items leave the first
     * 10, while 10 or fewer, an empty list, or a response missing body or data pass through
     * unchanged.
     */
    public Observable<Response<HttpResponse<EventListResp>>> getEventListLimit10() {
        Observable observable = getEventList(0);
        // The map runs on each emitted response and returns the same object it changed.
        observable = observable.map(new Func1<Response<HttpResponse<EventListResp>>, Response<HttpResponse<EventListResp>>>() {
            @Override
            public Response<HttpResponse<EventListResp>> call(Response<HttpResponse<EventListResp>> response) {
                if (response != null
                        && response.body() != null
                        && response.body().data != null) {
                    List<Event> datalist = response.body().data.datalist;
                    if (!ObjectUtils.isEmpty(datalist) && datalist.size() > 10) {
                        // subList returns a view of the first ten elements backed by the original
                        // list, and that view replaces datalist on the same response object.
                        response.body().data.datalist = datalist.subList(0, 10);
                    }
                }
                // Returning the same response keeps the Observable's type unchanged for callers.
                return response;
            }
        });
        return observable;
    }

    /**
     * Sends page unchanged together with the common parameters; getEventListLimit10 calls it with
     * page 0.
     */
    public Observable<Response<HttpResponse<EventListResp>>> getEventList(int page) {
        // A new HttpParams per call, so parameters from one request never carry into another.
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The empty braces make an anonymous subclass, whose generic superclass carries the full
        // HttpResponse<EventListResp> type at runtime.
        Observable<Response<HttpResponse<EventListResp>>> observable = OkGo.<HttpResponse<EventListResp>>post(UrlLoader.load(NetworkConstants
                .getActivityListUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<EventListResp>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<EventListResp>>());
        return observable;
    }

    /**
     * Same URL and parameters as getEventList, but the body is parsed into ActivityList instead of
     * EventListResp.
     */
    public Observable<Response<HttpResponse<ActivityList>>> getEventListOldEventList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        Observable<Response<HttpResponse<ActivityList>>> observable = OkGo.<HttpResponse<ActivityList>>post(UrlLoader.load(NetworkConstants
                .getActivityListUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<ActivityList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ActivityList>>());
        return observable;
    }

    /**
     * Loads activity detail by hid; goodsId is not sent to the server and is used only in the map
     * below to filter tickets after parsing.
     */
    public Observable<Response<HttpResponse<ActivityInfo>>> getEventData(String hid, String goodsId) {
        HttpParams params = new HttpParams();
        params.put("hid", hid);
        Observable<Response<HttpResponse<ActivityInfo>>> observable = OkGo.<HttpResponse<ActivityInfo>>post(UrlLoader.load(NetworkConstants
                .getActivityDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<ActivityInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ActivityInfo>>());

        // The map changes the parsed ActivityInfo in place and returns the same response.
        observable = observable.map(new Func1<Response<HttpResponse<ActivityInfo>>, Response<HttpResponse<ActivityInfo>>>() {
            @Override
            public Response<HttpResponse<ActivityInfo>> call(Response<HttpResponse<ActivityInfo>> response) {
                // A null or empty goodsId returns the response with all tickets.
                if (ObjectUtils.isEmpty(goodsId)) {
                    return response;
                }
                if (response != null
                        && response.body() != null
                        && response.body().data != null) {
                    ActivityInfo data = response.body().data;
                    // A null or empty tickets array is left as it is.
                    if (!ObjectUtils.isEmpty(data.tickets)) {
                        Ticket targetTicket = null;
                        // Every ticket is checked without breaking out, so when several share the
                        // goods_id the last one wins; null tickets are skipped.
                        for(Ticket ticket : data.tickets) {
                            if (ticket == null) {
                                continue;
                            }
                            if (goodsId.equals(ticket.goods_id)) {
                                targetTicket = ticket;
                            }
                        }
                        // With a match, tickets becomes a one-element array, e.g. tickets A, B, C
                        // with goodsId matching B leaves just B; with no match the array stays as
                        // received.
                        if (targetTicket != null) {
                            List<Ticket> tickets = new ArrayList<>();
                            tickets.add(targetTicket);
                            // toArray with a length-1 array fills and returns that array, since
                            // the list holds exactly one element.
                            data.tickets = tickets.toArray(new Ticket[1]);
                        }
                    }
                }
                return response;
            }
        });

        return observable;
    }

    /**
     * Detail lookup without ticket filtering, since a null goodsId returns early in the map.
     */
    public Observable<Response<HttpResponse<ActivityInfo>>> getEventData(String hid) {
        return getEventData(hid, null);
    }

    /**
     * Requests sign-up for activity_id; unlike the other calls its JsonConverter is constructed
     * with true.
     */
    public Observable<Response<HttpResponse<SignUp>>> reqSignUp(String activity_id) {
        HttpParams params = new HttpParams();
        params.put("activity_id", activity_id);
        return OkGo.<HttpResponse<SignUp>>post(UrlLoader.load(NetworkConstants
                .reqEventSignUp()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<SignUp>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<SignUp>>());
    }

    /**
     * 虎跑论坛详情
     */
    public Observable<Response<HttpResponse<ActivityInfo>>> reqTigerRunDetail(String hid) {
        // Same request shape as reqCommonEventDetail but posted to getTigerRunDetailUrl.
        HttpParams params = new HttpParams();
        params.put("hid", hid);
        return OkGo.<HttpResponse<ActivityInfo>>post(UrlLoader.load(NetworkConstants
                .getTigerRunDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<ActivityInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ActivityInfo>>());
    }
    /**
     *  普通活动详情
     */
    public Observable<Response<HttpResponse<ActivityInfo>>> reqCommonEventDetail(String hid) {
        // Hits the same detail URL as getEventData but returns the response without any ticket
        // filtering.
        HttpParams params = new HttpParams();
        params.put("hid", hid);
        return OkGo.<HttpResponse<ActivityInfo>>post(UrlLoader.load(NetworkConstants
                .getActivityDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<ActivityInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ActivityInfo>>());
    }
    /**
     * 订单详情
     */
    public Observable<Response<HttpResponse<MyOrderInfo>>> reqOrderDetail(String order_id) {
        // Fetches one order by order_id and parses it as MyOrderInfo.
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        return OkGo.<HttpResponse<MyOrderInfo>>post(UrlLoader.load(NetworkConstants
                .getOrderDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<MyOrderInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MyOrderInfo>>());
    }
    /**
     * 预约桌详情
     */
    public Observable<Response<HttpResponse<ActivityInfo>>> reqVipGetTabSeat(String hid) {
        // Posts hid to getVipGetTabSeatUrl; the result is parsed as ActivityInfo like the other
        // detail calls.
        HttpParams params = new HttpParams();
        params.put("hid", hid);
        return OkGo.<HttpResponse<ActivityInfo>>post(UrlLoader.load(NetworkConstants
                .getVipGetTabSeatUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<ActivityInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ActivityInfo>>());
    }

    /**
     * Same as reqVipGetTabSeat except for the URL, getVipTableDetailUrl.
     */
    public Observable<Response<HttpResponse<ActivityInfo>>> reqTabDetail(String hid) {
        HttpParams params = new HttpParams();
        params.put("hid", hid);
        return OkGo.<HttpResponse<ActivityInfo>>post(UrlLoader.load(NetworkConstants
                .getVipTableDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<ActivityInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ActivityInfo>>());
    }

    /**
     * 活动购票提交填写信息
     */
    public Observable<Response<HttpResponse<User>>> submitOrderInfo(
            String hid,
            String goodsId,
            int goodsNum,
            String fullName,
            String phoneNumber,
            String email,
            String profession,
            String company,
            String position,
            String invoice,
            String creditCode,
            int invoiceType,
            String couponCode) {
        // Each argument maps to one server field name, e.g. fullName to name, phoneNumber to
        // mobile and creditCode to credit_code; goodsNum and invoiceType go as ints.
        HttpParams params = new HttpParams();
        params.put("hid", hid);
        params.put("goods_id", goodsId);
        params.put("goods_num", goodsNum);
        params.put("name", fullName);
        params.put("mobile", phoneNumber);
        params.put("email", email);
        params.put("profession", profession);
        params.put("company", company);
        params.put("position", position);
        params.put("invoice", invoice);
        params.put("credit_code", creditCode);
        params.put("invoice_type", invoiceType);
        params.put("coupon_code", couponCode);
        Observable<Response<HttpResponse<User>>> observable = OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants
                .getSubmitOrderInfoUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
        return observable;
    }

    /**
     *   购票获取用户信息 + 行业列表
     */
    public Observable<Response<HttpResponse<User>>> getTicketInfo() {
        // Posts only the common parameters to getUserinfoIndustrylistUrl; reqUserInfoIndustryList
        // sends the identical request.
        Observable<Response<HttpResponse<User>>> observable = OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants
                .getUserinfoIndustrylistUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
        return observable;
    }
    /**
     * 购票填写信息提交
     */
    public Observable<Response<HttpResponse<User>>> submitTicketInfo(
            String fullName,
            String hid,
            String phoneNumber,
            String email,
            String company,
            String position,
            String profession,
            String vchat) {
        // Uses the same submit URL as submitOrderInfo but with a smaller field set plus a weixin
        // field carrying vchat; no goods, coupon or invoice fields are sent.
        HttpParams params = new HttpParams();
        params.put("name", fullName);
        params.put("hid", hid);
        params.put("mobile", phoneNumber);
        params.put("email", email);
        params.put("company", company);
        params.put("position", position);
        params.put("profession", profession);
        params.put("weixin", vchat);

        Observable<Response<HttpResponse<User>>> observable = OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants
                .getSubmitOrderInfoUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());

        return observable;
    }

    /**
     * 行业列表
     */
    public Observable<Response<HttpResponse<User>>> reqUserInfoIndustryList() {
        // Identical request to getTicketInfo.
        Observable<Response<HttpResponse<User>>> observable = OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants
                .getUserinfoIndustrylistUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
        return observable;
    }

    /**
     * checkCouponKey 使用优惠券
     */
    public Observable<Response<HttpResponse<Coupon>>> checkCouponKey(HttpParams params) {
        // The caller supplies every coupon parameter in params; only the common parameters are
        // added here.
        Observable<Response<HttpResponse<Coupon>>> observable = OkGo.<HttpResponse<Coupon>>post(UrlLoader.load(NetworkConstants
                .getCheckCouponKey()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<Coupon>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Coupon>>());
        return observable;
    }

    /**
     * reqCancelOrder 取消订单
     */
    public Observable<Response<HttpResponse<User>>> reqCancelOrder(String orderId) {
        // order_id is added directly on the request instead of through a separate HttpParams.
        Observable<Response<HttpResponse<User>>> observable = OkGo.<HttpResponse<User>>post(UrlLoader.load(NetworkConstants
                .getOrderCancelUrl()))
                .params(RequestParams.buildCommonParams())
                .params("order_id", orderId)
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
        return observable;
    }

    /**
     * reqCommonEventWxPay 微信支付
     */
    public Observable<Response<HttpResponse<WeChatPay>>> reqCommonEventWxPay(String payType,String orderId) {
        // pay_type and order_id go to getPayUrl; reqCommonEventAliPay sends the same fields to the
        // same URL and differs only in parsing the body as AlipayPay instead of WeChatPay.
        HttpParams params = new HttpParams();
        params.put("pay_type", payType);
        params.put("order_id", orderId);
        Observable<Response<HttpResponse<WeChatPay>>> observable = OkGo.<HttpResponse<WeChatPay>>post(UrlLoader.load(NetworkConstants
                .getPayUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<WeChatPay>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<WeChatPay>>());
        return observable;
    }

    /**
     * reqCommonEventAliPay 阿里支付
     */
    public Observable<Response<HttpResponse<AlipayPay>>> reqCommonEventAliPay(String payType, String orderId) {
        // Same request as reqCommonEventWxPay; payType is not checked here and is passed straight
        // to the server.
        HttpParams params = new HttpParams();
        params.put("pay_type", payType);
        params.put("order_id", orderId);
        Observable<Response<HttpResponse<AlipayPay>>> observable = OkGo.<HttpResponse<AlipayPay>>post(UrlLoader.load(NetworkConstants
                .getPayUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<AlipayPay>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<AlipayPay>>());
        return observable;
    }
}
