/*
 * Binds the playback_speed_bottom_sheet layout: a ConstraintLayout root with a RecyclerView and a
 * title text. bind checks the RecyclerView first and the title second, and the first absent one is
 * named in the thrown NullPointerException. playbackSpeedView needs no lookup because it is the
 * root itself, so it and getRoot return the same ConstraintLayout.
 */
package com.evtelix.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.R;

public final class PlaybackSpeedBottomSheetBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final RecyclerView playbackSpeedRv;

@NonNull
public final TextView playbackSpeedTitle;

/**
 * Alias of rootView; changes made through either affect the one root view.
 */
@NonNull
public final ConstraintLayout playbackSpeedView;

private PlaybackSpeedBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView playbackSpeedRv,
                                        @NonNull TextView playbackSpeedTitle,
                                        @NonNull ConstraintLayout playbackSpeedView) {
    this.rootView = rootView;
    this.playbackSpeedRv = playbackSpeedRv;
    this.playbackSpeedTitle = playbackSpeedTitle;
    this.playbackSpeedView = playbackSpeedView;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static PlaybackSpeedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static PlaybackSpeedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_speed_bottom_sheet, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PlaybackSpeedBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
        id = R.id.playback_speed_rv;
        RecyclerView playbackSpeedRv = rootView.findViewById(id);
        if (playbackSpeedRv == null) {
            break missingId;
        }

        id = R.id.playback_speed_title;
        TextView playbackSpeedTitle = rootView.findViewById(id);
        if (playbackSpeedTitle == null) {
            break missingId;
        }

        // Reached only after both lookups succeed. The cast throws ClassCastException if the
        // layout root is not a ConstraintLayout.
        ConstraintLayout playbackSpeedView = (ConstraintLayout) rootView;

        return new PlaybackSpeedBottomSheetBinding((ConstraintLayout) rootView, playbackSpeedRv, playbackSpeedTitle,
                playbackSpeedView);
    }
    // For example, with playback_speed_rv present but playback_speed_title absent, id was last set
    // to R.id.playback_speed_title, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
