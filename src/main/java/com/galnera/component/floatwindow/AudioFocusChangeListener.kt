/*
 * Callback contract for code that must react when audio focus is lost.
 */
package com.galnera.component.floatwindow

interface AudioFocusChangeListener {
    // 失去音频焦点
    fun onLossAudio()
}
