/*
 * Binds the content_external_url layout, whose RelativeLayout root holds a FrameLayout with an
 * ImageView, a ContentWebView, a nested RelativeLayout, a ProgressBar and an AppBarLayout. Either
 * inflate path ends in bind, which resolves the six children in declaration order and passes them
 * to the private constructor. Callers then work with the public final fields and getRoot(). No
 * lookup is repeated after construction, so the fields keep pointing at these view instances for
 * the binding's lifetime.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.google.android.material.appbar.AppBarLayout;

public final class ContentExternalUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout closeBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ContentWebView externalWebView;

  @NonNull
  public final RelativeLayout pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppBarLayout topBar;

  private ContentExternalUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout closeBar, @NonNull ImageView closeButton,
      @NonNull ContentWebView externalWebView, @NonNull RelativeLayout pdfView,
      @NonNull ProgressBar progressBar, @NonNull AppBarLayout topBar) {
    this.rootView = rootView;
    this.closeBar = closeBar;
    this.closeButton = closeButton;
    this.externalWebView = externalWebView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExternalUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExternalUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches, and attachment happens just below. Passing true
    // here would make inflate return parent instead of the layout's root, so bind would look up
    // views in, and cast, the wrong object.
    View root = inflater.inflate(R.layout.content_external_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExternalUrlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.close_bar;
      // close_bar must be a FrameLayout in this layout. The generic findViewById result is cast on
      // assignment, so another view type here throws ClassCastException instead of taking the
      // missing-view path.
      FrameLayout closeBar = rootView.findViewById(id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.externalWebView;
      // ContentWebView is enforced by the same assignment cast, so a view of any other class under
      // externalWebView fails here.
      ContentWebView externalWebView = rootView.findViewById(id);
      if (externalWebView == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      RelativeLayout pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ContentExternalUrlBinding((RelativeLayout) rootView, closeBar, closeButton,
          externalWebView, pdfView, progressBar, topBar);
    }
    // getResourceName turns the saved int ID back into its package:type/entry name. For instance,
    // when only the pdf_view lookup came back null, the message ends in id/pdf_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
