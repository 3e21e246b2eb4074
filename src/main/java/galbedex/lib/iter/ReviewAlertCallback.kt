/*
 * A listener with one method for each choice the VIP reminder offers.
 */
package galbedex.lib.iter

/**
 * The two ways out of the VIP reminder of AppUtils.checkAndShowReviewAlert.
 */
interface ReviewAlertCallback {
    fun watchAd()

    fun goPay()
}
