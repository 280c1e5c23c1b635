/*
 * Holds two raw OkGo responses side by side, one wrapping CoinInfo and one wrapping BalanceEntity,
 * so both results travel together as one BaseModel; the constructor stores them as given, without
 * any checks.
 */
package com.galnera.component.largess;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CoinInfo;
import com.lzy.okgo.model.Response;

public class BalanceAndCoinListInfo extends BaseModel {

    public Response<HttpResponse<CoinInfo>> coinInfo;
    public Response<HttpResponse<BalanceEntity>> balanceEntity;

    public BalanceAndCoinListInfo(Response<HttpResponse<CoinInfo>> coinInfo, Response<HttpResponse<BalanceEntity>> balanceEntity) {
        this.coinInfo = coinInfo;
        this.balanceEntity = balanceEntity;
    }
}
