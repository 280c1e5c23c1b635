/*
 * Error response holding a numeric code and a message.
 */
package com.galnera.component.net.model;

public class ErrorMsg extends BaseModel {

    public int code;
    public String message;

}
