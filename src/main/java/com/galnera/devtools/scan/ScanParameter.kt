/*
 * Subclass of BaseLaunchParameter that adds no fields or methods.
 */
package com.galnera.devtools.scan

import com.galnera.devtools.base.BaseLaunchParameter

open class ScanParameter : BaseLaunchParameter()
