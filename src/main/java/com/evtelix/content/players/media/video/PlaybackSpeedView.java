/*
 * Hosts a list of playback speeds inside a FrameLayout, using PlaybackSpeedAdapter for the rows
 * and itself as the row click listener. A row tap stores that row's index in the adapter; onClick
 * then converts the index to a speed and hands it to the OnPlaybackSpeedChanged callback. Speeds
 * and indices are tied by a fixed step of 0.25, so the labels in playback_speed_values have to
 * follow that order for the shown label to match the reported speed.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.evtelix.content.R;
import com.evtelix.content.databinding.PlaybackSpeedBottomSheetBinding;

import java.util.Arrays;
import java.util.List;

/**
 * Custom class that provides a view that allows the user to select a playback speed for
 * a media.
 */
public class PlaybackSpeedView extends FrameLayout implements View.OnClickListener {

    @FunctionalInterface
    public interface OnPlaybackSpeedChanged {
        void onChanged(float newValue);
    }

    private PlaybackSpeedBottomSheetBinding binding;
    private PlaybackSpeedAdapter adapter;
    private OnPlaybackSpeedChanged onPlaybackSpeedChanged;

    public PlaybackSpeedView(Context context) {
        super(context);
        init(context);
    }

    public PlaybackSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlaybackSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlaybackSpeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        binding = PlaybackSpeedBottomSheetBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        adapter = new PlaybackSpeedAdapter(this);
        binding.playbackSpeedRv.setAdapter(adapter);

        List<String> playbackSpeeds = Arrays.asList(getResources().getStringArray(R.array.playback_speed_values));
        adapter.populateData(playbackSpeeds);
    }

    public void setCustomBackgroundColor(int color) {
        // A colour of 0 leaves the background unchanged; any other colour is mixed half-way with
        // black, so opaque white becomes mid grey.
        if (color != 0) {
            int blendedColor = ColorUtils.blendARGB(color, Color.BLACK, 0.5f);
            binding.playbackSpeedView.setBackgroundColor(blendedColor);
        }
    }

    public float getPlaybackSpeed() {
        // Index 3 gives 3 * 0.25 + 0.25 = 1.0.
        return (adapter.getSelectedItem() * 0.25f + 0.25f);
    }

    public void setPlaybackSpeed(float speed) {
        if (speed > 0) {
            // Inverse of getPlaybackSpeed with truncation: 1.5 gives index 5, and 1.1 gives 4.4 -
            // 1 = 3.4, stored as 3. Any positive speed yields an index of 0 or more.
            adapter.setSelectedItem((int) (speed / 0.25f - 1f));
            adapter.notifyDataSetChanged();
        }
    }

    public String getPlaybackSpeedLabel() {
        String[] playbackSpeeds = getResources().getStringArray(R.array.playback_speed_values);

        // Returns an empty string when the stored index lies past the end of the label array.
        return adapter.getSelectedItem() >= playbackSpeeds.length ? "" : playbackSpeeds[adapter.getSelectedItem()];
    }

    public void setOnPlaybackSpeedChanged(OnPlaybackSpeedChanged onPlaybackSpeedChanged) {
        this.onPlaybackSpeedChanged = onPlaybackSpeedChanged;
    }

    @Override
    public void onClick(View v) {
        // The highlight is redrawn only here, after the callback, and only when a callback is
        // registered.
        if (this.onPlaybackSpeedChanged != null) {
            onPlaybackSpeedChanged.onChanged(getPlaybackSpeed());
            adapter.notifyDataSetChanged();
        }
    }
}
