/*
 * Chat screen that sends the user into two separately stored records, type 0 and type 1. The edit
 * buttons always open EditChatActivity with the matching "type" extra. The view buttons first call
 * loadRecord on ChatViewModel and then read its shared record. They open the matching show
 * activity only when that record has content, and otherwise fall back to the editor for the same
 * type.
 */
package xyz.talvenor.liddhe.ui.chat

import android.content.Intent
import android.os.Bundle
import android.view.View

import galbedex.lib.ui.BaseBindingFragment

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.ChatFragmentBinding
import xyz.talvenor.liddhe.utis.Navigator

class ChatFragment : BaseBindingFragment<ChatViewModel, ChatFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.chat_fragment
    override fun getViewModelClass(): Class<ChatViewModel> = ChatViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's data binding access to the view model.
        binding.viewModel = viewModel

        binding.editWechatBg.setOnClickListener {
            val i = Intent(requireContext(), EditChatActivity::class.java)
            // The "type" extra picks the record and storage key in EditChatActivity: 0 for the
            // wechat key, 1 for the alipay key, and 0 when the extra is missing.
            i.putExtra("type", 0)
            Navigator.startActivitySafely(requireContext(), i)
        }

        binding.editAlipayBg.setOnClickListener {
            val i = Intent(requireContext(), EditChatActivity::class.java)
            i.putExtra("type", 1)
            Navigator.startActivitySafely(requireContext(), i)
        }

        // Show the saved record, or open the editor when there is none yet
        binding.wechatView.setOnClickListener {
            // The record is reread from storage on every click, so a record saved in the editor is
            // seen without recreating the fragment.
            viewModel.loadRecord(0)
            val content = viewModel.record.content
            // An empty string counts the same as null, so a record whose content is "" also goes
            // to the editor.
            if(!content.isNullOrEmpty()) {
                Navigator.startActivityIfAbsent(requireContext(), ShowWechatActivity::class.java)
            } else {
                val i = Intent(requireContext(), EditChatActivity::class.java)
                i.putExtra("type", 0)
                Navigator.startActivitySafely(requireContext(), i)
            }
        }

        // Same flow as the wechat view, using type 1 and ShowAlipayActivity.
        binding.alipayView.setOnClickListener {
            viewModel.loadRecord(1)
            val content = viewModel.record.content
            if(!content.isNullOrEmpty()) {
                Navigator.startActivityIfAbsent(requireContext(), ShowAlipayActivity::class.java)
            } else {
                val i = Intent(requireContext(), EditChatActivity::class.java)
                i.putExtra("type", 1)
                Navigator.startActivitySafely(requireContext(), i)
            }
        }
    }

}
