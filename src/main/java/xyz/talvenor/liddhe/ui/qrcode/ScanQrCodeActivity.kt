/*
 * A camera screen that decodes QR codes and hands the first decoded text back to the caller. The
 * base scan activity drives setup: isContentView inflates the layout and makes the window draw
 * edge to edge, initCameraScan and createAnalyzer configure the scanner, and initUI wires the back
 * and flashlight buttons. On a result, analysis stops, the text goes into the result intent under
 * CameraScan.SCAN_RESULT, and the activity finishes with RESULT_OK. The companion helpers take the
 * activity as a parameter so listeners can call them.
 */
package xyz.talvenor.liddhe.ui.qrcode

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.zxing.Result
import com.king.camera.scan.CameraScan
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.decode.QrCodeAnalyzer
import com.king.zxing.config.ScanFormat
import com.king.zxing.config.ScanOptions
import com.king.camera.scan.ScanResult
import com.king.camera.scan.analyze.Analyzer
import xyz.talvenor.liddhe.R

class ScanQrCodeActivity : BarcodeCameraScanActivity() {

    companion object {
        @JvmStatic
        fun onBackClick(activity: ScanQrCodeActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onCloseClick(activity: ScanQrCodeActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun toggleFlashlight(activity: ScanQrCodeActivity, view: View) {
            activity.toggleTorchState()
            // The selected state is read back after toggling, so the icon follows the actual torch
            // state and stays unselected when cameraScan is null.
            view.isSelected = activity.cameraScan?.isTorchOn == true
        }

        @JvmStatic
        fun handleWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The view must sit in a FrameLayout, or this cast throws.
            val params = view.layoutParams as FrameLayout.LayoutParams
            // With a 48px navigation bar, the bottom margin becomes 48, which keeps the view clear
            // of the bar.
            params.bottomMargin = systemBars.bottom
            // Returning CONSUMED stops the insets from reaching this view's children.
            return WindowInsetsCompat.CONSUMED
        }
    }

    override fun onScanResultCallback(result: ScanResult<Result>) {
        // Analysis is switched off first so later frames cannot deliver a second result while the
        // activity is finishing.
        cameraScan.setAnalyzeEnabled(false)
        val intent = Intent().apply {
            putExtra(CameraScan.SCAN_RESULT, result.result.text)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun createAnalyzer(): Analyzer<Result>? {
        val analyzerOptions = ScanOptions().apply {
            formats = ScanFormat.QR_CODE
            autoFocus = false
            zoomRatio = 0.8f
            offsetX = 0
            offsetY = 0
        }
        return QrCodeAnalyzer(analyzerOptions, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_qr_code_activity
    }

    override fun getFlashlightId(): Int {
        // No view id is given here because initUI wires the flashlight button itself.
        return -1
    }

    override fun initCameraScan(cameraScan: CameraScan<Result?>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
        cameraScan.setVibrate(true)
    }

    override fun initUI() {
        super.initUI()
        findViewById<View>(R.id.ivBack).setOnClickListener(
            { view -> onBackClick(this, view) }
        )
        findViewById<View>(R.id.ivFlashlight).setOnClickListener(
            { view -> toggleFlashlight(this, view) }
        )
    }

    override fun isContentView(): Boolean {
        val contentView = layoutInflater.inflate(R.layout.scan_qr_code_activity, null)
        setContentView(contentView)
        configureSystemBars(contentView)
        return false
    }

    @Suppress("DEPRECATION")
    fun configureSystemBars(contentView: View) {
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView)
        window.statusBarColor = Color.TRANSPARENT

        // Without a controller, the legacy flags let content draw behind the status bar, but no
        // insets listener is set, so the bottom margin is not applied.
        if (insetsController == null) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
                handleWindowInsets(v, insets)
            }
        }
        handleSpecialScreen()
    }

    private fun handleSpecialScreen() {
        // Cutout modes exist only from API 28. The attributes are reassigned so the window applies
        // the short-edges mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }
}
