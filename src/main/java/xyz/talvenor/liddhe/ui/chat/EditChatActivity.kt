/*
 * Editor screen for one chat record, chosen by the "type" intent extra. It loads the stored record
 * into EditChatViewModel, whose LiveData the layout binds to. It lets the user pick an avatar from
 * an image picker, copies that image into the cache directory and puts the copy's path in the view
 * model. Generate saves through the view model and, on success, opens the matching show activity
 * and finishes itself.
 */
package xyz.talvenor.liddhe.ui.chat

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.github.lorsavan.util.FileUtils

import java.io.File

import galbedex.lib.ui.BaseBindingActivity

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.EditChatActivityBinding
import xyz.talvenor.liddhe.utis.Navigator

class EditChatActivity : BaseBindingActivity<EditChatViewModel, EditChatActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.edit_chat_activity
    override fun getViewModelClass(): Class<EditChatViewModel> = EditChatViewModel::class.java

    /**
     * Registered inside onCreate, which happens before the activity is started; it is launched
     * from the avatar click listeners.
     */
    private lateinit var selectImageLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener { finish() }

        binding.titleView.tvTitle.text = "生成聊天记录"

        // Any value other than 0 is handled as type 1 by both the filename choice here and the
        // view model's storage key.
        val type = intent.getIntExtra("type", 0)
        viewModel.load(type)

        // Each pick is copied to a new cache file for the type, replacing the previous copy, so
        // the path changes whenever the avatar changes.
        val filename = if (type == 0) "wechat_head.png" else "alipay_head.png"
        var saveFile = File(cacheDir, filename)

        // The stored path is shown as the current avatar; with no saved path, the image view keeps
        // whatever the layout gives it.
        val imgPath = viewModel.record.imgPath
        if (!imgPath.isNullOrEmpty()) {
            Glide.with(this).load(imgPath).into(binding.ivImage)
        }

        binding.tvGenerate.setOnClickListener {
            // save returns false after showing a toast when a field is empty, so the user stays on
            // this screen to fill it in.
            val saveSuccess = viewModel.save(type)
            if (saveSuccess) {
                val targetActivity = if (type == 0) {
                    ShowWechatActivity::class.java
                } else {
                    ShowAlipayActivity::class.java
                }
                Navigator.startActivityIfAbsent(this@EditChatActivity, targetActivity)
                // Finishing after the start means back from the show screen skips the editor.
                finish()
            }
        }

        // Copies the picked image into the cache file and shows it as the avatar
        selectImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                result.data?.data?.let { uri ->
                    contentResolver.openInputStream(uri)?.use { input ->
                        saveFile.delete()
                        saveFile = File(cacheDir, "${System.currentTimeMillis()}_$filename")
                        FileUtils.toFile(input, saveFile)

                        // The path reaches the view model only if the copy produced a file, while
                        // the preview below shows the picked uri either way.
                        if (saveFile.exists()) {
                            viewModel.imgPathLiveData.value = saveFile.absolutePath
                        }
                    }
                    Glide.with(this@EditChatActivity).load(uri).into(binding.ivImage)
                }
            }
        }

        val selectImage = View.OnClickListener {
            // ACTION_PICK with an image MIME type asks a picker app for one image, and the result
            // comes back in the launcher callback above.
            val intent = Intent(Intent.ACTION_PICK).apply { this.type = "image/*" }
            selectImageLauncher.launch(intent)
        }

        // Both the background and the image view open the same picker.
        binding.bg.setOnClickListener(selectImage)
        binding.ivImage.setOnClickListener(selectImage)
    }

}
