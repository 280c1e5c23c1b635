/*
 * Reads Settings.Secure strings by key and caches every non-null result in memory, so each key
 * hits the content resolver only until it returns a value.
 */
package com.galnera.component.privacy.identifier

import android.provider.Settings

import com.galnera.base.App

object SecureStringIdentifierProvider: AbstractIdentifierProvider() {

    @JvmStatic
    fun get(key : String) : String? {
        return if (identifierKV.containsKey(key)) {
             identifierKV[key]
        }else {
            val value = Settings.Secure.getString(App.getInstance().contentResolver,key)
            // A null result is not cached, so the next call queries Settings.Secure again.
            if (value == null) null else {
                set(key,value)
                value
            }
        }
    }

    @JvmStatic
    private fun set(key : String , value : String) {
        identifierKV[key] = value
    }
}
