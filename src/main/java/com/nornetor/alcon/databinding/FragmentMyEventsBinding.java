/*
 * Binds the events screen: an outlined dropdown, its inner text field, a text link and a fragment
 * container. bind looks up these four children in order and throws naming the first one missing,
 * then casts the root to ConstraintLayout. The inflate overloads create the tree and hand its root
 * to bind, so both ways of obtaining a binding go through the same checks.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.alcon.R;

/**
 * Binding for fragment_my_events: the event type dropdown, the calendar link and the container
 * that hosts EventsFragment as a child fragment.
 */
public final class FragmentMyEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The outline and the field inside it are separate references: hint and error state sit on
   * eventFilters, while the chosen text and any adapter sit on eventFiltersView.
   */
  @NonNull
  public final TextInputLayout eventFilters;

  @NonNull
  public final MaterialAutoCompleteTextView eventFiltersView;

  /**
   * Bound only as a view; the fragment shown inside it is handled through a FragmentManager, not
   * through this binding.
   */
  @NonNull
  public final FragmentContainerView list;

  @NonNull
  public final TextView showCalendar;

  private FragmentMyEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout eventFilters, @NonNull MaterialAutoCompleteTextView eventFiltersView,
      @NonNull FragmentContainerView list, @NonNull TextView showCalendar) {
    this.rootView = rootView;
    this.eventFilters = eventFilters;
    this.eventFiltersView = eventFiltersView;
    this.list = list;
    this.showCalendar = showCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_events, parent, false);
    // Attaching happens only after inflation, so a caller that attaches later must pass false here
    // to avoid adding the root twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEventsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.event_filters;
      TextInputLayout eventFilters = ViewBindings.findChildViewById(rootView, id);
      if (eventFilters == null) {
        break missingId;
      }

      id = R.id.event_filters_view;
      MaterialAutoCompleteTextView eventFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (eventFiltersView == null) {
        break missingId;
      }

      // The search covers only this root's descendants, so another view named list elsewhere in
      // the window is not matched.
      id = R.id.list;
      FragmentContainerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.show_calendar;
      TextView showCalendar = ViewBindings.findChildViewById(rootView, id);
      if (showCalendar == null) {
        break missingId;
      }

      // The root cast runs after all four lookups succeed; a wrong root type surfaces as
      // ClassCastException here.
      return new FragmentMyEventsBinding((ConstraintLayout) rootView, eventFilters,
          eventFiltersView, list, showCalendar);
    }
    // The message names the id that was being looked up when the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
