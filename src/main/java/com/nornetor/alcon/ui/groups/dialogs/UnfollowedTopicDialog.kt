/*
 * Shows a confirmation dialog whose message contains the follow label in a heavier font, and runs
 * the caller's action when the confirm button is pressed. The message comes from a format string
 * filled with that label. spanText then splits it into regular, bold and regular font runs around
 * the label's first occurrence. After the dialog is shown, its width is computed from the
 * activity's window width minus the system-bar insets on both sides, and passed to initDialogSize.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.WindowInsets
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.UnfollowedTopicDialogBinding
import com.nornetor.alcon.ui.getActivity
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.utils.FontSpan

fun showUnfollowedTopicDialog(
    context: Context,
    onClick: () -> Unit
) {
    val bind = UnfollowedTopicDialogBinding.inflate(LayoutInflater.from(context), null, false)

    val titleStr = context.resources.getString(R.string.follow_label)
    // The label is the format argument, so it appears inside the message text and spanText can
    // find it by searching for it.
    val msgStr = context.resources.getString(R.string.follow_topic_msg, titleStr)

    bind.confirmText.text = spanText(msgStr, titleStr, context)

    val dialog = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        .setView(bind.root)
        .setMessage(null)
        .create()
    dialog.show()

    bind.cancelBtn.setOnClickListener { dialog.dismiss() }
    // onClick runs before dismiss, so the caller's action happens while the dialog is still open.
    bind.createBtn.setOnClickListener {
        onClick.invoke()
        dialog.dismiss()
    }

    // If the context yields no activity, no width is computed and initDialogSize is skipped.
    context.getActivity()?.let { activity ->
        val (screenWidth, rightMargin) = if (Build.VERSION.SDK_INT >= 30) {
            val metrics = activity.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())
            val leftMargin = insets.left
            (metrics.bounds.width() - leftMargin) to insets.right
        } else {
            val view = activity.window.decorView
            val insets = WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets, view)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            val leftMargin = insets.left
            (activity.resources.displayMetrics.widthPixels - leftMargin) to insets.right
        }
        dialog.initDialogSize(screenWidth - rightMargin, R.dimen.create_topic_width)
    }
}

private fun spanText(
    confirmText: String = "",
    itemName: String = "",
    context: Context
): SpannableString =
    SpannableString(confirmText).apply {
        // The bold run covers only the first occurrence of itemName. For a name at index 4 with
        // length 6, bold spans 4 to 10 and the regular run resumes at 11, so the one character
        // right after the name carries neither span.
        val start = confirmText.indexOf(itemName)
        val end = start + itemName.length
        val endNextIndex = end + 1

        setSpan(
            FontSpan(
                ResourcesCompat.getFont(
                    context,
                    R.font.muli_regular
                )
            ),
            0,
            start,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        setSpan(
            FontSpan(
                ResourcesCompat.getFont(
                    context,
                    R.font.muli_black
                )
            ),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        setSpan(
            FontSpan(
                ResourcesCompat.getFont(
                    context,
                    R.font.muli_regular
                )
            ),
            endNextIndex,
            confirmText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
