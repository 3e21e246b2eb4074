// Stands in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served here): an image view
// for one full-size photo.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Unlike the library's PhotoView, this is a plain image view with no pinch zoom, pan or double-tap
 * scaling.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr)
