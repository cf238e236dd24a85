/*
 * Wraps the epub_seek_bar layout, whose root is itself a CustomSeekBar with no children to look
 * up. bind only checks the view and casts it, so an instance holds just that root.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.epub.CustomSeekBar;

public final class EpubSeekBarBinding implements ViewBinding {
  @NonNull
  private final CustomSeekBar rootView;

  private EpubSeekBarBinding(@NonNull CustomSeekBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomSeekBar getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits until after inflation so the seek bar itself is returned; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.epub_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubSeekBarBinding bind(@NonNull View rootView) {
    // With no child lookups, a null argument is the only input rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CustomSeekBar makes this cast throw ClassCastException.
    return new EpubSeekBarBinding((CustomSeekBar) rootView);
  }
}
