package com.galnera.common;

/** Base of the code-constant holders. */
public class BaseCodes {
}
