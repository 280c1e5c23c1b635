/*
 * A Gson-mapped response bean. It pairs an integer isRead flag from JSON key "isRead" with a list
 * of InvestResearchSimple items from key "list".
 */
package com.galnera.module.choicev2.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MomentData {

    @SerializedName("isRead")
    private int isRead;
    @SerializedName("list")
    private List<InvestResearchSimple> list;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public List<InvestResearchSimple> getList() {
        return list;
    }

    public void setList(List<InvestResearchSimple> list) {
        this.list = list;
    }

}
