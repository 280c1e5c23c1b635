/*
 * Holds a code, a message and a comment_id. Both numbers start at -1 until they are filled.
 */
package com.galnera.component.net.model;

public class CommunalEntity extends BaseModel {
    public int code = -1;
    public String message = "";
    public int comment_id = -1;
}
