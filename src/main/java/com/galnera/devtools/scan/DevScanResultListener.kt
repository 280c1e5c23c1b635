/*
 * Receives a scanned string to copy, open in a browser, or route.
 */
package com.galnera.devtools.scan

public interface DevScanResultListener {

    fun copy(content: String)

    fun browser(url: String)

    fun route(url: String)

}
