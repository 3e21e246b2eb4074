/*
 * Shows a help screen from the help_activity layout, setting its title bar's text and making the
 * back icon close the screen.
 */
package xyz.talvenor.liddhe.ui.settings

import android.os.Bundle
import galbedex.lib.ui.BaseSimpleBindingActivity
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.HelpActivityBinding

class HelpActivity : BaseSimpleBindingActivity<HelpActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.help_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling finish() ends this activity, so the back stack shows the screen that launched
        // it.
        binding.titleView.ivBack.setOnClickListener { finish() }
        binding.titleView.tvTitle.text = "使用教程"
    }
}
