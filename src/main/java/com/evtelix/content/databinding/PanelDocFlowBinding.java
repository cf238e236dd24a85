/*
 * Binds the panel_doc_flow layout, holding four buttons under a LinearLayout root. Inflation
 * delegates to bind, which finds the buttons in the order bilateral, horizontal, thumbnail,
 * vertical. It stops at the first one missing with a NullPointerException naming it, so later
 * buttons are not checked.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PanelDocFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four Buttons follow; the binding only holds them, and any click handling has to be set by
   * callers.
   */
  @NonNull
  public final Button panelDisplayBilateral;

  @NonNull
  public final Button panelDisplayHorizontal;

  @NonNull
  public final Button panelDisplayThumbnail;

  @NonNull
  public final Button panelDisplayVertical;

  private PanelDocFlowBinding(@NonNull LinearLayout rootView,
      @NonNull Button panelDisplayBilateral, @NonNull Button panelDisplayHorizontal,
      @NonNull Button panelDisplayThumbnail, @NonNull Button panelDisplayVertical) {
    this.rootView = rootView;
    this.panelDisplayBilateral = panelDisplayBilateral;
    this.panelDisplayHorizontal = panelDisplayHorizontal;
    this.panelDisplayThumbnail = panelDisplayThumbnail;
    this.panelDisplayVertical = panelDisplayVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelDocFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelDocFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so attaching is done by the explicit addView below; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.panel_doc_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelDocFlowBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error after the block can name the missing button.
    int id;
    missingId: {
      id = R.id.panel_display_bilateral;
      Button panelDisplayBilateral = rootView.findViewById(id);
      if (panelDisplayBilateral == null) {
        break missingId;
      }

      id = R.id.panel_display_horizontal;
      Button panelDisplayHorizontal = rootView.findViewById(id);
      if (panelDisplayHorizontal == null) {
        break missingId;
      }

      id = R.id.panel_display_thumbnail;
      Button panelDisplayThumbnail = rootView.findViewById(id);
      if (panelDisplayThumbnail == null) {
        break missingId;
      }

      id = R.id.panel_display_vertical;
      Button panelDisplayVertical = rootView.findViewById(id);
      if (panelDisplayVertical == null) {
        break missingId;
      }

      // Reached only when all four buttons exist; the root must be a LinearLayout for the cast.
      return new PanelDocFlowBinding((LinearLayout) rootView, panelDisplayBilateral,
          panelDisplayHorizontal, panelDisplayThumbnail, panelDisplayVertical);
    }
    // For example, if panel_display_thumbnail is absent, id stays R.id.panel_display_thumbnail and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
