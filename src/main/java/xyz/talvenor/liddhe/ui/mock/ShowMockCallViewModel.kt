/*
 * Holds a name and a phone number as public observable values, which start unset, for a mock-call
 * screen to bind to.
 */
package xyz.talvenor.liddhe.ui.mock

import androidx.lifecycle.MutableLiveData
import galbedex.lib.ui.BaseViewModel

class ShowMockCallViewModel : BaseViewModel() {
    @JvmField val name = MutableLiveData<String>()
    @JvmField val phone = MutableLiveData<String>()

}
