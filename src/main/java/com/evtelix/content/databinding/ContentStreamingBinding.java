/*
 * Binds the content_streaming layout and exposes its ten child views through final fields, among
 * them a ContentWebView, two TextViews, a ProgressBar and several RelativeLayout containers.
 * Creating a binding always goes through bind, either directly on an existing view tree or after
 * one of the inflate overloads builds the tree. bind resolves the children one at a time, in the
 * same order as the constructor parameters. It constructs the binding only when all ten exist;
 * otherwise it throws, naming the first absent ID.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;
import com.google.android.material.appbar.AppBarLayout;

public final class ContentStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ContentExternalUrlBinding binds the same close_bar ID as a FrameLayout, so code shared across
   * both bindings can't assume one class for this field.
   */
  @NonNull
  public final RelativeLayout closeBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout fullScreenView;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final RelativeLayout mainAdChildLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final RelativeLayout webViewError;

  @NonNull
  public final TextView webViewErrorMsg;

  @NonNull
  public final ContentWebView webview;

  private ContentStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeBar, @NonNull ImageView closeButton,
      @NonNull RelativeLayout fullScreenView, @NonNull TextView loadingLabel,
      @NonNull RelativeLayout mainAdChildLayout, @NonNull ProgressBar progressBar,
      @NonNull AppBarLayout topBar, @NonNull RelativeLayout webViewError,
      @NonNull TextView webViewErrorMsg, @NonNull ContentWebView webview) {
    this.rootView = rootView;
    this.closeBar = closeBar;
    this.closeButton = closeButton;
    this.fullScreenView = fullScreenView;
    this.loadingLabel = loadingLabel;
    this.mainAdChildLayout = mainAdChildLayout;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.webViewError = webViewError;
    this.webViewErrorMsg = webViewErrorMsg;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException; with false, the caller decides where the root is added.
    View root = inflater.inflate(R.layout.content_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStreamingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.close_bar;
      // The assignment casts the found view to RelativeLayout, so this layout must declare
      // close_bar as one; a FrameLayout there throws ClassCastException.
      RelativeLayout closeBar = rootView.findViewById(id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fullScreenView;
      RelativeLayout fullScreenView = rootView.findViewById(id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.loading_label;
      TextView loadingLabel = rootView.findViewById(id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.mainAdChildLayout;
      RelativeLayout mainAdChildLayout = rootView.findViewById(id);
      if (mainAdChildLayout == null) {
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

      // The error container and its message view are both required, so any variant of this layout
      // must include them or bind throws.
      id = R.id.web_view_error;
      RelativeLayout webViewError = rootView.findViewById(id);
      if (webViewError == null) {
        break missingId;
      }

      id = R.id.web_view_error_msg;
      TextView webViewErrorMsg = rootView.findViewById(id);
      if (webViewErrorMsg == null) {
        break missingId;
      }

      id = R.id.webview;
      ContentWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Ten successful lookups give ten non-null arguments. The root's type is checked only by
      // this cast, so a root of another type fails only after all children were found.
      return new ContentStreamingBinding((RelativeLayout) rootView, closeBar, closeButton,
          fullScreenView, loadingLabel, mainAdChildLayout, progressBar, topBar, webViewError,
          webViewErrorMsg, webview);
    }
    // For example, if mainAdChildLayout is the first missing view, the four lookups before it
    // succeeded and id holds R.id.mainAdChildLayout; its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
