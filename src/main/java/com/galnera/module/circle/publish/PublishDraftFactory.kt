/*
 * Zero-argument function object that creates a new AssociatedCompanyAdapter on every call.
 */
package com.galnera.module.circle.publish

internal object PublishDraftFactory : () -> AssociatedCompanyAdapter {
    override fun invoke(): AssociatedCompanyAdapter {
        return AssociatedCompanyAdapter()
    }
}
