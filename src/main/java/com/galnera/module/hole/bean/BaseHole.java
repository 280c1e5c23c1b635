package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * Base of the hole beans: they are cached, put in bundles and parsed by Gson.
 */
public class BaseHole extends BaseModel {
}
