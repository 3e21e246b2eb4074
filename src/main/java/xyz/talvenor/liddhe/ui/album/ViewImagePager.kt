/*
 * One page of the image viewer. Its binding is inflated at construction, then Glide loads the
 * image's file path into the photo view with DiskCacheStrategy.ALL, and the given listener handles
 * taps on the photo.
 */
package xyz.talvenor.liddhe.ui.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.wandersnail.widget.viewpager.BasePagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import xyz.talvenor.liddhe.data.entity.PrivateImage
import xyz.talvenor.liddhe.databinding.ViewImageItemBinding

class ViewImagePager(context: Context, image: PrivateImage, listener: View.OnClickListener) :
    BasePagerAdapter.Page {
    val binding: ViewImageItemBinding = ViewImageItemBinding.inflate(LayoutInflater.from(context))

    init {
        Glide.with(context)
            .load(image.path)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(binding.photoView)
        binding.photoView.setOnClickListener(listener)
    }

    /**
     * The adapter shows the binding's root as this page's view.
     */
    override fun getContentView(): View = binding.root
}
