/*
 * Server calls that report this phone's vibration as running or stopped, and that start vibration
 * with a mode and level or stop it. Each takes an optional reply callback.
 */
package galbedex.lib.net

import galbedex.lib.net.callback.RespCallback

interface PhoneVibrateApi {
    fun notifyVibrateRunning(callback: RespCallback?)

    fun notifyVibrateStopped(callback: RespCallback?)

    fun startVibrate(mode: Int, level: Int, callback: RespCallback?)

    fun stopVibrate(callback: RespCallback?)
}
