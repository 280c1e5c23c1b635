/*
 * Empty Serializable base class that the network model and response types in this document extend.
 */
package com.galnera.component.net.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
