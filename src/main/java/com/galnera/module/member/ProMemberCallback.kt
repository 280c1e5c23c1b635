package com.galnera.module.member

/**
 * What the member page asks of the screen that hosts it.
 */
interface ProMemberCallback {
    /** The page the member centre was opened from, for its tracking. */
    fun getSourceTag(): String?
}
