/*
 * Callback contract that delivers scanned strings or an error message.
 */
package com.galnera.component.scanner

interface ScanResultListener{
    fun onResults(results:List<String>)
    fun onError(message: String?)
}
