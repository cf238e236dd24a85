/*
 * Binds the pdf_loading layout: a RelativeLayout root holding a progress bar that bind finds by
 * id. topBar has no lookup of its own; it is the root cast to RelativeLayout. So rootView, topBar
 * and getRoot all refer to the same view.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PdfLoadingBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ProgressBar pdfProgressBar;

/**
 * Same object as rootView, not a separate child.
 */
@NonNull
public final RelativeLayout topBar;

private PdfLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pdfProgressBar,
    @NonNull RelativeLayout topBar) {
  this.rootView = rootView;
  this.pdfProgressBar = pdfProgressBar;
  this.topBar = topBar;
}

@NonNull
@Override
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static PdfLoadingBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PdfLoadingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.pdf_loading, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PdfLoadingBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    id = R.id.pdf_progress_bar;
    ProgressBar pdfProgressBar = rootView.findViewById(id);
    if (pdfProgressBar == null) {
      break missingId;
    }

    // If pdf_progress_bar is missing, the break skips this cast and the exception names that id.
    // Otherwise a root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout topBar = (RelativeLayout) rootView;

    return new PdfLoadingBinding((RelativeLayout) rootView, pdfProgressBar, topBar);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
