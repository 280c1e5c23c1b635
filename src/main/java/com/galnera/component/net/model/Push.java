/*
 * Pairs a boolean switch state with an int push type.
 */
package com.galnera.component.net.model;

public class Push extends BaseModel {
    // 推送开关状态
    public boolean switch_status;
    // 推送类型
    public int push_type;
}
