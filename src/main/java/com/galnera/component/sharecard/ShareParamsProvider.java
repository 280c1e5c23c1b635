/*
 * Package-private contract for supplying share parameters as a string-to-string map.
 */
package com.galnera.component.sharecard;

import java.util.Map;

interface ShareParamsProvider {
    Map<String, String> getParams();
}
