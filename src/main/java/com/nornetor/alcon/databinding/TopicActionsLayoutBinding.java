/*
 * Binds topic_actions_layout, whose ConstraintLayout root holds four pairs, each a TextView and a
 * CardView, named delete, edit, notification and respond. inflate creates the tree and passes it
 * to bind. bind looks up all eight children in pair order and builds the binding only if each
 * exists; otherwise it throws, naming the first absent id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class TopicActionsLayoutBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to it; unlike the toolbar bindings, no
   * other field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteTopic;

  /**
   * Each text field has a matching container field. Both are found by separate searches from the
   * root, so bind does not depend on whether the text sits inside its card.
   */
  @NonNull
  public final CardView deleteTopicContainer;

  @NonNull
  public final TextView editTopic;

  @NonNull
  public final CardView editTopicContainer;

  @NonNull
  public final TextView notificationTopic;

  @NonNull
  public final CardView notificationTopicContainer;

  @NonNull
  public final TextView respondTopic;

  @NonNull
  public final CardView respondTopicContainer;

  /**
   * Only bind calls this, after confirming all eight views are non-null.
   */
  private TopicActionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteTopic, @NonNull CardView deleteTopicContainer,
      @NonNull TextView editTopic, @NonNull CardView editTopicContainer,
      @NonNull TextView notificationTopic, @NonNull CardView notificationTopicContainer,
      @NonNull TextView respondTopic, @NonNull CardView respondTopicContainer) {
    this.rootView = rootView;
    this.deleteTopic = deleteTopic;
    this.deleteTopicContainer = deleteTopicContainer;
    this.editTopic = editTopic;
    this.editTopicContainer = editTopicContainer;
    this.notificationTopic = notificationTopic;
    this.notificationTopicContainer = notificationTopicContainer;
    this.respondTopic = respondTopic;
    this.respondTopicContainer = respondTopicContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicActionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own ConstraintLayout even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.topic_actions_layout, parent, false);
    // parent must be non-null when attachToParent is true; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a failed bind leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static TopicActionsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // A null lookup breaks to the throw after the block. id always holds the id being searched, so
    // a missing edit_topic_container, for example, is the name reported.
    missingId: {
      id = R.id.delete_topic;
      // A root that is not a ViewGroup yields null here, because findChildViewById searches only
      // children, and so fails on delete_topic.
      TextView deleteTopic = ViewBindings.findChildViewById(rootView, id);
      if (deleteTopic == null) {
        break missingId;
      }

      id = R.id.delete_topic_container;
      CardView deleteTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteTopicContainer == null) {
        break missingId;
      }

      id = R.id.edit_topic;
      TextView editTopic = ViewBindings.findChildViewById(rootView, id);
      if (editTopic == null) {
        break missingId;
      }

      id = R.id.edit_topic_container;
      CardView editTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTopicContainer == null) {
        break missingId;
      }

      id = R.id.notification_topic;
      TextView notificationTopic = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopic == null) {
        break missingId;
      }

      id = R.id.notification_topic_container;
      CardView notificationTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopicContainer == null) {
        break missingId;
      }

      id = R.id.respond_topic;
      TextView respondTopic = ViewBindings.findChildViewById(rootView, id);
      if (respondTopic == null) {
        break missingId;
      }

      id = R.id.respond_topic_container;
      CardView respondTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (respondTopicContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another class fails
      // with ClassCastException after all eight lookups succeed.
      return new TopicActionsLayoutBinding((ConstraintLayout) rootView, deleteTopic,
          deleteTopicContainer, editTopic, editTopicContainer, notificationTopic,
          notificationTopicContainer, respondTopic, respondTopicContainer);
    }
    // Turns the id of the failed lookup into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
