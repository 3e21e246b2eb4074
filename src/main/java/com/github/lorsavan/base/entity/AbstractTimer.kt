package com.github.lorsavan.base.entity

import app.timer.CountDownTimer

/**
 * The library's name for the app's periodic timer: onTick every period after a delay until
 * stop(), on the main thread when callbackOnMainThread.
 */
abstract class AbstractTimer(callbackOnMainThread: Boolean) : CountDownTimer(callbackOnMainThread)
