/*
 * Gives typed access to the eighteen required child views of the group_topic_item layout under a
 * FrameLayout root. The children include title, description and author texts, a follow text,
 * counters for members, threads, comments and reactions, an avatar inside its own FrameLayout, a
 * WebView, two containers and four dividers. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each child in a fixed order and either builds the binding with
 * every field set or throws a NullPointerException naming the first id it could not find.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class GroupTopicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View commentsDivider;

  @NonNull
  public final TextView createBy;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView groupInfoLabel;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final View membersDivider;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final View threadsDivider;

  @NonNull
  public final TextView topicComments;

  @NonNull
  public final TextView topicDescription;

  @NonNull
  public final LinearLayout topicInfoContainer;

  @NonNull
  public final TextView topicMembers;

  @NonNull
  public final TextView topicReactions;

  @NonNull
  public final TextView topicThreads;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final WebView webView;

  /**
   * This private constructor is called only by bind, after every lookup has returned a non-null
   * view, so each public field of a returned binding is set.
   */
  private GroupTopicItemBinding(@NonNull FrameLayout rootView, @NonNull View commentsDivider,
      @NonNull TextView createBy, @NonNull View divider, @NonNull TextView followBtn,
      @NonNull TextView groupInfoLabel, @NonNull ConstraintLayout infoContainer,
      @NonNull View membersDivider, @NonNull ImageView profileAvatar,
      @NonNull FrameLayout profileContainer, @NonNull View threadsDivider,
      @NonNull TextView topicComments, @NonNull TextView topicDescription,
      @NonNull LinearLayout topicInfoContainer, @NonNull TextView topicMembers,
      @NonNull TextView topicReactions, @NonNull TextView topicThreads,
      @NonNull TextView topicTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.commentsDivider = commentsDivider;
    this.createBy = createBy;
    this.divider = divider;
    this.followBtn = followBtn;
    this.groupInfoLabel = groupInfoLabel;
    this.infoContainer = infoContainer;
    this.membersDivider = membersDivider;
    this.profileAvatar = profileAvatar;
    this.profileContainer = profileContainer;
    this.threadsDivider = threadsDivider;
    this.topicComments = topicComments;
    this.topicDescription = topicDescription;
    this.topicInfoContainer = topicInfoContainer;
    this.topicMembers = topicMembers;
    this.topicReactions = topicReactions;
    this.topicThreads = topicThreads;
    this.topicTitle = topicTitle;
    this.webView = webView;
  }

  /**
   * The root is returned as a FrameLayout, the same type bind casts it to. It is distinct from the
   * profileContainer FrameLayout, which is a child found by its own id.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching happens afterwards
    // through addView, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.group_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Every lookup sets id first and then breaks out on null, so the error reports the earliest
      // missing child in this order. For example, with follow_btn and topic_title both absent,
      // only follow_btn is named.
      id = R.id.comments_divider;
      // The four dividers are bound as plain View, so any widget type under these ids passes.
      View commentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsDivider == null) {
        break missingId;
      }

      id = R.id.create_by;
      TextView createBy = ViewBindings.findChildViewById(rootView, id);
      if (createBy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.group_info_label;
      TextView groupInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLabel == null) {
        break missingId;
      }

      id = R.id.info_container;
      // findChildViewById is generic, and its result is cast on assignment. A ConstraintLayout is
      // expected here, and a view of another class under this id throws ClassCastException rather
      // than triggering the missing-view path.
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.members_divider;
      View membersDivider = ViewBindings.findChildViewById(rootView, id);
      if (membersDivider == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_container;
      FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.threads_divider;
      View threadsDivider = ViewBindings.findChildViewById(rootView, id);
      if (threadsDivider == null) {
        break missingId;
      }

      id = R.id.topic_comments;
      TextView topicComments = ViewBindings.findChildViewById(rootView, id);
      if (topicComments == null) {
        break missingId;
      }

      id = R.id.topic_description;
      TextView topicDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicDescription == null) {
        break missingId;
      }

      id = R.id.topic_info_container;
      // This container is expected to be a LinearLayout, while info_container above is a
      // ConstraintLayout. Changing either type in the layout breaks the cast on assignment.
      LinearLayout topicInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicInfoContainer == null) {
        break missingId;
      }

      id = R.id.topic_members;
      TextView topicMembers = ViewBindings.findChildViewById(rootView, id);
      if (topicMembers == null) {
        break missingId;
      }

      id = R.id.topic_reactions;
      TextView topicReactions = ViewBindings.findChildViewById(rootView, id);
      if (topicReactions == null) {
        break missingId;
      }

      id = R.id.topic_threads;
      TextView topicThreads = ViewBindings.findChildViewById(rootView, id);
      if (topicThreads == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is the last child checked, so it is reported as missing only when every
      // earlier child was found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. The arguments must follow the constructor's
      // order, because many share the types TextView and View and a mix-up would still compile.
      return new GroupTopicItemBinding((FrameLayout) rootView, commentsDivider, createBy, divider,
          followBtn, groupInfoLabel, infoContainer, membersDivider, profileAvatar,
          profileContainer, threadsDivider, topicComments, topicDescription, topicInfoContainer,
          topicMembers, topicReactions, topicThreads, topicTitle, webView);
    }
    // The missing id's package:type/entry name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
