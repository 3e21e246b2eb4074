/*
 * Display screen for the type 0 record. It reuses EditChatViewModel to load the stored fields for
 * the layout's binding, and loads the avatar with Glide from the saved file path.
 */
package xyz.talvenor.liddhe.ui.chat

import android.os.Bundle

import com.bumptech.glide.Glide

import galbedex.lib.ui.BaseBindingActivity

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.ShowWechatActivityBinding

class ShowWechatActivity : BaseBindingActivity<EditChatViewModel, ShowWechatActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.show_wechat_activity
    override fun getViewModelClass(): Class<EditChatViewModel> = EditChatViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        binding.ivBack.setOnClickListener { finish() }

        // Type 0 is fixed here, reading the same key the editor saves to for type 0.
        viewModel.load(0)

        val imgPath = viewModel.record.imgPath
        // The avatar is loaded once at creation; without a saved path, the head image keeps its
        // layout default.
        if (!imgPath.isNullOrEmpty()) {
            Glide.with(this).load(imgPath).into(binding.ivHead)
        }
    }

}
