/*
 * Adds to LoadCallback an exposure listener that each implementer must supply.
 */
package com.galnera.pro.util

import com.galnera.pro.module.main.deep.ProDeepFullExposureListener

interface ExposureListenerProvider : LoadCallback {
    val onExposureListener: ProDeepFullExposureListener
}
