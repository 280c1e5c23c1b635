/*
 * Response body that carries only a message string.
 */
package com.galnera.component.net.model;

public class FourDeleteMessageEntity extends BaseModel {

    public String message;
}
