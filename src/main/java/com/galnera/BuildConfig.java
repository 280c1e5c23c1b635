package com.galnera;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralletia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 20604;
  public static final String VERSION_NAME = "2.6.4";
  public static final String BUILD_TIME = "2023-06-19 11:44";
  public static final String BUILD_ID = "0";
  public static final boolean DEBUG_MODE = false;
  public static final boolean CODE_PUSH_MODE = true;
  public static final boolean MONKEY_MODE = false;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
}
