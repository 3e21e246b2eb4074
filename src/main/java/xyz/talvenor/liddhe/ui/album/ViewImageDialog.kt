/*
 * Full-screen dialog that pages through the given images, starting at pos; tapping any image
 * closes it.
 */
package xyz.talvenor.liddhe.ui.album

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.viewpager.BasePagerAdapter
import xyz.talvenor.liddhe.R

class ViewImageDialog(activity: Activity, images: List<ImageItem>, pos: Int) :
    BaseDialog<ViewImageDialog>(activity, R.layout.view_image_dialog) {

    init {
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)

        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, for both width and height.
        setSize(-1, -1)

        setAnimation(R.style.DialogAnimScale)

        val list = mutableListOf<ViewImagePager>()
        val onClickListener = View.OnClickListener { dismiss() }
        // Every page is built up front, and all pages share one click listener.
        images.forEach {
            list.add(ViewImagePager(activity, it.image, onClickListener))
        }

        viewPager.adapter = BasePagerAdapter(list)
        viewPager.currentItem = pos
    }
}
