/*
 * Binds item_info_bar_item: a LinearLayout root containing an image, a text, a divider and a
 * ConstraintLayout that holds a ProgressBar. Either inflate overload builds the tree and passes it
 * to bind, which finds each child by ID and returns the binding, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class ItemInfoBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Typed as plain View, so any view type placed under this ID in the layout satisfies bind.
   */
  @NonNull
  public final View infoBarDivider;

  @NonNull
  public final ImageView infoBarImage;

  @NonNull
  public final TextView infoBarText;

  /**
   * Looked up as a descendant of the root like the others, so its own child downloadProgress is
   * found through the same search.
   */
  @NonNull
  public final ConstraintLayout progressContainer;

  private ItemInfoBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull View infoBarDivider,
      @NonNull ImageView infoBarImage, @NonNull TextView infoBarText,
      @NonNull ConstraintLayout progressContainer) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.infoBarDivider = infoBarDivider;
    this.infoBarImage = infoBarImage;
    this.infoBarText = infoBarText;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row comes back detached and without container-resolved layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs; the
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.item_info_bar_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBarItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order. For example, if download_progress and info_bar_divider
    // exist but info_bar_image does not, the block exits with id equal to R.id.info_bar_image and
    // info_bar_text is never searched.
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.info_bar_divider;
      View infoBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoBarDivider == null) {
        break missingId;
      }

      id = R.id.info_bar_image;
      ImageView infoBarImage = ViewBindings.findChildViewById(rootView, id);
      if (infoBarImage == null) {
        break missingId;
      }

      id = R.id.info_bar_text;
      TextView infoBarText = ViewBindings.findChildViewById(rootView, id);
      if (infoBarText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ItemInfoBarItemBinding((LinearLayout) rootView, downloadProgress, infoBarDivider,
          infoBarImage, infoBarText, progressContainer);
    }
    // Builds the exception text from the resource name of whichever ID was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
