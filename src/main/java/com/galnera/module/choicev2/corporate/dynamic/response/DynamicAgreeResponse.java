package com.galnera.module.choicev2.corporate.dynamic.response;

import com.galnera.component.net.model.BaseModel;

/**
 * Answer to an agree / disagree action on a moment; message, when present, is shown as a toast.
 */
public class DynamicAgreeResponse extends BaseModel {
    public String message;
}
