/*
 * Gives one home list row typed access to its image, texts, progress bar, info bar and five
 * CourseInfoBarItem controls. bind checks thirteen ids in order and throws on the first one
 * absent, and it fills itemCard by casting the root instead of looking it up. The inflate
 * overloads build the row from its layout and defer to bind, so a row built either way ends up
 * with the same references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CourseInfoBarItem;

/**
 * Binding for fragment_home_item, a CardView row. The root is also bound as itemCard by cast, because
 * an include (course_item) replaces the root's id.
 */
public final class FragmentHomeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bookmarkBtn, courseDuration, dislikes, downloadBtn and likes share the CourseInfoBarItem type,
   * so a change to that class affects all five slots.
   */
  @NonNull
  public final CourseInfoBarItem bookmarkBtn;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final CourseInfoBarItem courseDuration;

  @NonNull
  public final CourseInfoBarItem dislikes;

  @NonNull
  public final CourseInfoBarItem downloadBtn;

  /**
   * Refers to the same object as rootView; getRoot() and itemCard return one reference.
   */
  @NonNull
  public final CardView itemCard;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemInfoBar;

  @NonNull
  public final LinearProgressIndicator itemProgress;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final CourseInfoBarItem likes;

  @NonNull
  public final TextView podcastLabel;

  @NonNull
  public final TextView text;

  /**
   * Receives the root twice, once as rootView and once as itemCard, both from the same cast in
   * bind.
   */
  private FragmentHomeItemBinding(@NonNull CardView rootView,
      @NonNull CourseInfoBarItem bookmarkBtn, @NonNull View clickView,
      @NonNull CourseInfoBarItem courseDuration, @NonNull CourseInfoBarItem dislikes,
      @NonNull CourseInfoBarItem downloadBtn, @NonNull CardView itemCard,
      @NonNull TextView itemDetails, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemInfoBar, @NonNull LinearProgressIndicator itemProgress,
      @NonNull TextView itemStatus, @NonNull CourseInfoBarItem likes,
      @NonNull TextView podcastLabel, @NonNull TextView text) {
    this.rootView = rootView;
    this.bookmarkBtn = bookmarkBtn;
    this.clickView = clickView;
    this.courseDuration = courseDuration;
    this.dislikes = dislikes;
    this.downloadBtn = downloadBtn;
    this.itemCard = itemCard;
    this.itemDetails = itemDetails;
    this.itemImage = itemImage;
    this.itemInfoBar = itemInfoBar;
    this.itemProgress = itemProgress;
    this.itemStatus = itemStatus;
    this.likes = likes;
    this.podcastLabel = podcastLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_item, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Thirteen id lookups run in field order. The root cast sits between download_btn and
    // item_details and does not change id.
    missingId: {
      id = R.id.bookmark_btn;
      CourseInfoBarItem bookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBtn == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.course_duration;
      CourseInfoBarItem courseDuration = ViewBindings.findChildViewById(rootView, id);
      if (courseDuration == null) {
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

      // The root itself, taken by cast without a lookup.
      CardView itemCard = (CardView) rootView;

      // Because the cast above runs mid-sequence, a root that is not a CardView throws
      // ClassCastException before item_details and the later ids are checked.
      id = R.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_info_bar;
      LinearLayout itemInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoBar == null) {
        break missingId;
      }

      id = R.id.item_progress;
      LinearProgressIndicator itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // likes is looked up after item_status, so with both likes and dislikes absent the error
      // names dislikes, which comes earlier.
      id = R.id.likes;
      CourseInfoBarItem likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.podcast_label;
      TextView podcastLabel = ViewBindings.findChildViewById(rootView, id);
      if (podcastLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast again for the root slot; it matches itemCard, so this second cast cannot
      // fail once the first one has passed.
      return new FragmentHomeItemBinding((CardView) rootView, bookmarkBtn, clickView,
          courseDuration, dislikes, downloadBtn, itemCard, itemDetails, itemImage, itemInfoBar,
          itemProgress, itemStatus, likes, podcastLabel, text);
    }
    // Names whichever id was last assigned, and that is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
