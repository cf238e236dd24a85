/*
 * Binds the epub_heighlight_item layout, whose ConstraintLayout root holds two TextViews, an
 * ImageView and a fourth child exposed only as View. bind resolves the four children in order and
 * either builds the binding or throws, naming the first one absent. The inflate overloads create
 * the tree and then call bind.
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

public final class EpubHeighlightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView deleteBtn;

  /**
   * Typed as View, so the image ID may be any view class in this layout; callers needing
   * view-specific methods must cast it themselves.
   */
  @NonNull
  public final View image;

  private EpubHeighlightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterTitle, @NonNull TextView date, @NonNull ImageView deleteBtn,
      @NonNull View image) {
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
  public static EpubHeighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubHeighlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Because it returns the layout root and not parent, bind
    // can find these children and cast the root.
    View root = inflater.inflate(R.layout.epub_heighlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubHeighlightItemBinding bind(@NonNull View rootView) {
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
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      // No cast beyond View happens here, so only absence of the ID can make this lookup fail.
      View image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new EpubHeighlightItemBinding((ConstraintLayout) rootView, chapterTitle, date,
          deleteBtn, image);
    }
    // For example, with every view present except delete_btn, chapter_title and date were found,
    // and the exception names delete_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
