/*
 * Binds the panel_brightness layout, which has one required child, a SeekBar, inside a
 * LinearLayout root, and throws a NullPointerException naming that child if it is absent.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PanelBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view held; bind fails if it is not found.
   */
  @NonNull
  public final SeekBar panelBrightnessBar;

  private PanelBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar panelBrightnessBar) {
    this.rootView = rootView;
    this.panelBrightnessBar = panelBrightnessBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBrightnessBinding bind(@NonNull View rootView) {
    // With a single lookup, no labeled block is needed; the check and throw sit inline.
    int id = R.id.panel_brightness_bar;
    SeekBar panelBrightnessBar = rootView.findViewById(id);
    if (panelBrightnessBar == null) {
      // The message carries the resource name of panel_brightness_bar, not its integer value.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new PanelBrightnessBinding((LinearLayout) rootView, panelBrightnessBar);
  }
}
