/*
 * A layout that shows audio controls and drives an AudioService.AudioPlayback: a play/pause
 * button, a seek bar, time labels, skip buttons, a speed panel and a close button. The controls
 * are bound in onFinishInflate and stay inert until onPrepared supplies the duration and enables
 * them. setMediaPlayer must run after inflation, because it writes into the binding. The
 * playback's onStarted and onPaused callbacks start and stop a 100 ms handler loop. That loop
 * copies the current position into startTime and refreshes the labels and the seek bar. startTime
 * and finalTime are milliseconds shared by the loop, the seek listener and the skip buttons.
 */
package com.evtelix.content.players.media.audio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.media.PlaybackParams;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.evtelix.content.R;
import com.evtelix.content.databinding.AudioControllerBinding;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.media.video.PlaybackSpeedView;
import com.evtelix.content.players.pdf.ContentHelperInterface;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioComponent extends RelativeLayout implements View.OnClickListener,
        PlaybackSpeedView.OnPlaybackSpeedChanged,
        AudioService.AudioPlaybackListener {

    private static final String LOG_TAG = "AudioComponent";

    private final Context mContext;

    /**
     * Null until setMediaPlayer; onClick and updatePlaybackSpeed check it, other handlers assume
     * it is set.
     */
    private AudioService.AudioPlayback audioPlayback;

    private AudioControllerBinding binding;

    /**
     * Tracks whether the speed panel is open, so show() can toggle it.
     */
    private boolean playbackSpeedViewShown = false;

    /**
     * Skip distance in seconds, read in onFinishInflate.
     */
    private int skipValue;

    /**
     * When true, the close button pauses running audio before leaving.
     */
    private boolean stopAndExit;

    public AudioComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setMediaPlayer(AudioService.AudioPlayback audioPlayback) {
        this.audioPlayback = audioPlayback;
        updateUiWithActualValues(true,true, true);
        updatePlaybackSpeed();
    }

    private final Handler myHandler = new Handler();

    private long finalTime = 0;
    private long startTime = 0;

    /**
     * Removing pending copies before reposting keeps at most one queued, so a duplicate post from
     * playClicked collapses into a single loop after the next tick.
     */
    private final Runnable UpdateTime = new Runnable() {
        @Override
        public void run() {
            startTime = audioPlayback.getCurrentPosition();
            updateUiWithActualValues(true, false, true);
            myHandler.removeCallbacks(this);
            myHandler.postDelayed(this, 100);
        }
    };

    public void destroy() {
        myHandler.removeCallbacks(UpdateTime);
    }

    /**
     * Does nothing until a playback with non-null params exists; otherwise syncs the panel's speed
     * and the label to it.
     */
    private void updatePlaybackSpeed() {
        if (audioPlayback != null) {
            PlaybackParams playbackParams = audioPlayback.getPlaybackParams();
            if (playbackParams != null) {
                binding.playbackSpeedView.setPlaybackSpeed(playbackParams.getSpeed());
                updatePlaybackSpeedLabel();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        binding = AudioControllerBinding.inflate(inflater, this, true);

        // A resource value of zero or below falls back to 5 seconds.
        skipValue = getResources().getInteger(R.integer.player_skip_seconds);
        if (skipValue <= 0) {
            skipValue = 5;
        }

        initAudioControls();

        // setOnClickListener makes a view clickable, so setClickable(false) must come after it to
        // keep the button inert until onPrepared.
        binding.playBtn.setOnClickListener(this);
        binding.playBtn.setClickable(false);

        binding.playbackSpeed.setOnClickListener(v -> show());
        binding.playbackSpeedView.setOnPlaybackSpeedChanged(this);
        updatePlaybackSpeedLabel();
    }

    public void onConfigurationChanged() {
        final RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) binding.coverImage.getLayoutParams();

        // Multiplying before the integer division keeps precision: 2000 px at 30 percent gives 600
        // px. Full-screen metrics are used, not this view's size.
        layout.height = (Resources.getSystem().getDisplayMetrics().heightPixels *
                getResources().getInteger(R.integer.audio_layer_img_banner_percentage_height)) / 100;

        binding.coverImage.setLayoutParams(layout);
    }

    private void initAudioControls() {
        final RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) binding.coverImage.getLayoutParams();
        layout.height = (Resources.getSystem().getDisplayMetrics().heightPixels *
                getResources().getInteger(R.integer.audio_layer_img_banner_percentage_height)) / 100;

        binding.coverImage.setLayoutParams(layout);
        // Stays disabled until onPrepared sets its max to the duration.
        binding.seekBar.setEnabled(false);

        // Horizontal padding is half the thumb width; vertical padding is the touch padding.
        int lP = mContext.getResources().getDimensionPixelSize(R.dimen.audio_thumb_width)/2;
        int tP = mContext.getResources().getDimensionPixelOffset(R.dimen.audio_touch_padding);
        binding.seekBar.setPadding(lP, tP, lP, tP);

        binding.seekBar.setClickable(true);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The bar is not set again here because the user is moving
                // it.
                if (fromUser) {
                    startTime = progress;
                    seekTo((int) startTime);
                    updateUiWithActualValues(true,  false, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger.d(LOG_TAG, "onStartTrackingTouch, seekBar progress: " + seekBar.getProgress());
                audioPlayback.onStartTrackingTouch(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger.d(LOG_TAG, "onStopTrackingTouch, seekBar progress: " + seekBar.getProgress());
                audioPlayback.onStopTrackingTouch(seekBar.getProgress());
            }
        });
        binding.audioCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is stopped only if playback is not running. Without stopAndExit,
                // playing audio keeps going after the close.
                if (stopAndExit && audioPlayback != null && audioPlayback.isPlaying()) {
                    pause();
                }
                if (audioPlayback != null && !audioPlayback.isPlaying()) {
                    audioPlayback.stopAudioService();
                }
                getActivity().onBackPressed();
            }
        });
        binding.skipBack.setOnClickListener(v -> {
            // Positions are in milliseconds: with 5 seconds at 42000, back seeks to 37000 and
            // forward to 47000. updateProgressUI then reads the position back.
            audioPlayback.seekTo((int) (audioPlayback.getCurrentPosition() - (skipValue * 1000)), true);
            updateProgressUI();
        });
        binding.skipForward.setOnClickListener(v -> {
            audioPlayback.seekTo((int) (audioPlayback.getCurrentPosition() + (skipValue * 1000)), true);
            updateProgressUI();
        });
        // Placed after the listeners for the same reason as playBtn; onPrepared enables them.
        binding.skipBack.setClickable(false);
        binding.skipForward.setClickable(false);
    }

    public void showCloseBtnBnt(boolean show) {
        binding.audioCloseBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity, returning null if the chain has
     * none.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void initAudioUI(String title, int color) {
        binding.title.setText(title);
        setBackgroundColor(color);
    }

    public void initAudioUI(String title, int color, ContentHelperInterface contentHelper, String imageUrl, boolean stopAndClose) {
        this.stopAndExit = stopAndClose;
        binding.title.setText(title);
        setBackgroundColor(color);

        LoadImageUtils.loadImage(getContext(), imageUrl, binding.coverImage, color, contentHelper);
        // The placeholder is shown only when the helper returns an empty URL for empty arguments.
        String placeholderImage = contentHelper.getContentImageUrl("", "");
        binding.placeholderImage.setVisibility(TextUtils.isEmpty(placeholderImage) ? View.VISIBLE : View.GONE);
        binding.playbackSpeedView.setCustomBackgroundColor(color);
    }

    /**
     * Swaps the icon to play and ends the refresh loop.
     */
    private void pauseClicked() {
        binding.playBtn.setImageResource(R.drawable.ic_play_video);
        myHandler.removeCallbacks(UpdateTime);
    }

    private void updatePlaybackSpeedLabel() {
        binding.playbackSpeed.setText(binding.playbackSpeedView.getPlaybackSpeedLabel());
    }

    /**
     * Refreshes every field, including the total time, then starts the refresh loop after 100 ms.
     */
    private void playClicked() {
        updateUiWithActualValues(true,true, true);
        myHandler.postDelayed(UpdateTime, 100);
        binding.playBtn.setImageResource(R.drawable.ic_pause_video);
    }

    private void updateProgressUI() {
        startTime = audioPlayback.getCurrentPosition();
        updateUiWithActualValues(true, false, true);
    }

    /**
     * The flags pick the targets: the loop skips the unchanging total time, and drags skip the
     * seek bar.
     */
    private void updateUiWithActualValues(boolean updateCurrentTime, boolean updateFullTime, boolean updateSeekBar) {
        if (updateCurrentTime) {
            setTimeToTextView(binding.currentTimeTv, startTime);
        }
        if (updateFullTime) {
            setTimeToTextView(binding.fullTimeTv, finalTime);
        }
        if (updateSeekBar) {
            binding.seekBar.setProgress((int) startTime);
        }
    }

    /**
     * Formats as m:ss with no hour part: 125500 ms gives "2:05" and 3700000 ms gives "61:40".
     */
    private static void setTimeToTextView(TextView textView, double time) {
        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(),
                    "%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) time),
                    TimeUnit.MILLISECONDS.toSeconds((long) time) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) time))
            ));
        }
    }

    @Override
    public void onClick(View v) {
        if (audioPlayback == null) {
            Logger.d(LOG_TAG, "the mediaPlayer can not ne null");
            return;
        }

        int id = v.getId();
        // Toggles from the live state. The icon follows later through onStarted and onPaused, not
        // here.
        if (id == R.id.playBtn) {
            if (audioPlayback.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    @Override
    public void onStarted() {
        playClicked();
    }

    @Override
    public void onPaused() {
        pauseClicked();
    }

    @Override
    public void onPrepared() {
        // The duration in milliseconds becomes the seek bar's max, so progress and position share
        // one unit.
        finalTime = audioPlayback.getDuration();
        startTime = audioPlayback.getCurrentPosition();

        binding.seekBar.setMax((int) finalTime);
        binding.playBtn.setClickable(true);
        binding.seekBar.setEnabled(true);
        binding.skipBack.setClickable(true);
        binding.skipForward.setClickable(true);

        updateUiWithActualValues(true, true, true);
        updatePlaybackSpeed();
    }

    private void play() {
        audioPlayback.play();
    }

    private void pause() {
        audioPlayback.pause();
    }

    private void seekTo(int time) {
        audioPlayback.seekTo(time, true);
    }

    private void show() {
        showPlaybackSpeedView(!playbackSpeedViewShown);
    }

    private void showPlaybackSpeedView(boolean playbackSpeedViewShown) {
        this.playbackSpeedViewShown = playbackSpeedViewShown;
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(binding.playbackSpeedView);
        // Must run before the visibility change so the transition captures it and slides the panel
        // in or out from the bottom over 600 ms.
        TransitionManager.beginDelayedTransition((ViewGroup) binding.playbackSpeedView.getParent(), transition);
        binding.playbackSpeedView.setVisibility(playbackSpeedViewShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChanged(float speed) {
        // Applies the new speed, then toggles the panel, which closes it since it was open when
        // the choice was made, and refreshes the label.
        PlaybackParams playbackParams = new PlaybackParams();
        playbackParams.setSpeed(speed);
        audioPlayback.setPlaybackParams(playbackParams);
        show();
        updatePlaybackSpeedLabel();
    }
}
