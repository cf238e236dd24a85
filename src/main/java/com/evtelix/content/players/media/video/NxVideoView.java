/*
 * Wraps ObservablePlayerVideoView and drives its controls from the player's events. setVideoURI
 * builds a progressive media source and prepares it; the first ready state after each load sets
 * the seek bar's range and the total time, tells the prepared listener and starts playing. Each
 * change between playing and paused restarts a main-thread loop that refreshes the seek bar, the
 * current time and the volatile copies every half second while the video plays. Listeners receive
 * null for their MediaPlayer argument. A seek moved by the user is held back from progress updates
 * until the finger lifts.
 */
package com.evtelix.content.players.media.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evtelix.content.R;
import com.evtelix.content.databinding.NxVideoViewBinding;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The video player view of nx_video_view: an ObservablePlayerVideoView shown in the PlayerView,
 * with play/pause, skip, a seek bar, the times, the playback speed, the title and the full-screen
 * and close buttons. It tells the MediaPlayer-style listeners that the video is prepared (then it
 * starts playing), has failed or has ended. The *Safe getters may be read from any thread.
 */
public class NxVideoView extends RelativeLayout implements View.OnClickListener,
        PlaybackSpeedView.OnPlaybackSpeedChanged {

    /**
     * Each skip button moves 10 seconds.
     */
    private static final int SKIP_MS = 10_000;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final NxVideoViewBinding binding;
    private final ObservablePlayerVideoView player;
    /**
     * Bound to the main looper, so updateProgress always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    /**
     * False from each setVideoURI until the next ready state; while false, the play button does
     * nothing.
     */
    private boolean prepared;
    /**
     * True while the user drags the seek bar, so progress updates leave the bar and the current
     * time alone.
     */
    private boolean trackingSeekBar;

    /**
     * The three volatile fields are written by updateProgressUI on the main thread and may be read
     * on any thread.
     */
    private volatile boolean playingSafe;
    private volatile int currentPosSafe;
    private volatile int durationSafe;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgressUI();
            // Removing pending runs first stops two refresh chains when the runnable is posted
            // again during a loop.
            handler.removeCallbacks(this);
            if (player.isPlaying()) {
                // Reschedules only while playing, so a pause ends the loop after one last refresh.
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public NxVideoView(Context context) {
        this(context, null);
    }

    public NxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = NxVideoViewBinding.inflate(LayoutInflater.from(context), this, true);
        player = new ObservablePlayerVideoView(context);
        // The PlayerView shows the ExoPlayer held by the wrapper.
        binding.exoplayerView.setPlayer(player.getSimpleExoPlayer());
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                onStateChanged(state);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                binding.playBtn.setImageResource(isPlaying ? R.drawable.ic_pause_video : R.drawable.ic_play_video);
                // Starts the refresh loop on play and gives one last refresh on pause.
                handler.post(updateProgress);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                onFailed();
            }
        });
        binding.playBtn.setOnClickListener(this);
        // seekTo clamps below at 0: at 4000 ms, 4000 - 10000 gives 0.
        binding.skipBack.setOnClickListener(v -> seekTo(getCurrentPosition() - SKIP_MS, true));
        // Clamps to the end: at 55000 ms of 60000, 65000 becomes 60000.
        binding.skipForward.setOnClickListener(v -> seekTo(Math.min(getCurrentPosition() + SKIP_MS, getDuration()), true));
        // A tap on the video shows the controls when hidden and hides them when shown.
        binding.exoplayerView.setOnClickListener(v -> showControls(binding.playbackContainer.getVisibility() != VISIBLE));
        binding.playbackSpeed.setOnClickListener(v -> showPlaybackSpeedView(binding.playbackSpeedView.getVisibility() != VISIBLE));
        binding.playbackSpeedView.setOnPlaybackSpeedChanged(this);
        binding.playbackSpeed.setText(binding.playbackSpeedView.getPlaybackSpeedLabel());
        binding.fullScreenBtn.setOnClickListener(v -> toggleFullScreen());
        binding.videoCloseBtn.setOnClickListener(v -> {
            // Unwraps the context to find the Activity; with none, the button does nothing.
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        binding.mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time label here; code-driven changes go through
                // updateProgressUI.
                if (fromUser) {
                    setTime(binding.timeCurrent, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackingSeekBar = false;
                // The seek happens once, when the finger lifts.
                seekTo(seekBar.getProgress(), true);
            }
        });
        // The top info bar gets the top and side insets and the playback bar the bottom and side
        // insets; the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.videoInfoContainer.setPadding(bars.left, bars.top, bars.right, 0);
            binding.playbackContainer.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path), null);
    }

    /**
     * Loads the video, a file or an http(s) address read with the given request headers.
     */
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // A new HTTP factory each load; the given headers go with every request.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        if (headers != null) {
            http.setDefaultRequestProperties(headers);
        }
        // Reset so that the ready state of the new source counts as prepared.
        prepared = false;
        binding.videoViewProgress.setVisibility(VISIBLE);
        player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(getContext(), http))
                .createMediaSource(MediaItem.fromUri(uri)));
        player.prepare();
    }

    private void onStateChanged(int state) {
        // The spinner shows only while buffering and hides on any other state.
        binding.videoViewProgress.setVisibility(state == Player.STATE_BUFFERING ? VISIBLE : GONE);
        // Later ready states after seeks or buffering skip this block, since prepared is already
        // true.
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            binding.mediacontrollerProgress.setMax(getDuration());
            setTime(binding.time, getDuration());
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(null);
            }
            // Starts playback as not from the user.
            player.play(false);
        } else if (state == Player.STATE_ENDED) {
            // On the end, playback is paused before the completion listener is told.
            player.pause(false);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(null);
            }
        }
        updateProgressUI();
    }

    /**
     * As with MediaPlayer: the error listener is told first, and unless it handles the error the
     * completion listener is told too.
     */
    private void onFailed() {
        binding.videoViewProgress.setVisibility(GONE);
        // With no error listener, handled stays false and completion is reported.
        boolean handled = onErrorListener != null
                && onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Playback is paused whether or not the error was handled.
        player.pause(false);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(null);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoViewListener(ObservablePlayerVideoView.IVideoViewActionListener listener) {
        player.setVideoViewListener(listener);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPlayingSafe() {
        return playingSafe;
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getCurrentPosSafe() {
        return currentPosSafe;
    }

    /**
     * In milliseconds; 0 while it is not known.
     */
    public int getDuration() {
        // A negative duration from the player becomes 0.
        return (int) Math.max(0, player.getDuration());
    }

    public int getDurationSafe() {
        return durationSafe;
    }

    public void pause(boolean fromUser) {
        player.pause(fromUser);
    }

    public void seekTo(int positionMs, boolean fromUser) {
        // Negative targets clamp to 0; no upper bound is applied here.
        player.seekTo(Math.max(0, positionMs), fromUser);
        updateProgressUI();
    }

    /**
     * Releases the player; the view cannot play again.
     */
    public void stopPlayback() {
        // Stops the refresh loop before the player, so no refresh reads a stopped player.
        handler.removeCallbacks(updateProgress);
        player.stop();
    }

    public void showFullScreenBnt(boolean show) {
        binding.fullScreenBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCloseBtnBnt(boolean show) {
        binding.videoCloseBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void initTitleUI(String title) {
        binding.title.setText(title);
    }

    /**
     * Keeps the controls clear of the system bars after the screen changed.
     */
    public void updatePadding() {
        ViewCompat.requestApplyInsets(this);
    }

    /**
     * A back press first closes the playback speed list.
     */
    public boolean allowBackPressed() {
        // Returns false when the press only closed the speed list.
        if (binding.playbackSpeedView.getVisibility() == VISIBLE) {
            showPlaybackSpeedView(false);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps before the video is prepared are ignored.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause(true);
        } else {
            player.play(true);
        }
    }

    @Override
    public void onChanged(float speed) {
        // Only the speed changes; ExoPlayer keeps the pitch at its default of 1.
        player.setPlaybackParameters(new PlaybackParameters(speed));
        binding.playbackSpeed.setText(binding.playbackSpeedView.getPlaybackSpeedLabel());
        showPlaybackSpeedView(false);
    }

    private void showPlaybackSpeedView(boolean show) {
        binding.playbackSpeedView.setVisibility(show ? VISIBLE : GONE);
    }

    private void showControls(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        binding.overlay.setVisibility(visibility);
        binding.videoInfoContainer.setVisibility(visibility);
        binding.playbackContainer.setVisibility(visibility);
    }

    private void toggleFullScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            // Switches between sensor landscape and sensor portrait; any other requested
            // orientation, such as unspecified, goes to landscape.
            boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            activity.setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private void updateProgressUI() {
        // The volatile copies are refreshed even while the user drags.
        playingSafe = player.isPlaying();
        currentPosSafe = player.getCurrentPosition();
        durationSafe = getDuration();
        if (!trackingSeekBar) {
            binding.mediacontrollerProgress.setProgress(currentPosSafe);
            setTime(binding.timeCurrent, currentPosSafe);
        }
    }

    /**
     * m:ss, e.g. 62:05 for 3725000 ms.
     */
    private static void setTime(TextView textView, long timeMs) {
        // Minutes run past 60 and seconds wrap at 60: 59000 ms gives 0:59.
        textView.setText(String.format(Locale.getDefault(), "%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeMs), TimeUnit.MILLISECONDS.toSeconds(timeMs) % 60));
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks down the chain of wrapped contexts and returns null when none is an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
