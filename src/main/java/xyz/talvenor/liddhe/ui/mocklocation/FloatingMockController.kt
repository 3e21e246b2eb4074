/*
 * Puts a draggable overlay view on screen through FloatingManager as soon as the controller is
 * built, with buttons to stop mocking or return to the app. The layout params made in init are
 * kept, changed on every drag move and passed back to updateView, so that one object holds the
 * window position. When the app is not in the foreground, both buttons start the app's launch
 * activity and, from the service, EmptyActivity in a new task.
 */
package xyz.talvenor.liddhe.ui.mocklocation

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import app.util.ContextUtils
import app.util.ToastUtil

import app.ActivityManager

import xyz.talvenor.liddhe.databinding.FloatingMockViewBinding
import xyz.talvenor.liddhe.ui.EmptyActivity
import xyz.talvenor.liddhe.ui.FloatingManager

/**
 * 浮动窗口控制器。
 */
@SuppressLint("ClickableViewAccessibility")
class FloatingMockController(
    val context: AppCompatActivity,
    val service: MockLocationService
) {

    private val binding: FloatingMockViewBinding = FloatingMockViewBinding.inflate(context.layoutInflater)
    private val floatingManager: FloatingManager = FloatingManager.getInstance(context)

    /**
     * Stay at -1 until the first ACTION_DOWN, so a drag relies on DOWN arriving before any MOVE.
     */
    private var lastTouchX = -1f
    private var lastTouchY = -1f
    private val layoutParams: WindowManager.LayoutParams

    init {
        // createLayoutParams also adds the view, so building the controller already shows the
        // overlay.
        this.layoutParams = createLayoutParams(
            binding.root,
            Gravity.START or Gravity.CENTER_VERTICAL,
            ContextUtils.dp2px(10f)
        )

        binding.root.setOnTouchListener(::onTouch)
        binding.btnStop.setOnClickListener(::onStopButton)
        binding.btnReturn.setOnClickListener(::onReturnButton)
    }

    fun removeFloatingView() {
        floatingManager.removeView(binding.root)
    }

    fun launchAppAndReturn() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        context.startActivity(launchIntent)
        val emptyIntent = Intent(service, EmptyActivity::class.java)
        // The service has no task of its own, so the activity it starts needs
        // FLAG_ACTIVITY_NEW_TASK.
        emptyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        service.startActivity(emptyIntent)
    }

    private fun createLayoutParams(view: View, gravity: Int, x: Int): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.gravity = gravity
        // TYPE_APPLICATION_OVERLAY exists from API 26; older versions fall back to
        // TYPE_SYSTEM_ALERT.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        params.format = PixelFormat.RGBA_8888
        params.flags = 327976
        params.width = -2
        params.height = -2
        params.x = x

        // An attached view is removed first, so the view is never added to the window twice.
        if (view.isAttachedToWindow) {
            floatingManager.removeView(view)
        }
        floatingManager.addView(view, params)
        return params
    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        handleTouch(v, event)
        // Returning false leaves the event unconsumed, so the root view's own touch handling still
        // runs after the drag update.
        return false
    }

    fun handleTouch(v: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: DOWN at rawX 100, then MOVE to 130, adds 30 to x and moves the
                // reference to 130, so each move adds only the change since the last event.
                layoutParams.x += (event.rawX - lastTouchX).toInt()
                layoutParams.y += (event.rawY - lastTouchY).toInt()
                floatingManager.updateView(binding.root, layoutParams)
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
        }
    }

    private fun onStopButton(v: View) {
        stopMockLocation(v)
    }

    private fun stopMockLocation(v: View) {
        if (!ActivityManager.getInstance().isAppForeground()) {
            launchAppAndReturn()
        }
        // start() is called only while the service reports running; what it then does is up to the
        // service.
        if (service.isRunning()) {
            service.start()
        }
        // The overlay is removed whether or not the service was running.
        removeFloatingView()
        ToastUtil.show("模拟定位已停止，正在返回...")
    }

    private fun onReturnButton(v: View) {
        returnToApp(v)
    }

    private fun returnToApp(v: View) {
        if (!ActivityManager.getInstance().isAppForeground()) {
            val toastMsg = "正在返回..."
            ToastUtil.show(toastMsg)
            launchAppAndReturn()
        }
    }
}
