package com.galnera.common;

/** An item of data related to a live room. */
public class RelatedData {
}
