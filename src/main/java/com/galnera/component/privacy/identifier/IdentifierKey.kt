/*
 * Maps each identifier to the string key used in the provider's map.
 */
package com.galnera.component.privacy.identifier

enum class IdentifierKey(val key : String) {

    UDID("GALNERA_UDID")
}
