/*
 * Builds the real-time share price request: a POST with comma-joined company ids, the dateline and
 * the common request parameters, parsed into a list of Company and returned as an rx Observable.
 */
package com.galnera.pro.util.shareprice;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.module.choicev2.main.bean.Company;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;

/**
 * 获取股票实时价格接口
 * 上送参数
 * company_ids 需要上送的参数
 * dateline 时间戳
 */
public class SharePriceDataRepo {

    private SharePriceDataRepo() {}

    public static SharePriceDataRepo newInstance() {
        return new SharePriceDataRepo();
    }

    /**
     * 获取实时股价接口
     * @return 接口调用链路
     */
    public Observable<Response<HttpResponse<List<Company>>>> getSharePrice(String companyIds, String dateline) {
        // The empty anonymous JsonConverter subclass keeps the full generic type
        // HttpResponse<List<Company>> available at runtime for parsing.
        return OkGo.<HttpResponse<List<Company>>>post(UrlLoader.load(NetworkConstants.getSharePrice()))
                .params("company_ids", companyIds)
                .params("dateline", dateline)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<Company>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
