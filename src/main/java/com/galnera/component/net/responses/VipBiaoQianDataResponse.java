/*
 * Holds two Label arrays, list and user_list. Each stays null unless it is filled.
 */
package com.galnera.component.net.responses;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.Label;

public class VipBiaoQianDataResponse  extends BaseModel {

    public Label[] list;

    public Label[] user_list;
}
