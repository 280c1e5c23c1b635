/*
 * Model that wraps a single param string returned by the server.
 */
package com.galnera.component.net.model;

public class AlipayParam extends BaseModel {

    public String param;
}
