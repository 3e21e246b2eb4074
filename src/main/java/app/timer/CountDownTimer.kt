package app.timer

import android.os.Handler
import android.os.Looper
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * Calls onTick every period ms after delay ms until stop(); on the main thread when onMainThread,
 * else on a timer thread.
 */
abstract class CountDownTimer(private val onMainThread: Boolean) {
    private val handler = Handler(Looper.getMainLooper())
    private var timer: Timer? = null
    private var period = 0L

    private val tick = object : Runnable {
        override fun run() {
            // The next tick is queued first, so a stop() inside onTick removes it.
            handler.postDelayed(this, period)
            onTick()
        }
    }

    abstract fun onTick()

    fun start(delay: Long, period: Long) {
        stop()
        if (onMainThread) {
            this.period = period
            handler.postDelayed(tick, delay)
        } else {
            timer = Timer().apply { schedule(timerTask { onTick() }, delay, period) }
        }
    }

    fun stop() {
        handler.removeCallbacks(tick)
        timer?.cancel()
        timer = null
    }
}
