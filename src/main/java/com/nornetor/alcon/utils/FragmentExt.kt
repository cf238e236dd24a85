/*
 * Provides window and resource helpers for activities and contexts. windowWidth returns the window
 * width in pixels minus the left and right system-bar insets. On API 30 (R) and later it reads
 * WindowMetrics; on earlier versions it uses display metrics plus the decor view's root insets.
 * getFloatFromResource reads a dimen resource as a raw float.
 */
package com.nornetor.alcon.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.WindowInsets
import androidx.annotation.DimenRes
import androidx.core.view.WindowInsetsCompat

val Activity.windowWidth: Int
  get() {
    val w = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val bounds = windowManager.currentWindowMetrics
      val insets = bounds.windowInsets.getInsets(WindowInsets.Type.systemBars())
      bounds.bounds.width() - insets.left - insets.right
    } else {
      val view = window.decorView
      // rootWindowInsets is null until the decor view is attached to a window.
      val insets = WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets, view)
        .getInsets(WindowInsetsCompat.Type.systemBars())
      resources.displayMetrics.widthPixels - insets.left - insets.right
    }
    return w
  }
fun Context.getFloatFromResource(@DimenRes resId: Int): Float {
  val outValue = TypedValue()
  this.resources.getValue(resId, outValue, true)
  return outValue.float
}
