/*
 * Wraps an inflated fragment_epub_content layout whose root view is an NxReflowableControl,
 * exposing that root through the ViewBinding contract. Both inflate overloads end in bind, and
 * bind can also wrap a view that already exists.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.epub.NxReflowableControl;

public final class FragmentEpubContentBinding implements ViewBinding {
  @NonNull
  private final NxReflowableControl rootView;

  private FragmentEpubContentBinding(@NonNull NxReflowableControl rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NxReflowableControl getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpubContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_epub_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubContentBinding bind(@NonNull View rootView) {
    // Guards a null root even though the parameter is annotated NonNull, since Java callers can
    // still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an NxReflowableControl.
    return new FragmentEpubContentBinding((NxReflowableControl) rootView);
  }
}
