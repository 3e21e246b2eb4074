package com.github.dormedor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * Base of the third-party sign-ins: keeps the caller's callback from login() until destroy() and
 * reports errors and cancels to it on the main thread.
 */
abstract class AbstractLogin(protected val context: Context) {
    protected val mainHandler = Handler(Looper.getMainLooper())
    protected var callback: LoginCallback? = null

    abstract fun loginType(): String

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    open fun login(activity: Activity, callback: LoginCallback) {
        this.callback = callback
    }

    open fun destroy() {
        callback = null
    }

    protected fun onError(code: Int, msg: String?) {
        val cb = callback ?: return
        mainHandler.post { cb.onError(loginType(), code, msg) }
    }

    protected fun onCancel() {
        val cb = callback ?: return
        mainHandler.post { cb.onCancel(loginType()) }
    }
}
