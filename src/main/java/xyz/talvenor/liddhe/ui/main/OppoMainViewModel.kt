/*
 * Holds the selected mode and its label as LiveData for OppoMainActivity. The starting mode and
 * locationEnabled both come from Util.isCharge at creation.
 */
package xyz.talvenor.liddhe.ui.main

import androidx.lifecycle.MutableLiveData

import galbedex.lib.ui.BaseViewModel

import xyz.talvenor.liddhe.utis.Util

class OppoMainViewModel : BaseViewModel() {

    val modeLabel = MutableLiveData<String>()
    val mode = MutableLiveData<Int>().apply {
        value = if (Util.isCharge) 0 else 1
    }
    val locationEnabled = MutableLiveData<Boolean>().apply {
        value = Util.isCharge
    }

    /**
     * Skips an unchanged value so observers do not run again.
     */
    fun setMode(mode: Int) {
        if (this.mode.value != mode) {
            this.mode.setValue(mode)
        }
    }
}
