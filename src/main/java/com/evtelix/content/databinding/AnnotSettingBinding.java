/*
 * Inflates the annot_setting layout and holds typed references to its twelve controls. These are a
 * fill colour spinner and a line colour spinner, each with a title text view; squiggly and
 * straight check boxes; and line width and opacity seek bars, each with a title and a separate
 * value-display text view. Inflate builds the tree and passes it to bind. Bind resolves every
 * control by id in the order listed and throws on the first missing one. A returned binding
 * therefore has all twelve fields non-null.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

/**
 * Only holds views: it sets no listeners and no values, so any behaviour between these controls is
 * wired by whoever uses the binding.
 */
public final class AnnotSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annotFillColorTitle;

  @NonNull
  public final Spinner annotFillColorValue;

  @NonNull
  public final TextView annotLineColorTitle;

  @NonNull
  public final Spinner annotLineColorValue;

  /**
   * This and annotLineStraight are two independent CheckBoxes, not a RadioGroup, so nothing here
   * stops both from being checked at once.
   */
  @NonNull
  public final CheckBox annotLineSquiggly;

  @NonNull
  public final CheckBox annotLineStraight;

  @NonNull
  public final TextView annotLineWidthTitle;

  /**
   * Nothing in this class links the seek bar to annotLineWidthValueDisplay. Updating the display
   * text as the bar moves is left to the caller.
   */
  @NonNull
  public final SeekBar annotLineWidthValue;

  @NonNull
  public final TextView annotLineWidthValueDisplay;

  @NonNull
  public final TextView annotOpacityTitle;

  /**
   * Like the line width bar, it is paired with a display text view only by layout and naming; no
   * code here copies its progress into that view.
   */
  @NonNull
  public final SeekBar annotOpacityValue;

  @NonNull
  public final TextView annotOpacityValueDisplay;

  private AnnotSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annotFillColorTitle, @NonNull Spinner annotFillColorValue,
      @NonNull TextView annotLineColorTitle, @NonNull Spinner annotLineColorValue,
      @NonNull CheckBox annotLineSquiggly, @NonNull CheckBox annotLineStraight,
      @NonNull TextView annotLineWidthTitle, @NonNull SeekBar annotLineWidthValue,
      @NonNull TextView annotLineWidthValueDisplay, @NonNull TextView annotOpacityTitle,
      @NonNull SeekBar annotOpacityValue, @NonNull TextView annotOpacityValueDisplay) {
    this.rootView = rootView;
    this.annotFillColorTitle = annotFillColorTitle;
    this.annotFillColorValue = annotFillColorValue;
    this.annotLineColorTitle = annotLineColorTitle;
    this.annotLineColorValue = annotLineColorValue;
    this.annotLineSquiggly = annotLineSquiggly;
    this.annotLineStraight = annotLineStraight;
    this.annotLineWidthTitle = annotLineWidthTitle;
    this.annotLineWidthValue = annotLineWidthValue;
    this.annotLineWidthValueDisplay = annotLineWidthValueDisplay;
    this.annotOpacityTitle = annotOpacityTitle;
    this.annotOpacityValue = annotOpacityValue;
    this.annotOpacityValueDisplay = annotOpacityValueDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root; adding it to
    // parent happens separately below.
    View root = inflater.inflate(R.layout.annot_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.annot_fill_color_title;
      // FindViewById infers its type from the variable. A view with this id but of another class
      // throws ClassCastException here instead of reaching the missing-view error.
      TextView annotFillColorTitle = rootView.findViewById(id);
      if (annotFillColorTitle == null) {
        break missingId;
      }

      id = R.id.annot_fill_color_value;
      Spinner annotFillColorValue = rootView.findViewById(id);
      if (annotFillColorValue == null) {
        break missingId;
      }

      id = R.id.annot_line_color_title;
      TextView annotLineColorTitle = rootView.findViewById(id);
      if (annotLineColorTitle == null) {
        break missingId;
      }

      id = R.id.annot_line_color_value;
      Spinner annotLineColorValue = rootView.findViewById(id);
      if (annotLineColorValue == null) {
        break missingId;
      }

      id = R.id.annot_line_squiggly;
      CheckBox annotLineSquiggly = rootView.findViewById(id);
      if (annotLineSquiggly == null) {
        break missingId;
      }

      id = R.id.annot_line_straight;
      CheckBox annotLineStraight = rootView.findViewById(id);
      if (annotLineStraight == null) {
        break missingId;
      }

      id = R.id.annot_line_width_title;
      TextView annotLineWidthTitle = rootView.findViewById(id);
      if (annotLineWidthTitle == null) {
        break missingId;
      }

      id = R.id.annot_line_width_value;
      SeekBar annotLineWidthValue = rootView.findViewById(id);
      if (annotLineWidthValue == null) {
        break missingId;
      }

      id = R.id.annot_line_width_value_display;
      TextView annotLineWidthValueDisplay = rootView.findViewById(id);
      if (annotLineWidthValueDisplay == null) {
        break missingId;
      }

      id = R.id.annot_opacity_title;
      TextView annotOpacityTitle = rootView.findViewById(id);
      if (annotOpacityTitle == null) {
        break missingId;
      }

      id = R.id.annot_opacity_value;
      SeekBar annotOpacityValue = rootView.findViewById(id);
      if (annotOpacityValue == null) {
        break missingId;
      }

      id = R.id.annot_opacity_value_display;
      TextView annotOpacityValueDisplay = rootView.findViewById(id);
      if (annotOpacityValueDisplay == null) {
        break missingId;
      }

      // Throws ClassCastException if the annot_setting root is not a LinearLayout. By this point
      // all twelve lookups have already succeeded.
      return new AnnotSettingBinding((LinearLayout) rootView, annotFillColorTitle,
          annotFillColorValue, annotLineColorTitle, annotLineColorValue, annotLineSquiggly,
          annotLineStraight, annotLineWidthTitle, annotLineWidthValue, annotLineWidthValueDisplay,
          annotOpacityTitle, annotOpacityValue, annotOpacityValueDisplay);
    }
    // Checks run top to bottom, so with several views missing the first is named. For example, if
    // both the opacity seek bar and its display are absent, the message names annot_opacity_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
