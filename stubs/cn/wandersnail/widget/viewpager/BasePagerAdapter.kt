// Stands in for cn.wandersnail.widget.viewpager.BasePagerAdapter (wandersnail widget library, not served
// here): a ViewPager adapter over pages that each give their content view.
package cn.wandersnail.widget.viewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class BasePagerAdapter(private val pages: List<Page>) : PagerAdapter() {
    interface Page {
        fun getContentView(): View
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position].getContentView()
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
