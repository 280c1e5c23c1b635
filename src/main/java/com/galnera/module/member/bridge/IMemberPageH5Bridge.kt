/*
 * Contract a host implements to receive the page's navigation-state JSON, which is never null.
 */
package com.galnera.module.member.bridge

interface IMemberPageH5Bridge {
    fun onChangedVipIntroNavigationState(json: String)
}
