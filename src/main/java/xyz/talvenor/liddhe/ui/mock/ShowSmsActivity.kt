/*
 * Shows the saved mock SMS by binding a new SmsMockViewModel, which loads the entry stored by the
 * edit screen, and plays the default notification sound once when the screen opens. The player
 * created in onCreate is released and cleared in onDestroy, so the sound stops if the screen
 * closes early.
 */
package xyz.talvenor.liddhe.ui.mock

import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import galbedex.lib.ui.BaseBindingActivity
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.ShowSmsActivityBinding

class ShowSmsActivity : BaseBindingActivity<SmsMockViewModel, ShowSmsActivityBinding>() {
    private var player: MediaPlayer? = null
    override fun getLayoutId(): Int = R.layout.show_sms_activity

    override fun getViewModelClass(): Class<SmsMockViewModel> = SmsMockViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.backButton.setOnClickListener {
            finish()
        }
        // No sound plays when there is no default notification sound. MediaPlayer.create can also
        // return null, hence the safe call.
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION)
        if (defaultRingtoneUri != null) {
            player = MediaPlayer.create(this, defaultRingtoneUri)
            player?.also {
                it.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
