/*
 * Binds the epub_bookmark_item layout: two TextViews and two ImageViews under a ConstraintLayout
 * root, reached through public final fields. Both inflate overloads funnel into bind, which checks
 * each child in turn and builds the binding only when all four are found.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class EpubBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView image;

  private EpubBookmarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterTitle, @NonNull TextView date, @NonNull ImageView deleteBtn,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.chapterTitle = chapterTitle;
    this.date = date;
    this.deleteBtn = deleteBtn;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped. When the item goes
    // into a container, the three-argument overload with that parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubBookmarkItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.chapter_title;
      TextView chapterTitle = rootView.findViewById(id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      // delete_btn must be an ImageView here. The assignment casts it, so a Button or any other
      // view type throws ClassCastException.
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      // image must be an ImageView here, while EpubHeighlightItemBinding binds the same ID as a
      // plain View, so only this layout restricts its type.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new EpubBookmarkItemBinding((ConstraintLayout) rootView, chapterTitle, date, deleteBtn,
          image);
    }
    // If date is absent, chapter_title was found, id holds R.id.date, and the resource name for
    // date is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
