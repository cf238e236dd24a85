/*
 * Gathers the views of the my-transcript layout into one object, so callers reach them as typed
 * final fields instead of repeated id lookups. Either inflate method builds the tree from
 * R.layout.fragment_my_transcript and hands its root to bind. bind finds each required child by
 * id, casts the root itself to CustomNestedScrollView and passes everything to the private
 * constructor. If any required child is absent, bind throws rather than returning a partly filled
 * binding, so every public field is non-null once an instance exists.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CustomNestedScrollView;

public final class FragmentMyTranscriptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as nestedScrollView, because
   * bind fills both from the one root cast.
   */
  @NonNull
  private final CustomNestedScrollView rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final View fragmentTranscriptDivider;

  @NonNull
  public final TabLayout fragmentTranscriptTabLayout;

  @NonNull
  public final ViewPager2 fragmentTranscriptViewpager;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout pagerContainer;

  @NonNull
  public final ConstraintLayout someId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewProfile;

  private FragmentMyTranscriptBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull TextView countryName, @NonNull View fragmentTranscriptDivider,
      @NonNull TabLayout fragmentTranscriptTabLayout,
      @NonNull ViewPager2 fragmentTranscriptViewpager,
      @NonNull CustomNestedScrollView nestedScrollView, @NonNull ConstraintLayout pagerContainer,
      @NonNull ConstraintLayout someId, @NonNull TextView userName, @NonNull TextView viewProfile) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.fragmentTranscriptDivider = fragmentTranscriptDivider;
    this.fragmentTranscriptTabLayout = fragmentTranscriptTabLayout;
    this.fragmentTranscriptViewpager = fragmentTranscriptViewpager;
    this.nestedScrollView = nestedScrollView;
    this.pagerContainer = pagerContainer;
    this.someId = someId;
    this.userName = userName;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTranscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_transcript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTranscriptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so when a break leaves the labeled block,
    // id still names the view that was not found.
    int id;
    missingId: {
      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.fragment_transcript_divider;
      View fragmentTranscriptDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTranscriptDivider == null) {
        break missingId;
      }

      id = R.id.fragment_transcript_tab_layout;
      TabLayout fragmentTranscriptTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTranscriptTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_transcript_viewpager;
      ViewPager2 fragmentTranscriptViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTranscriptViewpager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      CustomNestedScrollView nestedScrollView = (CustomNestedScrollView) rootView;

      id = R.id.pager_container;
      ConstraintLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.some_id;
      ConstraintLayout someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewProfile;
      TextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      return new FragmentMyTranscriptBinding((CustomNestedScrollView) rootView, countryName,
          fragmentTranscriptDivider, fragmentTranscriptTabLayout, fragmentTranscriptViewpager,
          nestedScrollView, pagerContainer, someId, userName, viewProfile);
    }
    // Only the first missing view in lookup order is reported; for example, if both userName and
    // viewProfile are absent, the message names userName because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
