// Stands in for com.king.view.viewfinderview.ViewfinderView (jenly viewfinderview, not served here): the
// scan frame drawn over the camera preview, here a plain view.
package com.king.view.viewfinderview

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
