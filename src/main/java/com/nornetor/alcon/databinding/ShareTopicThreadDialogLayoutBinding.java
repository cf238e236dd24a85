/*
 * Gives typed access to a dialog layout rooted in a CardView that holds ten required children: one
 * ConstraintLayout, seven TextViews and two EditTexts. Data flows one way: inflate builds the view
 * tree, bind resolves every child by id in a fixed order, and the private constructor stores the
 * results in final fields. After that the binding only hands out references; it sets no text,
 * listeners or visibility itself.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class ShareTopicThreadDialogLayoutBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same view object that was passed to
     * bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView errorMsg;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView messageLabel;

    @NonNull
    public final EditText messageValue;

    @NonNull
    public final TextView sendBtn;

    @NonNull
    public final TextView toLabel;

    @NonNull
    public final EditText toValue;

    /**
     * Private, so instances come only from bind, after all ten lookups have returned non-null
     * views.
     */
    private ShareTopicThreadDialogLayoutBinding(@NonNull CardView rootView,
            @NonNull TextView cancelBtn, @NonNull ConstraintLayout container,
            @NonNull TextView dialogTitle, @NonNull TextView errorMsg, @NonNull TextView message,
            @NonNull TextView messageLabel, @NonNull EditText messageValue,
            @NonNull TextView sendBtn, @NonNull TextView toLabel, @NonNull EditText toValue) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.container = container;
        this.dialogTitle = dialogTitle;
        this.errorMsg = errorMsg;
        this.message = message;
        this.messageLabel = messageLabel;
        this.messageValue = messageValue;
        this.sendBtn = sendBtn;
        this.toLabel = toLabel;
        this.toValue = toValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root receives no layout parameters from one and is returned detached.
     */
    @NonNull
    public static ShareTopicThreadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the parent supply layout parameters without
     * adding the view. The add is done separately and only when attachToParent is true, so a null
     * parent is allowed only with false.
     */
    @NonNull
    public static ShareTopicThreadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_topic_thread_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its id before the lookup, so a break leaves id naming the first absent
     * view. For example, if send_btn and to_value are both missing, the message names send_btn
     * because it is checked earlier.
     */
    @NonNull
    public static ShareTopicThreadDialogLayoutBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            // If a view exists under this id but is not a TextView, the assignment throws
            // ClassCastException instead of taking the missing-id path.
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.message_label;
            TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
            if (messageLabel == null) {
                break missingId;
            }

            id = R.id.message_value;
            EditText messageValue = ViewBindings.findChildViewById(rootView, id);
            if (messageValue == null) {
                break missingId;
            }

            id = R.id.send_btn;
            TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.to_label;
            TextView toLabel = ViewBindings.findChildViewById(rootView, id);
            if (toLabel == null) {
                break missingId;
            }

            id = R.id.to_value;
            EditText toValue = ViewBindings.findChildViewById(rootView, id);
            if (toValue == null) {
                break missingId;
            }

            // The root must be a CardView; otherwise this cast throws even though every child was
            // found.
            return new ShareTopicThreadDialogLayoutBinding((CardView) rootView, cancelBtn,
                    container, dialogTitle, errorMsg, message, messageLabel, messageValue, sendBtn,
                    toLabel, toValue);
        }
        // getResourceName turns the numeric id left by the failed step into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
