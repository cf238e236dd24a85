/*
 * Binds the layout_epub_controllers layout, a RelativeLayout root with one Button, to a typed
 * field. Inflation goes through the two inflate overloads into bind. bind finds the button by id
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class LayoutEpubControllersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button epubMarkButton;

  private LayoutEpubControllersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button epubMarkButton) {
    this.rootView = rootView;
    this.epubMarkButton = epubMarkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpubControllersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpubControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_epub_controllers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpubControllersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.epub_mark_button;
      Button epubMarkButton = rootView.findViewById(id);
      if (epubMarkButton == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new LayoutEpubControllersBinding((RelativeLayout) rootView, epubMarkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
