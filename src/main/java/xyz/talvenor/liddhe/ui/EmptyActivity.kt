/*
 * Defines an activity that finishes itself during creation and never sets any content view.
 */
package xyz.talvenor.liddhe.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 空的页面，打开后立即关闭
 */
class EmptyActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() comes after super.onCreate so the activity is fully created before closing.
        finish()
    }
}
