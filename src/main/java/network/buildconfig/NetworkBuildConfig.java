/*
 * Build-time constants for a release build of the network module, with debugging off.
 */
package network.buildconfig;

public final class NetworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralletia.network";
  public static final String BUILD_TYPE = "release";
}
