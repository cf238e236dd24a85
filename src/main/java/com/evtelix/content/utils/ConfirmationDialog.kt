/*
 * Shows a rounded Material dialog built from an inflated binding. It fills in the label and
 * description text and wires two buttons: one runs the caller's listener and then closes the
 * dialog, and the other only closes it.
 */
package com.evtelix.content.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evtelix.content.R
import com.evtelix.content.databinding.ConfirmationDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun showConfirmationDialog(
    context: Context,
    label: String,
    description: String,
    l: View.OnClickListener
) {
    val binding = ConfirmationDialogBinding.inflate(LayoutInflater.from(context), null, false)
    val dialog = MaterialAlertDialogBuilder(
        context,
        R.style.MaterialAlertDialog_rounded
    )
        .setView(binding.root)
        .setMessage(null)
        .create()
    // The listener receives the clicked button view and runs before the dialog is cancelled.
    binding.removeBtn.setOnClickListener {
        l.onClick(it)
        dialog.cancel()
    }
    binding.cancelBtn.setOnClickListener {
        dialog.cancel()
    }
    binding.confirmText.text = description
    binding.confirmLabel.text = label


    dialog.show()
}
