package com.galnera.common;

import java.io.Serializable;

/** A category of the column list, one tab each. */
public class ColumnCategory implements Serializable {
}
