/*
 * Binds search_language_options, whose children are two TextInputLayout fields, each with a label
 * and a MaterialAutoCompleteTextView, plus a categories divider and label. Either inflate overload
 * builds the tree and passes it to bind. bind finds the eight children by ID in a fixed order and
 * throws on the first one it cannot find. Unlike the other bindings, the root is kept as a plain
 * View and bind performs no cast on it.
 */
package com.nornetor.alcon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.alcon.R;

public final class SearchLanguageOptionsBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns View and bind accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  /**
   * The text input layout and its MaterialAutoCompleteTextView are bound separately through their
   * own IDs, so both must be present in the layout.
   */
  @NonNull
  public final TextInputLayout captionLanguage;

  @NonNull
  public final TextView captionLanguageLabel;

  @NonNull
  public final MaterialAutoCompleteTextView captionLanguageView;

  /**
   * Shares the categories_divider and categories_label IDs with SearchCategoriesBinding; the
   * lookups search only below this binding's root.
   */
  @NonNull
  public final View categoriesDivider;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final TextInputLayout contentLanguage;

  @NonNull
  public final TextView contentLanguageLabel;

  @NonNull
  public final MaterialAutoCompleteTextView contentLanguageView;

  private SearchLanguageOptionsBinding(@NonNull View rootView,
      @NonNull TextInputLayout captionLanguage, @NonNull TextView captionLanguageLabel,
      @NonNull MaterialAutoCompleteTextView captionLanguageView, @NonNull View categoriesDivider,
      @NonNull TextView categoriesLabel, @NonNull TextInputLayout contentLanguage,
      @NonNull TextView contentLanguageLabel,
      @NonNull MaterialAutoCompleteTextView contentLanguageView) {
    this.rootView = rootView;
    this.captionLanguage = captionLanguage;
    this.captionLanguageLabel = captionLanguageLabel;
    this.captionLanguageView = captionLanguageView;
    this.categoriesDivider = categoriesDivider;
    this.categoriesLabel = categoriesLabel;
    this.contentLanguage = contentLanguage;
    this.contentLanguageLabel = contentLanguageLabel;
    this.contentLanguageView = contentLanguageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLanguageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLanguageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind rather than
    // the parent.
    View root = inflater.inflate(R.layout.search_language_options, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLanguageOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so the break leaves id at the first missing view. For
    // example, if caption_language exists but caption_language_label does not, the exception names
    // caption_language_label and the remaining six lookups are skipped.
    missingId: {
      id = R.id.caption_language;
      TextInputLayout captionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguage == null) {
        break missingId;
      }

      id = R.id.caption_language_label;
      TextView captionLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguageLabel == null) {
        break missingId;
      }

      id = R.id.caption_language_view;
      // The found view must be a MaterialAutoCompleteTextView or a subclass; otherwise this
      // assignment throws ClassCastException.
      MaterialAutoCompleteTextView captionLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguageView == null) {
        break missingId;
      }

      id = R.id.categories_divider;
      View categoriesDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoriesDivider == null) {
        break missingId;
      }

      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.content_language;
      TextInputLayout contentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (contentLanguage == null) {
        break missingId;
      }

      id = R.id.content_language_label;
      TextView contentLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLanguageLabel == null) {
        break missingId;
      }

      id = R.id.content_language_view;
      MaterialAutoCompleteTextView contentLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (contentLanguageView == null) {
        break missingId;
      }

      // rootView is passed as is, with no cast, so unlike the other bindings no root-type check
      // happens here.
      return new SearchLanguageOptionsBinding(rootView, captionLanguage, captionLanguageLabel,
          captionLanguageView, categoriesDivider, categoriesLabel, contentLanguage,
          contentLanguageLabel, contentLanguageView);
    }
    // The resource name of the failing ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
