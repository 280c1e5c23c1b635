/*
 * Declares an event type that adds no fields or methods to BaseModel.
 */
package com.galnera.component.event.subevent;

import com.galnera.component.net.model.BaseModel;

public class CommentEvent extends BaseModel {

}
