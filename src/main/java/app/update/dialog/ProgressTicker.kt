/*
 * Raises the shared progress counter by one per tick, never past 99, and shows it on the dialog's
 * bar i, so the bar moves before real progress arrives.
 */
package app.update.dialog

import kotlin.jvm.internal.Ref
import app.timer.CountDownTimer

class ProgressTicker(
    private val progressRef: Ref.IntRef,
    private val dialog: UpdateDialog,
) : CountDownTimer(true) {
    // 每次加1，最多到99
    override fun onTick() {
        val i = progressRef.element
        if (i < 99) {
            progressRef.element = i + 1
            dialog.binding.i.progress = progressRef.element
        }
    }
}
