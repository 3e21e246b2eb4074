/*
 * Base clickable span that draws link text in the paint's link colour with no underline;
 * subclasses supply onClick.
 */
package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class PlainLinkSpan : ClickableSpan {
    constructor()

    constructor(value: Int)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
