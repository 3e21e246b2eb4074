/*
 * Builds a general alert with an optional title, a message and up to two buttons, all set through
 * chained setters before show. The buttons, spacer and title start hidden, and each button setter
 * reveals its own button. One shared click listener runs the stored listener for whichever button
 * was tapped and then always dismisses the dialog.
 */
package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.Space
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class MyAlertDialog(activity: Activity) : BaseDialog<MyAlertDialog>(activity, R.layout.alert_dialog) {
    private val tvPositive: TextView = view.findViewById(R.id.tvPositive)
    private val tvNegative: TextView = view.findViewById(R.id.tvNegative)
    private val tvContent: TextView = view.findViewById(R.id.tvContent)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val space: Space = view.findViewById(R.id.space)
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    fun setMessage(content: CharSequence?): MyAlertDialog {
        tvContent.text = content
        return this
    }

    fun setNegativeButton(text: CharSequence?, l: View.OnClickListener?): MyAlertDialog {
        tvNegative.text = text;
        negativeListener = l;
        tvNegative.visibility = View.VISIBLE
        // The spacer follows the other button's visibility. Calling both button setters in either
        // order ends with the spacer visible, while calling only one leaves it gone.
        space.visibility = if (tvPositive.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        return this
    }

    fun setPositiveButton(text: CharSequence?, l: View.OnClickListener?): MyAlertDialog {
        tvPositive.text = text;
        positiveListener = l;
        tvPositive.visibility = View.VISIBLE
        space.visibility = if (tvNegative.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        return this
    }

    fun setTitle(title: CharSequence?): MyAlertDialog {
        tvTitle.text = title
        // A null or empty title hides the title view, so passing "" removes a title that was set
        // earlier.
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    init {
        tvNegative.visibility = View.GONE
        tvPositive.visibility = View.GONE
        space.visibility = View.GONE
        tvTitle.visibility = View.GONE
        // 85% of the screen width, e.g. 1080 gives 918, with the height left to wrap its content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), -2)
        val l = object : View.OnClickListener {

            override fun onClick(v: View) {
                if (tvNegative == v) {
                    negativeListener?.onClick(v)
                } else if (tvPositive == v) {
                    positiveListener?.onClick(v)
                }
                // Dismiss runs after the matching listener, and it also runs when that listener is
                // null.
                dismiss()
            }
        }
        tvNegative.setOnClickListener(l)
        tvPositive.setOnClickListener(l)
    }
}
