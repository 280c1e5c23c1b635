package com.galnera.component.abtest.tester

/**
 * One experiment of the remote AB test config: its key, the scheme type (ABTestTypes) and the scheme data.
 */
data class ABTestConfig(
    val key: String = "",
    val type: Int = 0,
    val data: String? = null,
)
