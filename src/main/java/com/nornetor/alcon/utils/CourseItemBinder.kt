/*
 * Binds a home item's likes, dislikes, bookmark, duration, download and status widgets, and sends
 * their clicks to one listener as ClickEventTypes values. bindCourseDetails is the entry point. It
 * always fills likes and bookmark, shows duration only for EventModel or CourseItem items, and
 * binds download and status only for CourseItem, hiding the status text and progress bar for
 * anything else. Each smaller bind function sets the icon, text, visibility and divider of one
 * CourseInfoBarItem, so other screens can call them on their own. getDateString formats an event's
 * start and end times as one range.
 */
package com.nornetor.alcon.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.views.CourseInfoBarItem
import java.text.SimpleDateFormat
import java.util.Date

fun bindCourseDetails(
  context: Context,
  item: HomeUiItem,
  likesTv: CourseInfoBarItem,
  dislikesTv: CourseInfoBarItem,
  detailsStatus: TextView,
  detailsProgress: LinearProgressIndicator,
  bookmarkBtn: CourseInfoBarItem,
  courseDuration: CourseInfoBarItem,
  downloadBtn: CourseInfoBarItem,
  canDownload: Boolean = true,
  showDownloadLabel:Boolean = false,
  listener: (ClickEventTypes) -> Unit,
) {
  // These type checks decide which bars apply; isEvent only affects whether the duration bar is
  // shown.
  val isEvent = item is EventModel
  val isCourse = item is CourseItem
  bindLikeInfoBar(
    isLiked = item.isLiked,
    isDisLiked = item.isDisLiked,
    totalLikes = item.totalLikes,
    likeTv = likesTv,
    dislikesTv = dislikesTv
  )
  bindBookmarkInfoBar(item.favourite, bookmarkBtn)
  bindDurationInfoBar(item.courseDuration, isEvent || isCourse, courseDuration)
  if (isCourse) {
    // The isCourse check means this cast cannot fail, and it smart-casts item so the download and
    // status fields below can be read.
    item as CourseItem
    bindDownloadInfoBar(
      context,
      canDownload,
      item.downloaded,
      item.downloadProgress,
      downloadBtn,
      showDownloadLabel
    )
    bindStatus(
      context,
      item.status,
      item.progress,
      item.statusColor,
      detailsStatus,
      detailsProgress
    )
  } else {
    detailsProgress.visibility = View.GONE
    detailsStatus.visibility = View.GONE
    // Non-course items pass canDownload false to the download bar with the default progress of -1,
    // and no label is written because showDownloadLabel defaults to false.
    bindDownloadInfoBar(context, false, false, downloadBtn = downloadBtn)
  }
  downloadBtn.setOnClickListener { listener(ClickEventTypes.DOWNLOAD) }
  // Likes and dislikes both report RATING, so the listener cannot tell them apart by event type
  // alone.
  likesTv.setOnClickListener { listener(ClickEventTypes.RATING) }
  dislikesTv.setOnClickListener { listener(ClickEventTypes.RATING) }
  bookmarkBtn.setOnClickListener { listener(ClickEventTypes.BOOKMARK) }
}
/**
 * A start or end value of zero or less counts as absent, and the separator appears only when both
 * are positive: a start with end 0 gives just the start date, and both at 0 give an empty string.
 */
fun getDateString(startDate: Long, endDate: Long): String {
  val builder = StringBuilder()
  if (startDate > 0)
    builder.append(getEventDateFormatter().format((Date(startDate))))
  if (startDate > 0 && endDate > 0)
    builder.append(" - ")
  if (endDate > 0)
    builder.append(getEventDateFormatter().format((Date(endDate))))
  return builder.toString()
}

