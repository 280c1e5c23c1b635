/*
 * Gson-mapped sign-up data: option lists for positions and professions, plus a SignUpUserInfo
 * profile.
 */
package com.galnera.module.choicev2.tigergroup.purchase.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class SignUpInfo extends BaseModel {

    @SerializedName("position_list")
    public List<String> positionList;

    @SerializedName("profession_list")
    public List<String> professionList;

    public SignUpUserInfo profile;
}
