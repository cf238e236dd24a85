/*
 * Shows a rounded Material dialog with a message and two buttons; only the remove button runs the
 * caller's listener before the dialog closes.
 */
package com.nornetor.alcon.ui.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ConfirmationDialogBinding

fun showConfirmationDialog(
    context: Activity,
    label: String,
    l: View.OnClickListener
) {
    // Declared before the buttons are wired so their handlers can cancel it; it is assigned before
    // show, so clicks find it set.
    var dialog: AlertDialog? = null
    ConfirmationDialogBinding.inflate(LayoutInflater.from(context), null, false).apply {
        removeBtn.setOnClickListener {
            l.onClick(it)
            dialog?.cancel()
        }
        cancelBtn.setOnClickListener {
            dialog?.cancel()
        }
        confirmText.text = label
        dialog = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
            .setView(root)
            .setMessage(null)
            .create()
        dialog?.show()
    }
}
