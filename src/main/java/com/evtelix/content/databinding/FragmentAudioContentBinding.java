/*
 * Binds the fragment_audio_content layout, whose RelativeLayout root holds one AudioComponent, to
 * a typed field. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * the component by id and either builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;
import com.evtelix.content.players.media.audio.AudioComponent;

public final class FragmentAudioContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioComponent audioController;

  private FragmentAudioContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioComponent audioController) {
    this.rootView = rootView;
    this.audioController = audioController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so bind always receives the inflated RelativeLayout; a true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.audioController;
      AudioComponent audioController = rootView.findViewById(id);
      if (audioController == null) {
        break missingId;
      }

      // The root is cast here, after the lookup, so a wrong root type surfaces as
      // ClassCastException only once the component is found.
      return new FragmentAudioContentBinding((RelativeLayout) rootView, audioController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
