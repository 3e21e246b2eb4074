/*
 * Hosts a screen that sets a fixed title, lets the back icon close the activity, and shows a
 * RefundFragment in its container.
 */
package xyz.talvenor.liddhe.ui.settings

import android.os.Bundle
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.order.RefundFragment
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.RefundActivityBinding

class RefundActivity : BaseSimpleBindingActivity<RefundActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.refund_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.tvTitle.text = "服务退订"
        binding.titleView.ivBack.setOnClickListener {
            this.finish()
        }
        // Using replace keeps a single fragment in the container even after recreation, when a
        // restored one may already be there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, RefundFragment())
            .commit()
    }
}
