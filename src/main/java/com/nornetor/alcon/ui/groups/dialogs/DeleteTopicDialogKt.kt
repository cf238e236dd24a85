/*
 * Builds and shows a confirmation dialog: label fills the confirmation text, a non-empty
 * buttonLabel or title replaces the layout's own text, and the remove button runs the caller's
 * listener before cancelling the dialog.
 */
@file:JvmName("DeleteTopicDialogKt")

package com.nornetor.alcon.ui.groups.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.DeleteTopicDialogBinding

fun showDeleteTopicDialog(
    context: Context,
    label: String,
    buttonLabel: String = "",
    title: String ="",
    l: View.OnClickListener,
) {
    // Declared before the listeners so they can capture it, and assigned before show, so clicks
    // always find the dialog set.
    var dialog: AlertDialog? = null
    val binding = DeleteTopicDialogBinding.inflate(LayoutInflater.from(context), null, false)
    binding.removeBtn.setOnClickListener {
        l.onClick(it)
        dialog?.cancel()
    }
    if (buttonLabel.isNotEmpty()) {
        binding.removeBtn.text = buttonLabel
    }
    if (title.isNotEmpty()) {
        binding.titleLabel.text = title
    }
    binding.cancelBtn.setOnClickListener {
        dialog?.cancel()
    }
    binding.confirmText.text = label


    dialog = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
        .setView(binding.root)
        .setMessage(null)
        .create()
    dialog.show()
}