fun bindLikeInfoBar(
  isLiked: Boolean,
  isDisLiked: Boolean,
  totalLikes: Int,
  likeTv: CourseInfoBarItem,
  dislikesTv: CourseInfoBarItem
) {
  likeTv.setImageRes(if (isLiked) R.drawable.ic_course_like_active else R.drawable.ic_course_like)
  // Only the like total is shown; the dislike item gets an icon but no count.
  likeTv.text = "$totalLikes"
  dislikesTv.setImageRes(if (isDisLiked) R.drawable.ic_course_dislike_active else R.drawable.ic_course_dislike)
  dislikesTv.show()
  likeTv.show()
}

/**
 * The status string comes from a resource id, and showPercentage appends the progress, so progress
 * 40 gives "<status> - 40%".
 */
fun bindStatus(
  context: Context,
  statusResId: Int,
  progress: Int,
  colorRes: Int,
  detailsStatus: TextView,
  detailsProgress: LinearProgressIndicator,
  showPercentage: Boolean = false
) {
  detailsStatus.show(true)
  detailsProgress.show(true)
  detailsProgress.progress = progress
  // colorRes is resolved once to an ARGB int and used for both the indicator and the text, so the
  // two always match.
  @ColorInt val color = ContextCompat.getColor(context, colorRes)
  detailsProgress.setIndicatorColor(color)
  val text = context.getString(statusResId)
  detailsStatus.text = if (showPercentage) "$text - $progress%" else text
  detailsStatus.setTextColor(color)
}

fun bindDurationInfoBar(
  duration: Int,
  showDuration: Boolean,
  courseDuration: CourseInfoBarItem,
  showDivider: Boolean = true
) {
  courseDuration.showDivider(showDivider)
  courseDuration.show(showDuration)
  // The Int duration is widened to Long for setDuration.
  courseDuration.setDuration(duration.toLong())
  courseDuration.setImageRes(R.drawable.ic_duration)
}

fun bindModulesInfoBar(
  count: Int,
  showModules: Boolean,
  modules: CourseInfoBarItem,
  label: String
) {
  // Here showModules only toggles the divider, not visibility, and count 5 with label "modules"
  // renders "5 modules".
  modules.showDivider(showModules)
  modules.text = "$count $label"
  modules.setImageRes(R.drawable.ic_collection_mod)
}

fun bindCollectionStatusInfoBar(
  showDivider: Boolean = false,
  view: CourseInfoBarItem,
  label: String,
  resId: Int
) {
  view.showDivider(showDivider)
  view.text = label
  view.setImageRes(resId)
}

fun bindDownloadInfoBar(
  context: Context? = null,
  canDownload: Boolean,
  downloaded: Boolean,
  progress: Int = -1,
  downloadBtn: CourseInfoBarItem,
  showDownloadLabel:Boolean = false
) {
  downloadBtn.show(canDownload)
  downloadBtn.setImageRes(if (downloaded) R.drawable.ic_downloaded_item else R.drawable.ic_download_iem)
  downloadBtn.setProgress(progress)
  // With progress above 0 the label is always "downloading", whatever downloaded is; progress 0 or
  // the default -1 falls back to downloaded or not downloaded.
  if (showDownloadLabel && context != null){
    var text = if (downloaded) context.getString(R.string.downloaded) else context.getString(R.string.not_downloaded)
    if (progress>0)
      text = context.getString(R.string.downloading)
    downloadBtn.text = text
  }

}

fun bindBookmarkInfoBar(bookmarked: Boolean, bookmarkBtn: CourseInfoBarItem) {
  bookmarkBtn.show(true)
  bookmarkBtn.showDivider(false)
  // The bookmark item is icon-only, so any earlier text is cleared.
  bookmarkBtn.text = ""
  bookmarkBtn.setImageRes(if (bookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark)
}

fun bindEventDuration(
  showDivider: Boolean,
  duration: String,
  courseDuration: CourseInfoBarItem
) {
  // An empty duration string passes false to show; otherwise the string is used as-is as the
  // label.
  courseDuration.show(duration.isNotEmpty())
  courseDuration.text = duration
  courseDuration.setImageRes(R.drawable.ic_event_date)
  courseDuration.showDivider(showDivider)
}
