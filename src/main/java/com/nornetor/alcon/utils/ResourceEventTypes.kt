/*
 * Maps event names given as strings to integer codes, and any name it does not recognize maps to
 * 0.
 */
package com.nornetor.alcon.utils

object ResourceEventTypes {
  private const val VideoPlay = 1
  private const val VideoEnd = 2
  const val VideoPercentage = 3
  const val VideoPaused = 4
  private const val ResourceDownload = 5
  private const val ResourceView = 6
  /**
   * Only the four video names are matched, so "ResourceDownload" and "ResourceView" also return 0.
   */
  fun getTypeByJsValue(jsValue: String): Int {
    return when (jsValue) {
      "VideoPlay" -> VideoPlay
      "VideoEnd" -> VideoEnd
      "VideoPaused" -> VideoPaused
      "VideoPercentage" -> VideoPercentage
      else -> 0
    }
  }
}
