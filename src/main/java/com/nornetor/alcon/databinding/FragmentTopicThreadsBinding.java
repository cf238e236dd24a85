/*
 * Gives typed access to the views of the fragment_topic_threads layout. This layout has the same
 * four child ids and types as the topic comments binding: an empty-state text, a RecyclerView, a
 * progress indicator and a label, all under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind, which finds each child in turn. bind either
 * returns a binding with every field set or throws a NullPointerException naming the missing id.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.nornetor.alcon.R;

public final class FragmentTopicThreadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView topicsLabel;

  private FragmentTopicThreadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull RecyclerView homeRecycler,
      @NonNull CircularProgressIndicator progress, @NonNull TextView topicsLabel) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.homeRecycler = homeRecycler;
    this.progress = progress;
    this.topicsLabel = topicsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater size the root for that
    // parent. Any attaching is then done explicitly by addView, so the value handed to bind is
    // always the layout root.
    View root = inflater.inflate(R.layout.fragment_topic_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicThreadsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups run in declaration order, and id is updated before each one. When a child is
      // absent, the break leaves id pointing at that child, for example R.id.progress if only the
      // indicator is missing.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.topics_label;
      TextView topicsLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicsLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentTopicThreadsBinding((ConstraintLayout) rootView, emptyView, homeRecycler,
          progress, topicsLabel);
    }
    // The resource name is looked up through the root's resources so the message shows a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
