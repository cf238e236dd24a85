/*
 * Gives typed access to the epub_settings layout: a ConstraintLayout root with brightness controls
 * (label, seek bar, small and large icons, divider, system-brightness checkbox) and font controls
 * (a SegmentedSeekBar, its container, icons, label and divider). inflate builds the tree and
 * passes it to bind, and the reader layout's binding also calls bind on its included settings
 * view. bind requires thirteen children and checks them in a fixed order. useSystemBrightnessLabel
 * is the only field that may end up null, so callers must check it before use.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.epub.nx.SegmentedSeekBar;

public final class EpubSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View brightnessDivider;

  @NonNull
  public final TextView brightnessLabel;

  @NonNull
  public final ImageView brightnessLarge;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final ImageView brightnessSmall;

  /**
   * The font size control is the custom SegmentedSeekBar, so this lookup fails with
   * ClassCastException if the layout puts another view type under epub_font.
   */
  @NonNull
  public final SegmentedSeekBar epubFont;

  @NonNull
  public final ConstraintLayout fontContainer;

  @NonNull
  public final View fontDivider;

  @NonNull
  public final ImageView fontLarge;

  @NonNull
  public final TextView fontSizeLabel;

  @NonNull
  public final ImageView fontSmall;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final CheckBox useSystemBrightness;

  /**
   * Null whenever the inflated layout has no use_system_brightness_label view.
   */
  @Nullable
  public final TextView useSystemBrightnessLabel;

  private EpubSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View brightnessDivider, @NonNull TextView brightnessLabel,
      @NonNull ImageView brightnessLarge, @NonNull SeekBar brightnessSeekBar,
      @NonNull ImageView brightnessSmall, @NonNull SegmentedSeekBar epubFont,
      @NonNull ConstraintLayout fontContainer, @NonNull View fontDivider,
      @NonNull ImageView fontLarge, @NonNull TextView fontSizeLabel, @NonNull ImageView fontSmall,
      @NonNull TextView settingsLabel, @NonNull CheckBox useSystemBrightness,
      @Nullable TextView useSystemBrightnessLabel) {
    this.rootView = rootView;
    this.brightnessDivider = brightnessDivider;
    this.brightnessLabel = brightnessLabel;
    this.brightnessLarge = brightnessLarge;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessSmall = brightnessSmall;
    this.epubFont = epubFont;
    this.fontContainer = fontContainer;
    this.fontDivider = fontDivider;
    this.fontLarge = fontLarge;
    this.fontSizeLabel = fontSizeLabel;
    this.fontSmall = fontSmall;
    this.settingsLabel = settingsLabel;
    this.useSystemBrightness = useSystemBrightness;
    this.useSystemBrightnessLabel = useSystemBrightnessLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a requested attach is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.epub_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubSettingsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in the declared order, from brightness_divider to use_system_brightness. For
    // example, if both font_small and settings_label are missing, the error names font_small.
    missingId: {
      id = R.id.brightness_divider;
      // No cast is applied to this divider or to font_divider, so any view type is accepted for
      // those IDs.
      View brightnessDivider = rootView.findViewById(id);
      if (brightnessDivider == null) {
        break missingId;
      }

      id = R.id.brightness_label;
      TextView brightnessLabel = (TextView) rootView.findViewById(id);
      if (brightnessLabel == null) {
        break missingId;
      }

      id = R.id.brightness_large;
      ImageView brightnessLarge = (ImageView) rootView.findViewById(id);
      if (brightnessLarge == null) {
        break missingId;
      }

      id = R.id.brightness_seek_bar;
      SeekBar brightnessSeekBar = (SeekBar) rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightness_small;
      ImageView brightnessSmall = (ImageView) rootView.findViewById(id);
      if (brightnessSmall == null) {
        break missingId;
      }

      id = R.id.epub_font;
      SegmentedSeekBar epubFont = (SegmentedSeekBar) rootView.findViewById(id);
      if (epubFont == null) {
        break missingId;
      }

      id = R.id.font_container;
      ConstraintLayout fontContainer = (ConstraintLayout) rootView.findViewById(id);
      if (fontContainer == null) {
        break missingId;
      }

      id = R.id.font_divider;
      View fontDivider = rootView.findViewById(id);
      if (fontDivider == null) {
        break missingId;
      }

      id = R.id.font_large;
      ImageView fontLarge = (ImageView) rootView.findViewById(id);
      if (fontLarge == null) {
        break missingId;
      }

      id = R.id.font_size_label;
      TextView fontSizeLabel = (TextView) rootView.findViewById(id);
      if (fontSizeLabel == null) {
        break missingId;
      }

      id = R.id.font_small;
      ImageView fontSmall = (ImageView) rootView.findViewById(id);
      if (fontSmall == null) {
        break missingId;
      }

      id = R.id.settings_label;
      TextView settingsLabel = (TextView) rootView.findViewById(id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.use_system_brightness;
      CheckBox useSystemBrightness = (CheckBox) rootView.findViewById(id);
      if (useSystemBrightness == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      TextView useSystemBrightnessLabel =
          (TextView) rootView.findViewById(R.id.use_system_brightness_label);

      // Construction happens only after all thirteen required lookups succeed, and the root must
      // be a ConstraintLayout for this cast to pass.
      return new EpubSettingsBinding((ConstraintLayout) rootView, brightnessDivider,
          brightnessLabel, brightnessLarge, brightnessSeekBar, brightnessSmall, epubFont,
          fontContainer, fontDivider, fontLarge, fontSizeLabel, fontSmall, settingsLabel,
          useSystemBrightness, useSystemBrightnessLabel);
    }
    // id still holds the required ID whose lookup failed. Because the label lookup never assigns
    // id, the message can never name the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
