/*
 * Wraps the fragment_details layout, whose root is a NestedScrollView holding seven text views
 * found by id. The inflate overloads create the layout and pass its root to bind, and callers that
 * already hold a root call bind directly. bind resolves the seven text views in order and throws
 * on the first one that is absent. It fills the nestedScrollView field from the root itself rather
 * than from a lookup, so that field and getRoot return the same object.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornetor.alcon.R;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final TextView categoriesValue;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionValue;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView franchiseLabel;

  @NonNull
  public final TextView franchiseValue;

  /**
   * Set in bind to the root view, not found by id, so it is always the same instance that getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Called only from bind after every text view has been found; the root is passed twice, once as
   * rootView and once as nestedScrollView.
   */
  private FragmentDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView categoriesLabel, @NonNull TextView categoriesValue,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionValue,
      @NonNull TextView downloadBtn, @NonNull TextView franchiseLabel,
      @NonNull TextView franchiseValue, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.categoriesLabel = categoriesLabel;
    this.categoriesValue = categoriesValue;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.downloadBtn = downloadBtn;
    this.franchiseLabel = franchiseLabel;
    this.franchiseValue = franchiseValue;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created without attaching so the returned view is the NestedScrollView root
    // that bind expects, not the parent; a true flag then attaches it through addView and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missed lookup leaves id at the value that failed and breaks here, skipping the
    // constructor and falling through to the exception after the block.
    missingId: {
      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_value;
      TextView categoriesValue = ViewBindings.findChildViewById(rootView, id);
      if (categoriesValue == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      TextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.download_btn;
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.franchise_label;
      TextView franchiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (franchiseLabel == null) {
        break missingId;
      }

      id = R.id.franchise_value;
      TextView franchiseValue = ViewBindings.findChildViewById(rootView, id);
      if (franchiseValue == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root; the cast throws ClassCastException if
      // the layout's root is some other type, once every text view has been found.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      return new FragmentDetailsBinding((NestedScrollView) rootView, categoriesLabel, categoriesValue,
          descriptionLabel, descriptionValue, downloadBtn, franchiseLabel, franchiseValue,
          nestedScrollView);
    }
    // Resolves the failed id to its resource name so the thrown message names the absent view
    // rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
