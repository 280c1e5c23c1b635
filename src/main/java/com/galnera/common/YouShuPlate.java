package com.galnera.common;

/** An industry's plate. */
public class YouShuPlate {
}
