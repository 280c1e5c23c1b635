package com.galnera.common;

/** The answer to reporting a share. */
public class ShareResult {
}
