/*
 * Pairs the responses of two network requests, one for message points and one for a reward list.
 * Each getter returns the body's data only when the response, its body, the success flag and the
 * data are all present, and null otherwise, so callers check for null instead of inspecting the
 * raw responses.
 */
package com.galnera.module.redpoint.bean;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.NewlyBalanceList;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.lzy.okgo.model.Response;

import java.util.List;

public class UnreadMessageWrapper extends BaseModel {
    public Response<HttpResponse<MessagePointEntity>> messageResponse;
    public Response<HttpResponse<List<NewlyBalanceList.NewlyBalanceItem>>> rewardResponse;

    public UnreadMessageWrapper(Response<HttpResponse<MessagePointEntity>> messageResponse,
                                Response<HttpResponse<List<NewlyBalanceList.NewlyBalanceItem>>> rewardResponse) {
        this.messageResponse = messageResponse;
        this.rewardResponse = rewardResponse;
    }

    public MessagePointEntity getMessageData(){
        if (messageResponse != null && messageResponse.body() != null && messageResponse.body().success && messageResponse.body().data != null){
            return messageResponse.body().data;
        }
        return null;
    }

    public List<NewlyBalanceList.NewlyBalanceItem> getRewardData(){
        // Null comes back both for an unsuccessful request and for a missing data field, so the
        // two cases can't be told apart here.
        if (rewardResponse != null && rewardResponse.body() != null && rewardResponse.body().success && rewardResponse.body().data != null){
            return rewardResponse.body().data;
        }
        return null;
    }
}
