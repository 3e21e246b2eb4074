/*
 * Shows private images in a RecyclerView, with a plain mode and a select mode. In plain mode, a
 * tap opens ImageViewerDialog on the whole list and a long press reports the item's position to
 * the caller. In select mode, a tap flips that item's selected flag. Replacing the list or
 * switching the mode rebinds every row.
 */
package xyz.talvenor.liddhe.ui.album

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.ContextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.ImageItemBinding

class PrivateImageAdapter(private val activity: FragmentActivity, private val itemLongClickListener: (Int) -> Unit) :
    RecyclerView.Adapter<PrivateImageAdapter.ViewHolder>() {

    private var selectMode = false

    private var images: List<PrivateImageItem>? = null

    class ViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        /**
         * The listeners are set once per view holder and read binding.item when clicked, so they
         * act on whichever item the holder shows at that moment.
         */
        binding.root.setOnClickListener { v ->
            if (selectMode) {
                binding.item!!.selected = !binding.item!!.selected
                // Redraws by the item's own position field, which equals its adapter slot only
                // when positions follow list order.
                notifyItemChanged(binding.item!!.position)
            } else {
                ImageViewerDialog(activity, images!!, binding.item!!.position).show()
            }
        }
        binding.root.setOnLongClickListener {
            if (!selectMode) {
                itemLongClickListener(binding.item!!.position)
            }
            // Returns true even in select mode, so a long press never also triggers the click
            // listener.
            return@setOnLongClickListener true
        }
        return ViewHolder(binding)
    }

    override fun getItemCount() = images?.count() ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        images?.get(position)?.let {
            holder.binding.setItem(it)
            holder.binding.setSelectMode(selectMode)
            holder.binding.executePendingBindings()
            // Loading into a recycled ImageView replaces its earlier Glide request. Corners are
            // rounded by 5 dp, and a failed load shows img_load_error.
            Glide.with(activity)
                .load(it.image.path)
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(ContextUtils.dpToPx(5f)))
                        .centerCrop().error(R.drawable.img_load_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(holder.binding.ivImage)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setImages(data: List<PrivateImageItem>) {
        images = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectMode(enabled: Boolean) {
        selectMode = enabled
        notifyDataSetChanged()
    }

}
