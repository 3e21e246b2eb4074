/*
 * Two hooks that a page showing an update dialog implements, one for each outcome.
 */
package galbedex.lib.ui.update

/**
 * What an update dialog asks of its page once the user has chosen: leave the app (a forced update
 * was declined) or go on.
 */
interface AppUpdateCallback {
    fun callExitApp()

    fun callNavigate()
}
