/*
 * Full-screen incoming mock call. It shows the caller name and phone taken from the starting
 * intent and loops the device's default ringtone until the call is answered. Answering switches
 * the layout to an in-call view with a running seconds counter. Hanging up finishes the activity,
 * and onDestroy releases the player and stops the counter.
 */
package xyz.talvenor.liddhe.ui.mock

import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import galbedex.lib.ui.BaseBindingActivity
import app.timer.CountDownTimer
import app.util.TimeUtil
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.ShowCallActivityBinding

class ShowCallActivity : BaseBindingActivity<ShowMockCallViewModel, ShowCallActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.show_call_activity
    }

    override fun getViewModelClass(): Class<ShowMockCallViewModel> {
        return ShowMockCallViewModel::class.java
    }

    /**
     * This is null when no default ringtone is set or MediaPlayer.create returns null, so each use
     * checks it first.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivHangUp.setOnClickListener {
            finish()
        }
        val uri = RingtoneManager.getActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE
        )
        if (uri != null) {
            mediaPlayer = MediaPlayer.create(this, uri)
            if (mediaPlayer != null) {
                // Looping keeps the ringtone playing until the answer button stops it or the
                // screen is destroyed.
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.start()
            }
        }
        viewModel.name.value = intent.getStringExtra("name")
        viewModel.phone.value = intent.getStringExtra("phone")

        binding.ivAnswer.setOnClickListener {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
            }
            // Once answered, the hang-up button moves to the center and the call time starts counting
            binding.ivAnswer.visibility = View.GONE
            val layoutParams = binding.ivHangUp.layoutParams as ConstraintLayout.LayoutParams
            // The end constraint pointed at the answer button, which is now GONE, so it is
            // re-anchored to the parent edge with no margin. Assigning the params back below makes
            // the change take effect.
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.marginEnd = 0
            binding.ivHangUp.layoutParams = layoutParams
            binding.tvName.visibility = View.GONE

            // The counter starts only here, on answer, not when the screen opens; each tick adds
            // one to callSeconds.
            callTimer.start(0, 1000)
        }
    }

    // Back is disabled while the call screen shows
    override fun onBackPressed() {
    }

    /**
     * Seconds since the call was answered; only callTimer writes it.
     */
    private var callSeconds = 0

    override fun onDestroy() {
        // stop() runs only while the ringtone is playing, release() runs whenever a player exists,
        // and the field is cleared afterwards.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null

        callTimer.stop()

        super.onDestroy()
    }

    private val callTimer: CountDownTimer = object : CountDownTimer(true) {
        override fun onTick() {
            ++callSeconds
            binding.tvTime.text = TimeUtil.format(callSeconds, null)
        }
    }

}
