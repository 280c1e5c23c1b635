/*
 * An empty model type that only inherits BaseModel's fields.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

public class ProCommentConfig extends BaseModel {
}
