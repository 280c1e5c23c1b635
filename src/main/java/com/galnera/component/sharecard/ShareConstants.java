/*
 * Holds one constant download URL string for the share card package.
 */
package com.galnera.component.sharecard;

public class ShareConstants {
	public static final String APP_DOWNLOAD_URL = "http://app-download.example/share";
}
