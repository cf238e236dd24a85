/*
 * Gives typed, non-null access to the views of the fragment_downloaded_item layout: a CardView
 * root and sixteen descendants found by id. Five of them are CourseInfoBarItem views: bookmarkBtn,
 * courseDuration, dislikes, downloadBtn and likes. The other eleven are plain views, text views,
 * an image, a layout, a guideline and a linear progress indicator. Either inflate overload creates
 * the layout and hands the root to bind, which can also be called on a root inflated elsewhere.
 * bind resolves all sixteen ids one after another and only then builds the object. A single absent
 * id aborts the whole binding with an exception naming that id, so a caller never gets a partly
 * filled binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.nornetor.alcon.R;
import com.nornetor.alcon.ui.views.CourseInfoBarItem;

public final class FragmentDownloadedItemBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which exposes it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CourseInfoBarItem bookmarkBtn;

  @NonNull
  public final View clickView;

  @NonNull
  public final CourseInfoBarItem courseDuration;

  @NonNull
  public final CourseInfoBarItem dislikes;

  @NonNull
  public final View divider;

  @NonNull
  public final CourseInfoBarItem downloadBtn;

  @NonNull
  public final Guideline guideline;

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
  public final TextView removeBtn;

  @NonNull
  public final TextView text;

  /**
   * The constructor is private, so every instance comes from bind with all seventeen references
   * already checked for presence and type.
   */
  private FragmentDownloadedItemBinding(@NonNull CardView rootView,
      @NonNull CourseInfoBarItem bookmarkBtn, @NonNull View clickView,
      @NonNull CourseInfoBarItem courseDuration, @NonNull CourseInfoBarItem dislikes,
      @NonNull View divider, @NonNull CourseInfoBarItem downloadBtn, @NonNull Guideline guideline,
      @NonNull TextView itemDetails, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemInfoBar, @NonNull LinearProgressIndicator itemProgress,
      @NonNull TextView itemStatus, @NonNull CourseInfoBarItem likes,
      @NonNull TextView podcastLabel, @NonNull TextView removeBtn, @NonNull TextView text) {
    this.rootView = rootView;
    this.bookmarkBtn = bookmarkBtn;
    this.clickView = clickView;
    this.courseDuration = courseDuration;
    this.dislikes = dislikes;
    this.divider = divider;
    this.downloadBtn = downloadBtn;
    this.guideline = guideline;
    this.itemDetails = itemDetails;
    this.itemImage = itemImage;
    this.itemInfoBar = itemInfoBar;
    this.itemProgress = itemProgress;
    this.itemStatus = itemStatus;
    this.likes = likes;
    this.podcastLabel = podcastLabel;
    this.removeBtn = removeBtn;
    this.text = text;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment; the returned root has no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so the inflater returns the CardView root, which bind needs;
    // asking the inflater to attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.fragment_downloaded_item, parent, false);
    // Attachment is done by hand when asked; passing true with a null parent throws a
    // NullPointerException from addView before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null leaves id holding that lookup's id and jumps past the block,
    // where the exception is built; the successful path returns from inside and never reaches that
    // code.
    missingId: {
      id = R.id.bookmark_btn;
      // The lookup searches only rootView's descendants, and the inferred type parameter casts the
      // result, so a view of the wrong class throws ClassCastException rather than being reported
      // as absent.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download_btn;
      CourseInfoBarItem downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline must also be present under this id even though it has no visible content,
      // because a null here aborts the binding just as for any other view.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      id = R.id.remove_btn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the CardView cast then fails with
      // ClassCastException if the layout's root has another type.
      return new FragmentDownloadedItemBinding((CardView) rootView, bookmarkBtn, clickView,
          courseDuration, dislikes, divider, downloadBtn, guideline, itemDetails, itemImage,
          itemInfoBar, itemProgress, itemStatus, likes, podcastLabel, removeBtn, text);
    }
    // getResourceName maps the integer id back to its package:type/entry name, so a missing
    // podcast_label view gives a message ending in id/podcast_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
