/*
 * Base class that holds a mutable string map for identifier providers.
 */
package com.galnera.component.privacy.identifier

abstract class AbstractIdentifierProvider {

    val identifierKV:MutableMap<String, String?> = mutableMapOf()
}
