/*
 * Holds one message string, null when the key is missing.
 */
package com.galnera.component.net.model;

public class RportEntity extends BaseModel {
    public String message;
}
