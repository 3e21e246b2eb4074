/*
 * Restates LoadingMask's show and dismiss, so the app's dialogs implement one app-side type that
 * the ad library accepts.
 */
package ui

import org.nordaren.easyads.LoadingMask

/**
 * Something shown over a page until dismissed, such as a loading dialog; the ad library takes it
 * as its loading mask.
 */
interface Dismissible : LoadingMask {
    override fun show()

    override fun dismiss()
}
