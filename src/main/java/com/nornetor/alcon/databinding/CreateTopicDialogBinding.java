/*
 * Binds the create_topic_dialog layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up each required child by id and hands them all to the private constructor.
 * The root must be a CardView and all thirteen children must be present, or bind throws before any
 * binding object exists. Callers then reach the widgets through the public final fields and the
 * root through getRoot.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class CreateTopicDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which can return it typed as CardView because bind casts the
   * root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addOptionBtn;

  @NonNull
  public final CheckBox allowComments;

  @NonNull
  public final CheckBox allowPrivate;

  @NonNull
  public final CheckBox allowSelected;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final EditText descriptionValue;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final CheckBox emojisOnly;

  /**
   * bind assigns the lookup result to a LinearLayout variable, so a different ViewGroup type under
   * options_container makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView topicTitleLabel;

  @NonNull
  public final EditText topicTitleValue;

  private CreateTopicDialogBinding(@NonNull CardView rootView, @NonNull TextView addOptionBtn,
      @NonNull CheckBox allowComments, @NonNull CheckBox allowPrivate,
      @NonNull CheckBox allowSelected, @NonNull TextView cancelBtn, @NonNull TextView createBtn,
      @NonNull TextView descriptionLabel, @NonNull EditText descriptionValue,
      @NonNull TextView dialogTitle, @NonNull CheckBox emojisOnly,
      @NonNull LinearLayout optionsContainer, @NonNull TextView topicTitleLabel,
      @NonNull EditText topicTitleValue) {
    this.rootView = rootView;
    this.addOptionBtn = addOptionBtn;
    this.allowComments = allowComments;
    this.allowPrivate = allowPrivate;
    this.allowSelected = allowSelected;
    this.cancelBtn = cancelBtn;
    this.createBtn = createBtn;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.dialogTitle = dialogTitle;
    this.emojisOnly = emojisOnly;
    this.optionsContainer = optionsContainer;
    this.topicTitleLabel = topicTitleLabel;
    this.topicTitleValue = topicTitleValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CreateTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot always false, so parent shapes the
   * root's layout params without receiving it; attaching is a separate step.
   */
  @NonNull
  public static CreateTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_topic_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws when the root may already be a child of
    // parent.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and stores each in id before its lookup, so the first
   * null result breaks out with id naming that view. If add_option_btn is found but allow_comments
   * is absent, id ends as R.id.allow_comments and the message names that resource; only the first
   * missing view is ever reported.
   */
  @NonNull
  public static CreateTopicDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_option_btn;
      TextView addOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addOptionBtn == null) {
        break missingId;
      }

      id = R.id.allow_comments;
      CheckBox allowComments = ViewBindings.findChildViewById(rootView, id);
      if (allowComments == null) {
        break missingId;
      }

      id = R.id.allow_private;
      CheckBox allowPrivate = ViewBindings.findChildViewById(rootView, id);
      if (allowPrivate == null) {
        break missingId;
      }

      id = R.id.allow_selected;
      CheckBox allowSelected = ViewBindings.findChildViewById(rootView, id);
      if (allowSelected == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      EditText descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.emojis_only;
      CheckBox emojisOnly = ViewBindings.findChildViewById(rootView, id);
      if (emojisOnly == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.topic_title_label;
      TextView topicTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleLabel == null) {
        break missingId;
      }

      id = R.id.topic_title_value;
      EditText topicTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleValue == null) {
        break missingId;
      }

      // The cast needs a CardView root; any other root type throws ClassCastException even when
      // every child was found.
      return new CreateTopicDialogBinding((CardView) rootView, addOptionBtn, allowComments,
          allowPrivate, allowSelected, cancelBtn, createBtn, descriptionLabel, descriptionValue,
          dialogTitle, emojisOnly, optionsContainer, topicTitleLabel, topicTitleValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
