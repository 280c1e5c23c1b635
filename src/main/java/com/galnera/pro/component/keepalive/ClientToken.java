package com.galnera.pro.component.keepalive;

import com.galnera.component.net.model.BaseModel;

import u4.c_2;

/**
 * Token response body. KeepAliveManager keeps token and overwrites clientIp on every accepted
 * reply.
 */
public class ClientToken extends BaseModel {

    public String token;

    @c_2(value = "client_ip")
    public String clientIp;

}
