/*
 * Holds a tip's display text and its button label, both read-only.
 */
package com.galnera.common

class MainBottomTips (val text: String, val btnText: String)
