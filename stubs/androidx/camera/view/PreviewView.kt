// Stands in for androidx.camera.view.PreviewView (CameraX camera-view, not served here): the camera preview's
// container; no camera runs on this host, so it stays empty.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
