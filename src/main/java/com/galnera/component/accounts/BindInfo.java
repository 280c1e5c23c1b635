package com.galnera.component.accounts;

import com.galnera.component.net.model.BaseModel;

/**
 * description: 验证手机是否绑定了账号
 */
public class BindInfo extends BaseModel{

    /**
     * 用户ID
     */
    public String uid;

    /**
     * 用户名
     */
    public String username;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 手机号是否绑定账号
     */
    public boolean is_bind;


}
