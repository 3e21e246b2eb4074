/*
 * Shows a phone number for confirmation at 90% of screen width. The negative button only
 * dismisses. The positive button dismisses and then runs the listener given to
 * setPositiveListener, which is kept in the field onNegativeClick.
 */
package ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ContextUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class PhoneConfirmDialog(activity: Activity, phone: String)
    : BaseDialog<PhoneConfirmDialog>(activity, R.layout.phone_confirm_dialog, 0) {

    private val positiveButton: TextView = view.findViewById(R.id.tvPositive)
    private val negativeButton: TextView = view.findViewById(R.id.tvNegative)
    private val phoneView: TextView = view.findViewById(R.id.tvPhone)

    /**
     * Set by setPositiveListener and read only by the positive button's handler.
     */
    private var onNegativeClick: View.OnClickListener? = null

    init {
        setSize((ContextUtils.screenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        negativeButton.setOnClickListener {
            dismiss()
        }
        positiveButton.setOnClickListener {
            dismiss()
            // With no listener set, the positive button only closes the dialog.
            onNegativeClick?.onClick(it)
        }
        phoneView.text = phone
    }

    fun setPositiveListener(listener: View.OnClickListener?): PhoneConfirmDialog {
        onNegativeClick = listener
        return this
    }

}
