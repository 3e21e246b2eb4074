/*
 * setData swaps the list and refreshes the adapter if the view exists. The adapter reads items
 * when it binds, so data given before onViewCreated still shows once the list is built. Each bind
 * asks the system for the permission's current state, so the redraw in onResume picks up changes
 * the user made in settings.
 */
package galbedex.lib.ui.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.R
import galbedex.lib.databinding.PermissionFragmentBinding
import galbedex.lib.databinding.PermissionItemBinding
import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseSimpleBindingFragment

/**
 * Lists the app's permissions with their purpose and whether each is granted; tapping a row opens
 * the app's system settings, where it can be changed. The state is read again on resume.
 */
class PermissionFragment : BaseSimpleBindingFragment<PermissionFragmentBinding>() {
    /**
     * Empty until setData is called; the adapter reads this field directly instead of keeping its
     * own copy.
     */
    private var items: List<PermissionItem> = emptyList()

    override fun getLayoutId(): Int = R.layout.permission_fragment

    fun setData(items: List<PermissionItem>) {
        this.items = items
        (view as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root must be the RecyclerView itself, since setData and onResume find the
        // list by casting view the same way.
        val list = binding.root as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = Adapter()
    }

    override fun onResume() {
        super.onResume()
        (view as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }

    private class Holder(val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // Checked on every bind rather than stored, so a row shows the state at the moment it
            // is drawn.
            val allowed = ContextCompat.checkSelfPermission(requireContext(), item.permission) ==
                    PackageManager.PERMISSION_GRANTED
            holder.binding.tvName.text = item.name
            holder.binding.tvDesc.text = item.desc
            holder.binding.tvStatus.text = if (allowed) "已允许" else "去设置"
            // Every row opens the same app settings page, whether or not its permission is
            // granted.
            holder.binding.root.setOnClickListener {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
                )
            }
        }
    }
}
