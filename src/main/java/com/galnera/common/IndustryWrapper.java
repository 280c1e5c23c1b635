package com.galnera.common;

/** A page of an industry's contents. */
public class IndustryWrapper {
}
