/*
 * Binds the views of the fontbox_book layout to typed fields, so callers reach two scroll views,
 * their two linear layouts, two plain buttons and two image buttons without repeated lookups.
 * Callers either inflate the layout through one of the inflate overloads, which hand the new root
 * to bind, or call bind on a root they already hold. bind looks up each child by id in a fixed
 * order and builds the instance only when all are found. The first missing child ends the lookups
 * and raises a NullPointerException naming that id.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class FontboxBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind hands the cast root to both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout bodyFontBox;

  @NonNull
  public final ImageButton declineButtonFontBox;

  @NonNull
  public final Button decreaseButtonFontBox;

  @NonNull
  public final LinearLayout fontLinearLayoutFontBox;

  @NonNull
  public final ScrollView fontScrollViewFontBox;

  @NonNull
  public final ImageButton inclineButtonFontBox;

  @NonNull
  public final Button increaseButtonFontBox;

  @NonNull
  public final LinearLayout themeLinearLayoutFontBox;

  @NonNull
  public final HorizontalScrollView themeScrollViewFontBox;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FontboxBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyFontBox, @NonNull ImageButton declineButtonFontBox,
      @NonNull Button decreaseButtonFontBox, @NonNull LinearLayout fontLinearLayoutFontBox,
      @NonNull ScrollView fontScrollViewFontBox, @NonNull ImageButton inclineButtonFontBox,
      @NonNull Button increaseButtonFontBox, @NonNull LinearLayout themeLinearLayoutFontBox,
      @NonNull HorizontalScrollView themeScrollViewFontBox) {
    this.rootView = rootView;
    this.bodyFontBox = bodyFontBox;
    this.declineButtonFontBox = declineButtonFontBox;
    this.decreaseButtonFontBox = decreaseButtonFontBox;
    this.fontLinearLayoutFontBox = fontLinearLayoutFontBox;
    this.fontScrollViewFontBox = fontScrollViewFontBox;
    this.inclineButtonFontBox = inclineButtonFontBox;
    this.increaseButtonFontBox = increaseButtonFontBox;
    this.themeLinearLayoutFontBox = themeLinearLayoutFontBox;
    this.themeScrollViewFontBox = themeScrollViewFontBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontboxBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontboxBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to addView below, so bind gets
    // the inflated root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fontbox_book, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontboxBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout bodyFontBox = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so a break leaves it naming the absent view: if the
      // decrease button is missing, id holds R.id.decreaseButton_fontBox and the lookups after it
      // never run.
      id = R.id.declineButton_fontBox;
      ImageButton declineButtonFontBox = rootView.findViewById(id);
      if (declineButtonFontBox == null) {
        break missingId;
      }

      id = R.id.decreaseButton_fontBox;
      Button decreaseButtonFontBox = rootView.findViewById(id);
      if (decreaseButtonFontBox == null) {
        break missingId;
      }

      id = R.id.fontLinearLayout_fontBox;
      LinearLayout fontLinearLayoutFontBox = rootView.findViewById(id);
      if (fontLinearLayoutFontBox == null) {
        break missingId;
      }

      id = R.id.fontScrollView_fontBox;
      ScrollView fontScrollViewFontBox = rootView.findViewById(id);
      if (fontScrollViewFontBox == null) {
        break missingId;
      }

      id = R.id.inclineButton_fontBox;
      ImageButton inclineButtonFontBox = rootView.findViewById(id);
      if (inclineButtonFontBox == null) {
        break missingId;
      }

      id = R.id.increaseButton_fontBox;
      Button increaseButtonFontBox = rootView.findViewById(id);
      if (increaseButtonFontBox == null) {
        break missingId;
      }

      id = R.id.themeLinearLayout_fontBox;
      LinearLayout themeLinearLayoutFontBox = rootView.findViewById(id);
      if (themeLinearLayoutFontBox == null) {
        break missingId;
      }

      id = R.id.themeScrollView_fontBox;
      HorizontalScrollView themeScrollViewFontBox = rootView.findViewById(id);
      if (themeScrollViewFontBox == null) {
        break missingId;
      }

      return new FontboxBookBinding((ConstraintLayout) rootView, bodyFontBox, declineButtonFontBox,
          decreaseButtonFontBox, fontLinearLayoutFontBox, fontScrollViewFontBox,
          inclineButtonFontBox, increaseButtonFontBox, themeLinearLayoutFontBox,
          themeScrollViewFontBox);
    }
    // Reached only through a break, so id always holds the first id that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
