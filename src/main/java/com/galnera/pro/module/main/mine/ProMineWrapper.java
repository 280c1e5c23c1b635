/*
 * Holds a User and a ProMember side by side in a single BaseModel.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;

public class ProMineWrapper extends BaseModel {

    public User     user;
    public ProMember proMember;

}
