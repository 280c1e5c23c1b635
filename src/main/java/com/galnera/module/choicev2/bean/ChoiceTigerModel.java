/*
 * Model holding one list of ChoiceEvent entries in datalist.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ChoiceTigerModel extends BaseModel {

    public List<ChoiceEvent> datalist;
}
