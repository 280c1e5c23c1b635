/*
 * Forwards bind, check and login to a ThirdParty picked by its type string, and builds a new
 * instance through ThirdPartyFactory on every call.
 */
package com.galnera.module.auth

import android.content.Context

object Union {

    fun bind(context: Context, @OauthType type: String) {
        val party: ThirdParty = ThirdPartyFactory.create(type)
        party.bind(context)
    }

    fun check(context: Context, @OauthType type: String) {
        val party: ThirdParty = ThirdPartyFactory.create(type)
        party.check(context)
    }

    fun login(context: Context, @OauthType type: String) {
        val party: ThirdParty = ThirdPartyFactory.create(type)
        party.login(context)
    }

    object ThirdPartyFactory {

        fun create(@OauthType type: String): ThirdParty {
            // Only "mi" yields XiaoMI; any other string gets Unknown, which does nothing.
            return when (type) {
                "mi" -> XiaoMI()
                else -> Unknown()
            }
        }

    }

}
