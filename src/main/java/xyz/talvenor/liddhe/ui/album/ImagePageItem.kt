/*
 * Builds one page of the image pager: it inflates the item layout, loads the image file into its
 * photo view and attaches the caller's click listener. The pager then uses the inflated root as
 * the page content.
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

class ImagePageItem(context: Context, image: PrivateImage, listener: View.OnClickListener) : BasePagerAdapter.Page {

    private val binding = ViewImageItemBinding.inflate(LayoutInflater.from(context))

    init {
        // The load starts in the constructor, so each page begins fetching when it is built, not
        // when it scrolls into view.
        Glide.with(context)
            .load(image.path)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(binding.photoView)
        binding.photoView.setOnClickListener(listener)
    }

    override fun getContentView(): View = binding.root
}
