/*
 * Exposes the pdf_top_bar layout, a LinearLayout root with a close-button image, as typed fields.
 * bind finds close_button by id and reuses the root itself as topBar, so those two fields point to
 * one view. The inflate overloads build the view tree and then delegate to bind.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PdfTopBarBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView closeButton;

@NonNull
public final LinearLayout topBar;

private PdfTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
    @NonNull LinearLayout topBar) {
  this.rootView = rootView;
  this.closeButton = closeButton;
  this.topBar = topBar;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PdfTopBarBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PdfTopBarBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.pdf_top_bar, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PdfTopBarBinding bind(@NonNull View rootView) {
  // Look up each required view; the first one missing is reported by its resource name.
  int id;
  missingId: {
    id = R.id.close_button;
    ImageView closeButton = rootView.findViewById(id);
    if (closeButton == null) {
      break missingId;
    }

    // The root serves as both rootView and topBar. A root that is not a LinearLayout fails here
    // with ClassCastException rather than the missing-view message.
    LinearLayout topBar = (LinearLayout) rootView;

    return new PdfTopBarBinding((LinearLayout) rootView, closeButton, topBar);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
