/*
 * Gives typed access to the seven views of the fragment_content layout: a ConstraintLayout root
 * plus six descendants found by id. Both inflate overloads hand the new root to bind, which looks
 * up the six ids in order and either returns a fully filled binding or throws naming the first id
 * it could not find. The fields are final, so each binding keeps pointing at the views it was
 * built from.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nornetor.alcon.R;

public final class FragmentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and only once every lookup has returned a view, which is what makes the
   * non-null markers on the fields hold.
   */
  private FragmentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout closeBar, @NonNull ImageView closeButton,
      @NonNull TextView loadingLabel, @NonNull ProgressBar progressBar,
      @NonNull AppBarLayout topBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeBar = closeBar;
    this.closeButton = closeButton;
    this.loadingLabel = loadingLabel;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.webView = webView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root's layout params are left
    // unresolved until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the ConstraintLayout root itself; the flag is
    // honoured by the addView below, which throws if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written and stop at the first miss, so only that one id is reported
    // even if several are absent.
    missingId: {
      id = R.id.close_bar;
      RelativeLayout closeBar = ViewBindings.findChildViewById(rootView, id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loading_label;
      TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast then requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentContentBinding((ConstraintLayout) rootView, closeBar, closeButton,
          loadingLabel, progressBar, topBar, webView);
    }
    // The message carries the resource name of the id that failed, not its raw integer, which
    // makes the absent view identifiable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
