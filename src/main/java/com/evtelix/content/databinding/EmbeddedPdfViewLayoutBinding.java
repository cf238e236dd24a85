/*
 * Binds the embedded_pdf_view_layout, whose CoordinatorLayout root holds a FloatingActionButton
 * and a RelativeLayout. inflate builds the tree and passes its root to bind. bind finds both
 * children or throws, naming the first one absent, and the private constructor keeps them in final
 * fields.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EmbeddedPdfViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabDownload;

  @NonNull
  public final RelativeLayout pdftView;

  private EmbeddedPdfViewLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabDownload, @NonNull RelativeLayout pdftView) {
    this.rootView = rootView;
    this.fabDownload = fabDownload;
    this.pdftView = pdftView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedPdfViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbeddedPdfViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflated root goes to bind; asking the inflater to attach would return parent,
    // whose class and children differ.
    View root = inflater.inflate(R.layout.embedded_pdf_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbeddedPdfViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.fab_download;
      // The cast on assignment requires fab_download to be a FloatingActionButton; another view
      // type throws ClassCastException, not the missing-view exception.
      FloatingActionButton fabDownload = rootView.findViewById(id);
      if (fabDownload == null) {
        break missingId;
      }

      id = R.id.pdft_view;
      RelativeLayout pdftView = rootView.findViewById(id);
      if (pdftView == null) {
        break missingId;
      }

      // The root must be the CoordinatorLayout that getRoot() returns. With only two lookups,
      // reaching here means both were non-null.
      return new EmbeddedPdfViewLayoutBinding((CoordinatorLayout) rootView, fabDownload, pdftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
