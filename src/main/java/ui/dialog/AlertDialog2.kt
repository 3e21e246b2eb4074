/*
 * Builds a chainable alert from the alert_dialog layout at 85% of screen width. The constructor
 * hides the title, both buttons and the Space view, so only the content shows until a setter
 * reveals a part. setPositive and setNegative each store a listener and show their button. One
 * shared click handler sends a click to the matching stored listener and then always closes the
 * dialog.
 */
package ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import app.util.ContextUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class AlertDialog2(activity: Activity) :
    BaseDialog<AlertDialog2>(activity, R.layout.alert_dialog, 0) {
    private val positiveButton: TextView
    private val negativeButton: TextView
    val contentView: TextView
    private val titleView: TextView
    private val spacer: Space
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    init {
        positiveButton = view.findViewById(R.id.tvPositive)
        negativeButton = view.findViewById(R.id.tvNegative)
        contentView = view.findViewById(R.id.tvContent)
        titleView = view.findViewById(R.id.tvTitle)
        spacer = view.findViewById(R.id.space)
        // Everything but the content starts hidden; a dialog with no setPositive or setNegative
        // call has no button to close it.
        negativeButton.setVisibility(View.GONE)
        positiveButton.setVisibility(View.GONE)
        spacer.setVisibility(View.GONE)
        titleView.setVisibility(View.GONE)
        // For example, a 1080 px wide screen gives a width of 918 px.
        setSize((ContextUtils.screenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // One handler serves both buttons and tells them apart by view identity.
        val listener: View.OnClickListener = View.OnClickListener { v: View ->
            if (negativeButton === v) {
                if (negativeListener != null) {
                    negativeListener!!.onClick(v)
                }
            } else if (positiveButton === v) {
                if (positiveListener != null) {
                    positiveListener!!.onClick(v)
                }
            }
            // Runs after either button even when its listener is null, so a tap always closes the
            // dialog.
            dismiss()
        }
        negativeButton.setOnClickListener(listener)
        positiveButton.setOnClickListener(listener)
    }

    fun setPositive(
        text: CharSequence?,
        listener: View.OnClickListener?
    ): AlertDialog2 {
        positiveButton.setText(text)
        positiveListener = listener
        positiveButton.setVisibility(View.VISIBLE)
        // The Space is shown only when both buttons are visible: setPositive then setNegative
        // leaves it hidden after the first call and shows it on the second.
        if (negativeButton.getVisibility() == View.VISIBLE) {
            spacer.setVisibility(View.VISIBLE)
        } else {
            spacer.setVisibility(View.GONE)
        }
        return this
    }

    fun setNegative(
        text: CharSequence?,
        listener: View.OnClickListener?
    ): AlertDialog2 {
        negativeButton.setText(text)
        negativeListener = listener
        negativeButton.setVisibility(View.VISIBLE)
        if (positiveButton.getVisibility() == View.VISIBLE) {
            spacer.setVisibility(View.VISIBLE)
        } else {
            spacer.setVisibility(View.GONE)
        }
        return this
    }

    fun setTitle(title: CharSequence?): AlertDialog2 {
        titleView.setText(title)
        // A null or empty title hides the title view again.
        titleView.setVisibility(
            if (title == null || title.length <= 0) View.GONE else View.VISIBLE
        )
        return this
    }

    fun setContent(content: CharSequence?): AlertDialog2 {
        contentView.setText(content)
        return this
    }
}
