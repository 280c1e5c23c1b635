/*
 * Subclass of BaseLaunchParameter that declares no members of its own.
 */
package com.galnera.devtools.tracklog

import com.galnera.devtools.base.BaseLaunchParameter

open class TrackLogParameter : BaseLaunchParameter()
