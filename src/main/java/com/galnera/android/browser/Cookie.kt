/*
 * An empty Serializable class with no fields or methods.
 */
package com.galnera.android.browser

import java.io.Serializable

class Cookie : Serializable
