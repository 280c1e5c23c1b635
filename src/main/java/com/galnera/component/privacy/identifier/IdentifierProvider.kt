/*
 * In-memory store of identifiers keyed by IdentifierKey.key, with no persistence.
 */
package com.galnera.component.privacy.identifier

object IdentifierProvider: AbstractIdentifierProvider() {


    @JvmStatic
    fun get(identifier: IdentifierKey) : String?{
        // A key stored with a null value and a missing key both return null.
        return if (identifierKV.containsKey(identifier.key)) {
            identifierKV[identifier.key]
        } else null
    }

    @JvmStatic
    fun set(identifier: IdentifierKey, value: String?){
        identifierKV[identifier.key] = value
    }
}
