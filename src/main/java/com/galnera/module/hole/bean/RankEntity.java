/*
 * One page of past rank periods, pairing the page number with the periods loaded for it.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

import java.util.ArrayList;

/**
 * Description: 往期榜单的一页
 */
public class RankEntity extends BaseModel {
    public int mPage;
    public ArrayList<RankPeriod> mRankPeriods;

    public RankEntity(int page, ArrayList<RankPeriod> rankPeriods) {
        mPage = page;
        mRankPeriods = rankPeriods;
    }
}
