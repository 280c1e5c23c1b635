package com.galnera.common;

import java.io.Serializable;
import java.util.List;

/** A section of a user's page: its heading, total count and first items. */
public class ProUserCenterWrapper<T> implements Serializable {
    public String head;
    public int total;
    public List<T> datalist;
}
