// Stands in for the EasyAds ad library's loading dialog shown while a rewarded video loads.
package dialog

import android.app.Dialog
import android.content.Context
import org.nordaren.easyads.LoadingMask

class AdLoadingDialog(context: Context) : Dialog(context), LoadingMask
