/*
 * Gson model holding an integer list under money and the i_reader object mapped to mIReaderEntity.
 */
package com.galnera.component.net.model;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.ireaderunion.entity.IReaderEntity;

import java.util.List;

public class CoinInfo extends BaseModel {
    public List<Integer> money;
    @SerializedName("i_reader")
    public IReaderEntity mIReaderEntity;// 爱阅书香
}
