/*
 * Callbacks and event codes for a verification-code handler; onVerifyError defaults to doing
 * nothing.
 */
package com.github.pelrivio.login

interface VerifyCodeHandleCallback {
    fun getVerificationEventCode(): Int

    fun submitVerificationEventCode(): Int

    fun resultCompleteCode(): Int

    fun onSendSuccess()

    fun onVerifySuccess()

    fun dismissSending()

    fun onVerifyError() {}
}
