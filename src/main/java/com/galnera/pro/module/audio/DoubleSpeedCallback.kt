package com.galnera.pro.module.audio

/**
 * The speed changed callback
 */
interface DoubleSpeedCallback {
    /**
     * Current playback speed, updated when the speed changes.
     */
    var currentSpeed: Float
}
