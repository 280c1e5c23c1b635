package com.galnera.component.privacy

/**
 * In-memory copy of one privacy record. PrivacyPolicyManager fills it from GalneraSpCache on first use and
 * GalneraSpCache hands each later write on to it, so reads need not touch the preferences again.
 */
class PrivacyCacheHolder<T> {
    @Volatile
    private var value: T? = null

    fun set(value: T?) {
        this.value = value
    }

    fun get(): T? = value
}
