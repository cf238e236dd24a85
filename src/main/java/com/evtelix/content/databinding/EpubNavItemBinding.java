/*
 * Gives typed access to the epub_nav_item layout: a ConstraintLayout root with an image view, a
 * selection background and a title. inflate produces the tree and passes it to bind, which finds
 * the three children by ID. A returned instance always has all of them non-null.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class EpubNavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a plain View, so the layout may use any view type for this ID.
   */
  @NonNull
  public final View image;

  @NonNull
  public final View selectedBg;

  @NonNull
  public final TextView title;

  private EpubNavItemBinding(@NonNull ConstraintLayout rootView, @NonNull View image,
      @NonNull View selectedBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.selectedBg = selectedBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the root itself, and addView attaches it when requested. A
    // null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.epub_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubNavItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.image;
      // This lookup and the selected_bg lookup have no cast, so only absence can fail them, never
      // the view's type.
      View image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      View selectedBg = rootView.findViewById(id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Unlike the children, the root is cast to ConstraintLayout and throws if it is another
      // type.
      return new EpubNavItemBinding((ConstraintLayout) rootView, image, selectedBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
