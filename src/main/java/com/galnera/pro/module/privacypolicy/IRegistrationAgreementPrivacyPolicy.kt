/*
 * Declares userAgree and userDisagree callbacks so an implementer can react to either choice.
 */
package com.galnera.pro.module.privacypolicy

interface IRegistrationAgreementPrivacyPolicy {
    fun userAgree()
    fun userDisagree()
}
