/*
 * Binds create_thread_dialog, a CardView root with eighteen required children: two
 * ConstraintLayout pages, a main container, a poll container, an options LinearLayout, a
 * MaterialAutoCompleteTextView for poll durations, two EditTextWithLabel inputs, a
 * TextInputLayout, and several text and image views. The inflate overloads create the tree and
 * pass its root to bind, which looks up each child by ID in alphabetical order and calls the
 * private constructor only once all eighteen resolve. Any absent ID ends the lookups and is
 * reported in a NullPointerException carrying its resource name, so a returned instance has every
 * field set.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.EditTextWithLabel;

public final class CreateThreadDialogBinding implements ViewBinding {
  /**
   * Typed CardView so getRoot can return the card itself; bind casts the inflated root to this
   * class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addOptionBtn;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView comment;

  /**
   * Held as the TextInputLayout wrapper; no field of this class points at the text field inside
   * it.
   */
  @NonNull
  public final TextInputLayout contentLanguage;

  @NonNull
  public final TextView createBtn;

  /**
   * EditTextWithLabel is an app view class, and bind only requires that the view with this ID be
   * an instance of it.
   */
  @NonNull
  public final EditTextWithLabel descriptionValue;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout firstPage;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView poll;

  @NonNull
  public final ConstraintLayout pollContainer;

  @NonNull
  public final TextView pollDurationLabel;

  @NonNull
  public final MaterialAutoCompleteTextView pollDurationsView;

  @NonNull
  public final TextView pollLabel;

  @NonNull
  public final ConstraintLayout secondPage;

  @NonNull
  public final EditTextWithLabel topicTitleValue;

  private CreateThreadDialogBinding(@NonNull CardView rootView, @NonNull TextView addOptionBtn,
      @NonNull ImageView backBtn, @NonNull TextView cancelBtn, @NonNull TextView comment,
      @NonNull TextInputLayout contentLanguage, @NonNull TextView createBtn,
      @NonNull EditTextWithLabel descriptionValue, @NonNull TextView dialogTitle,
      @NonNull ConstraintLayout firstPage, @NonNull ConstraintLayout mainContainer,
      @NonNull LinearLayout optionsContainer, @NonNull TextView poll,
      @NonNull ConstraintLayout pollContainer, @NonNull TextView pollDurationLabel,
      @NonNull MaterialAutoCompleteTextView pollDurationsView, @NonNull TextView pollLabel,
      @NonNull ConstraintLayout secondPage, @NonNull EditTextWithLabel topicTitleValue) {
    this.rootView = rootView;
    this.addOptionBtn = addOptionBtn;
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.comment = comment;
    this.contentLanguage = contentLanguage;
    this.createBtn = createBtn;
    this.descriptionValue = descriptionValue;
    this.dialogTitle = dialogTitle;
    this.firstPage = firstPage;
    this.mainContainer = mainContainer;
    this.optionsContainer = optionsContainer;
    this.poll = poll;
    this.pollContainer = pollContainer;
    this.pollDurationLabel = pollDurationLabel;
    this.pollDurationsView = pollDurationsView;
    this.pollLabel = pollLabel;
    this.secondPage = secondPage;
    this.topicTitleValue = topicTitleValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateThreadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params; with this overload, attaching is up
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateThreadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the CardView root, not parent. A true
    // attachToParent then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.create_thread_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateThreadDialogBinding bind(@NonNull View rootView) {
    // Track the ID being looked up so a missing view can be named in the error.
    int id;
    // Each failed check breaks out of this labeled block with id still naming the view just
    // searched, skipping the constructor and landing on the error lines after it.
    missingId: {
      id = R.id.add_option_btn;
      TextView addOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addOptionBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content_language;
      // The generic lookup casts to TextInputLayout on assignment, so a view with this ID of
      // another class throws ClassCastException rather than reaching the null check.
      TextInputLayout contentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (contentLanguage == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.description_value;
      EditTextWithLabel descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // first_page and second_page are both required: a layout lacking either one throws, so
      // neither page can be made optional without changing this method.
      id = R.id.first_page;
      ConstraintLayout firstPage = ViewBindings.findChildViewById(rootView, id);
      if (firstPage == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.poll;
      TextView poll = ViewBindings.findChildViewById(rootView, id);
      if (poll == null) {
        break missingId;
      }

      id = R.id.poll_container;
      ConstraintLayout pollContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollContainer == null) {
        break missingId;
      }

      id = R.id.poll_duration_label;
      TextView pollDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (pollDurationLabel == null) {
        break missingId;
      }

      id = R.id.poll_durations_view;
      MaterialAutoCompleteTextView pollDurationsView = ViewBindings.findChildViewById(rootView, id);
      if (pollDurationsView == null) {
        break missingId;
      }

      // Example: if every ID through poll_durations_view resolves but poll_label is absent, id is
      // R.id.poll_label at the break. second_page and topic_title_value are never searched, and
      // the message names poll_label.
      id = R.id.poll_label;
      TextView pollLabel = ViewBindings.findChildViewById(rootView, id);
      if (pollLabel == null) {
        break missingId;
      }

      id = R.id.second_page;
      ConstraintLayout secondPage = ViewBindings.findChildViewById(rootView, id);
      if (secondPage == null) {
        break missingId;
      }

      id = R.id.topic_title_value;
      EditTextWithLabel topicTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type such as TextView or ConstraintLayout, so a swap would still compile and bind the
      // wrong view.
      return new CreateThreadDialogBinding((CardView) rootView, addOptionBtn, backBtn, cancelBtn,
          comment, contentLanguage, createBtn, descriptionValue, dialogTitle, firstPage,
          mainContainer, optionsContainer, poll, pollContainer, pollDurationLabel,
          pollDurationsView, pollLabel, secondPage, topicTitleValue);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
