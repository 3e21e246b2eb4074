/*
 * Shows a full-screen, scale-animated dialog that pages through album images, starting at a given
 * page. Every entry becomes an ImagePageItem, and all of them share one listener, so tapping any
 * image closes the dialog.
 */
package xyz.talvenor.liddhe.ui.album

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.viewpager.BasePagerAdapter
import xyz.talvenor.liddhe.R

class ImageViewerDialog(activity: Activity, list: List<PrivateImageItem>, index: Int) :
    BaseDialog<ImageViewerDialog>(activity, R.layout.view_image_dialog, 0) {

    init {
        val viewPager: ViewPager = view.findViewById(R.id.viewPager)
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setAnimation(R.style.DialogAnimScale)
        val items = ArrayList<BasePagerAdapter.Page>()
        val listener = View.OnClickListener { dismiss() }
        list.forEach {
            items.add(
                ImagePageItem(
                    activity,
                    it.image,
                    listener
                )
            )
        }
        viewPager.adapter = BasePagerAdapter(items)
        // Set after the adapter is attached so the index refers to an existing page; it counts
        // from zero in the order of the list.
        viewPager.currentItem = index
    }

}
