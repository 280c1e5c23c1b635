/*
 * Build-time constants for a release build of the devtools module, with debugging off.
 */
package devtools.buildconfig;

public final class DevtoolsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galnera.devtools";
  public static final String BUILD_TYPE = "release";
}
