/*
 * Binds topic_notifications_dialog_layout, whose root is a CardView holding a title, a message, a
 * frequency text, a text input layout with an auto-complete field, and two text views named cancel
 * and save. inflate builds the tree and hands it to bind. bind resolves all seven children in
 * order and either builds the binding or throws, naming the first missing id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.alcon.R;

public final class TopicNotificationsDialogLayoutBinding implements ViewBinding {
  /**
   * Typed CardView because bind casts the root to it when constructing the binding.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView dialogTitle;

  /**
   * frequencies and frequenciesView are looked up separately; the search covers all descendants,
   * so their nesting in the layout does not affect bind.
   */
  @NonNull
  public final TextInputLayout frequencies;

  @NonNull
  public final MaterialAutoCompleteTextView frequenciesView;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView saveBtn;

  /**
   * Called only from bind, once all seven views have been found.
   */
  private TopicNotificationsDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView cancelBtn, @NonNull TextView dialogTitle,
      @NonNull TextInputLayout frequencies,
      @NonNull MaterialAutoCompleteTextView frequenciesView, @NonNull TextView frequency,
      @NonNull TextView message, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogTitle = dialogTitle;
    this.frequencies = frequencies;
    this.frequenciesView = frequenciesView;
    this.frequency = frequency;
    this.message = message;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicNotificationsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicNotificationsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the CardView itself rather than the parent, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.topic_notifications_dialog_layout, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is not guarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicNotificationsDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Each miss breaks out to the throw, with id left at the failed lookup; a missing
    // frequencies_view, for example, is the one reported.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.frequencies;
      TextInputLayout frequencies = ViewBindings.findChildViewById(rootView, id);
      if (frequencies == null) {
        break missingId;
      }

      id = R.id.frequencies_view;
      MaterialAutoCompleteTextView frequenciesView = ViewBindings.findChildViewById(rootView, id);
      if (frequenciesView == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast to CardView happens only here, so a root of another class fails with
      // ClassCastException after every lookup has succeeded.
      return new TopicNotificationsDialogLayoutBinding((CardView) rootView, cancelBtn, dialogTitle,
          frequencies, frequenciesView, frequency, message, saveBtn);
    }
    // Renders the failed id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
