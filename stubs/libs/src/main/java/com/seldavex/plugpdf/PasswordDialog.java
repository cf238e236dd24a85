/* Stand-in for the PDF engine's sample controls (com.seldavex.plugpdf), written from the app's calls: asks for a document's password. */
package com.seldavex.plugpdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.seldavex.plugpdf.core.ResourceManager;

public class PasswordDialog {
    private final Activity activity;

    public PasswordDialog(Activity activity) {
        this.activity = activity;
    }

    /** Called with what was typed, when OK is pressed. */
    public void onInputtedPassword(String password) {
    }

    public void show() {
        final EditText field = new EditText(activity);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int title = ResourceManager.getStringId(activity, "text_password");
        new AlertDialog.Builder(activity)
                .setTitle(title != 0 ? activity.getString(title) : "Password")
                .setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onInputtedPassword(field.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
