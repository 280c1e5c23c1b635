/*
 * Holds a dialog's title, hint message and button text.
 */
package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * Description: 弹窗文案
 */
public class DialogInfoEntity extends BaseModel {
    public String mTitle;
    public String mHintMsg;
    public String mButtonMsg;
}
