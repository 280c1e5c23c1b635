package com.galnera.common;

import java.io.Serializable;
import java.util.List;

/** A circle's detail page: the circle and a page of its trends. */
public class CircleWrapper implements Serializable {
    public Circle circle_info;
    public List<Trend> dynamic_datalist;
}
