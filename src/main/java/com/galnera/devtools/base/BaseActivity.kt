/*
 * An open AppCompatActivity subclass that adds no behavior, so other activities can extend it.
 */
package com.galnera.devtools.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {}
