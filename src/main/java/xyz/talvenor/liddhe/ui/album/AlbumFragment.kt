/*
 * Runs a private image album screen that shows images in a three-column grid and lets the user
 * import them with the system photo picker, select some, and delete or export them. The view
 * model's LiveData drives the screen: the image list feeds the adapter, select mode switches the
 * adapter's selection state, and import events refresh single rows. Import, delete and export each
 * show the same loading dialog, hand the work to the view model with a completion callback, and
 * dismiss the dialog when that callback returns to the main thread.
 */
package xyz.talvenor.liddhe.ui.album

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import ui.dialog.AlertDialog2
import ui.dialog.LoadingDialog
import galbedex.lib.entity.EventObserver
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.AlbumFragmentBinding
import xyz.talvenor.liddhe.ui.main.BaseFragment
import xyz.talvenor.liddhe.ui.main.MainActivity

class AlbumFragment : BaseFragment<AlbumViewModel, AlbumFragmentBinding>() {

    override fun getViewModelClass(): Class<AlbumViewModel> = AlbumViewModel::class.java

    override fun getLayoutId(): Int = R.layout.album_fragment

    override fun getTitle(): String {
        // The title is read from readMaskMode each time it is asked for, not from the maskMode
        // LiveData.
        return if (viewModel.readMaskMode()) "计算器" else "隐私相册"
    }

    override fun isToolbarVisible(): Boolean = true

    /**
     * Lazy, so the dialog is built on first use, after the fragment is attached and
     * requireActivity can succeed. Import, delete and export share this one instance, so each sets
     * its own message before showing it.
     */
    private val progressDialog by lazy { createProgressDialog() }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        viewModel.maskMode.observe(viewLifecycleOwner, ::onPrivacyStateChanged)
        // The reload result arrives later through the images observer set up below.
        viewModel.reloadImages()

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        val adapter = PrivateImageAdapter(requireActivity()) { onItemSelected(it) }
        binding.recyclerView.adapter = adapter
        viewModel.images.observe(viewLifecycleOwner) { onImagesChanged(adapter, it) }
        // Each import event carries an adapter position, so only that row is redrawn.
        viewModel.importEvent.observe(viewLifecycleOwner, EventObserver {
            adapter.notifyItemChanged(it)
        })
        viewModel.selectMode.observe(viewLifecycleOwner) { onEditModeChanged(adapter, it) }

        // Registration happens in onViewCreated, before the fragment is started, which the
        // Activity Result API requires.
        val importLauncher = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia()
        ) { onImportResult(it) }

        binding.tvImport.setOnClickListener { launchImagePicker(importLauncher) }
        binding.tvDelete.setOnClickListener { confirmDelete() }
        binding.tvExport.setOnClickListener { onExportClicked() }
        binding.tvExitSelect.setOnClickListener { onClearClicked() }
    }

    fun refreshEnabledState() {
        // The LiveData is written only when it differs from the stored value, so observers are not
        // triggered again for an unchanged state.
        if (viewModel.maskMode.value != viewModel.readMaskMode()) viewModel.maskMode.value =
            viewModel.readMaskMode()
    }

    private fun onPrivacyStateChanged(enabled: Boolean) {
        if (!enabled) {
            (activity as MainActivity).resetPendingState()
        }
    }

    private fun confirmDelete() {
        val count = viewModel.selectedCount
        // With nothing selected, no confirmation dialog is shown.
        if (count <= 0) return
        AlertDialog2(requireActivity()).also {
            it.contentView.text = "确定将选中的图片从隐私相册删除吗？"
            it.setPositive("确定") { deleteSelected() }
            it.setNegative("取消", null)
            it.show()
        }
    }

    private fun onClearClicked() {
        viewModel.clearSelection()
    }

    private fun deleteSelected() {
        progressDialog.setMessage("正在删除...")
        progressDialog.show()
        viewModel.deleteSelected(::onDeleteDone)
    }

    private fun onDeleteDone() {
        // Posting through a view makes the dismissal run on the main thread, whichever thread the
        // view model uses for the callback.
        binding.tvDelete.post { hideDeleteProgress() }
    }

    private fun hideDeleteProgress() {
        progressDialog.dismiss()
    }

    private fun onExportClicked() {
        val count = viewModel.selectedCount
        if (count <= 0) return
        progressDialog.setMessage("正在导出...")
        progressDialog.show()
        viewModel.exportImages(requireActivity(), ::onExportDone)
    }

    private fun onExportDone() {
        binding.tvExport.post { hideExportProgress() }
    }

    private fun hideExportProgress() {
        progressDialog.dismiss()
    }

    private fun onItemSelected(position: Int) {
        // 进入编辑模式并选中该项
        viewModel.images.value?.get(position)?.selected = true
        viewModel.selectMode.value = true
    }

    private fun onImagesChanged(adapter: PrivateImageAdapter, images: ArrayList<PrivateImageItem>?) {
        // An empty list turns select mode off, because there is nothing left to select.
        if (images == null || images.isEmpty()) {
            viewModel.selectMode.value = false
        }
        adapter.setImages(images!!)
    }

    private fun createProgressDialog(): LoadingDialog = LoadingDialog(requireActivity())

    private fun onEditModeChanged(adapter: PrivateImageAdapter, editMode: Boolean) {
        adapter.setSelectMode(editMode)
    }

    private fun onImportResult(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            progressDialog.setMessage("正在导入...")
            progressDialog.show()
            viewModel.importUris(uris, ::onImportDone)
        }
    }

    private fun onImportDone() {
        // The isAdded check stops requireActivity from throwing if the fragment was detached while
        // the import was running.
        activity?.runOnUiThread { if (isAdded) showImportSuccess() }
    }

    private fun showImportSuccess() {
        progressDialog.dismiss()
        AlertDialog2(requireActivity()).apply {
            setTitle("导入成功")
            contentView.text = "原文件未删除，如需删除，请手动删除。\n\n重要提示：\n卸载本应用前记得导出相册图片，因为相册内图片在卸载时会被系统删除！！！"
            setPositive("确定", null)
            // Not cancelable, so the warning can only be closed with the confirm button.
            setCancelable(false).show()
        }
    }

    private fun launchImagePicker(
        importLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    ) {
        importLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

}
