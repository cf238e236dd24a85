/*
 * Holds typed references to the views of the toolbar_details_layout resource so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, or a caller passes an existing tree straight to bind. bind resolves twenty-two child ids
 * in a fixed order and calls the private constructor only after all of them are found. Instances
 * therefore exist only for a FrameLayout root with every required child present. The root also
 * doubles as the detailsLayout field.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CourseInfoBarItem;
import com.nornetor.alcon.ui.views.CurvedImageView;

public final class ToolbarDetailsLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as detailsLayout; it is typed FrameLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CourseInfoBarItem bookmarkBtn;

  @NonNull
  public final ConstraintLayout containerTest;

  @NonNull
  public final CourseInfoBarItem courseDuration;

  @NonNull
  public final LinearLayout customInfoLayout;

  @NonNull
  public final TextView detailsAssignmentTitle;

  @NonNull
  public final ConstraintLayout detailsContainer;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final LinearProgressIndicator detailsProgress;

  @NonNull
  public final TextView detailsStatus;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final CourseInfoBarItem dislikes;

  @NonNull
  public final CourseInfoBarItem downloadBtn;

  @NonNull
  public final CourseInfoBarItem durationBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout itemInfoBar;

  @NonNull
  public final CourseInfoBarItem likes;

  @NonNull
  public final CourseInfoBarItem modules;

  /**
   * Typed FrameLayout here, while the podcast toolbar binding types a view with the same id as
   * LinearLayout. The lookup result is cast to the declared type, so a view of another class makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout podcastControls;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final CourseInfoBarItem statusBtn;

  @NonNull
  public final CurvedImageView toolbarImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ToolbarDetailsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CourseInfoBarItem bookmarkBtn, @NonNull ConstraintLayout containerTest,
      @NonNull CourseInfoBarItem courseDuration, @NonNull LinearLayout customInfoLayout,
      @NonNull TextView detailsAssignmentTitle, @NonNull ConstraintLayout detailsContainer,
      @NonNull FrameLayout detailsLayout, @NonNull LinearProgressIndicator detailsProgress,
      @NonNull TextView detailsStatus, @NonNull TextView detailsTitle,
      @NonNull CourseInfoBarItem dislikes, @NonNull CourseInfoBarItem downloadBtn,
      @NonNull CourseInfoBarItem durationBtn, @NonNull Guideline guideline,
      @NonNull LinearLayout itemInfoBar, @NonNull CourseInfoBarItem likes,
      @NonNull CourseInfoBarItem modules, @NonNull FrameLayout podcastControls,
      @NonNull CircularProgressIndicator progress, @NonNull TextView secondTitle,
      @NonNull TextView startBtn, @NonNull CourseInfoBarItem statusBtn,
      @NonNull CurvedImageView toolbarImage) {
    this.rootView = rootView;
    this.bookmarkBtn = bookmarkBtn;
    this.containerTest = containerTest;
    this.courseDuration = courseDuration;
    this.customInfoLayout = customInfoLayout;
    this.detailsAssignmentTitle = detailsAssignmentTitle;
    this.detailsContainer = detailsContainer;
    this.detailsLayout = detailsLayout;
    this.detailsProgress = detailsProgress;
    this.detailsStatus = detailsStatus;
    this.detailsTitle = detailsTitle;
    this.dislikes = dislikes;
    this.downloadBtn = downloadBtn;
    this.durationBtn = durationBtn;
    this.guideline = guideline;
    this.itemInfoBar = itemInfoBar;
    this.likes = likes;
    this.modules = modules;
    this.podcastControls = podcastControls;
    this.progress = progress;
    this.secondTitle = secondTitle;
    this.startBtn = startBtn;
    this.statusBtn = statusBtn;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the returned view is the inflated root and not the
    // parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.toolbar_details_layout, parent, false);
    // attachToParent may be true only with a non-null parent, because parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required child is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only the path on
    // which all views are found reaches the return inside it. id is reassigned before each lookup
    // so that, on a break, it names the view that was not found.
    missingId: {
      id = R.id.bookmark_btn;
      // findChildViewById searches the root's descendants but not the root itself, and it yields
      // null when the root is not a ViewGroup. Such a root therefore fails at this first lookup,
      // with bookmark_btn named in the message.
      CourseInfoBarItem bookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBtn == null) {
        break missingId;
      }

      // If bookmark_btn is found but container_test is not, id holds R.id.container_test when the
      // break happens, and the message names that entry.
      id = R.id.container_test;
      ConstraintLayout containerTest = ViewBindings.findChildViewById(rootView, id);
      if (containerTest == null) {
        break missingId;
      }

      id = R.id.course_duration;
      CourseInfoBarItem courseDuration = ViewBindings.findChildViewById(rootView, id);
      if (courseDuration == null) {
        break missingId;
      }

      id = R.id.custom_info_layout;
      LinearLayout customInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customInfoLayout == null) {
        break missingId;
      }

      id = R.id.details_assignment_title;
      TextView detailsAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsAssignmentTitle == null) {
        break missingId;
      }

      id = R.id.details_container;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      // The root itself becomes detailsLayout, with no id check. The cast throws
      // ClassCastException if the root is a ViewGroup that is not a FrameLayout, and only after
      // the six lookups above have succeeded.
      FrameLayout detailsLayout = (FrameLayout) rootView;

      id = R.id.details_progress;
      LinearProgressIndicator detailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailsProgress == null) {
        break missingId;
      }

      id = R.id.details_status;
      TextView detailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailsStatus == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.dislikes;
      CourseInfoBarItem dislikes = ViewBindings.findChildViewById(rootView, id);
      if (dislikes == null) {
        break missingId;
      }

      id = R.id.download_btn;
      CourseInfoBarItem downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.duration_btn;
      CourseInfoBarItem durationBtn = ViewBindings.findChildViewById(rootView, id);
      if (durationBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guideline is required like any other child, so a layout without it makes bind throw.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_info_bar;
      LinearLayout itemInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoBar == null) {
        break missingId;
      }

      id = R.id.likes;
      CourseInfoBarItem likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.modules;
      CourseInfoBarItem modules = ViewBindings.findChildViewById(rootView, id);
      if (modules == null) {
        break missingId;
      }

      id = R.id.podcast_controls;
      FrameLayout podcastControls = ViewBindings.findChildViewById(rootView, id);
      if (podcastControls == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.status_btn;
      CourseInfoBarItem statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      CurvedImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      // The first argument is the same object as detailsLayout. Arguments must follow the
      // constructor's parameter order: several share a type, such as the CourseInfoBarItem views,
      // so a swap would still compile.
      return new ToolbarDetailsLayoutBinding((FrameLayout) rootView, bookmarkBtn, containerTest,
          courseDuration, customInfoLayout, detailsAssignmentTitle, detailsContainer, detailsLayout,
          detailsProgress, detailsStatus, detailsTitle, dislikes, downloadBtn, durationBtn,
          guideline, itemInfoBar, likes, modules, podcastControls, progress, secondTitle, startBtn,
          statusBtn, toolbarImage);
    }
    // This line is reached only through a break, so id holds the id of the lookup that returned
    // null. getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
