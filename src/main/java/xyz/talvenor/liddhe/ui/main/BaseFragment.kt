/*
 * Extends the binding-fragment base so each concrete fragment must supply its title and whether
 * the top view is shown.
 */
package xyz.talvenor.liddhe.ui.main

import androidx.databinding.ViewDataBinding
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.ui.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseBindingFragment<VM, B>() {
    abstract fun getTitle(): String

    /**
     * 是否显示顶部视图
     */
    abstract fun showTopView(): Boolean
}
