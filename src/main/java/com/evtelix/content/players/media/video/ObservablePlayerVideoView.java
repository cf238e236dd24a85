/*
 * Builds one ExoPlayer with a small, time-based buffer and media audio attributes. Media setup and
 * state queries pass straight through to it, while play, pause and seekTo also go through
 * sendStateAction so that a registered IVideoViewActionListener hears about them. One flag,
 * mIsOnPauseMode, is shared by play and pause: resume reports fire only on a change from paused to
 * playing, while every pause and seek is reported. stop both stops and releases the player, so the
 * instance cannot be used for playback afterwards.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtelix.content.players.media.MediaUtils.ACTION_TYPES;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * Wraps a {@link SimpleExoPlayer} and reports play, pause and seek actions to a listener.
 */
public class ObservablePlayerVideoView {

    /**
     * The minimum duration of media that the player will attempt to ensure is buffered at all time
     */
    private final int MIN_BUFFER_DURATION = 2000;

    /** The maximum duration of media that the player will attempt to buffer */
    private final int MAX_BUFFER_DURATION = 5000;

    /** The default duration of media that must be buffered for playback to start or resume following a user action */
    private final int MIN_PLAYBACK_START_BUFFER = 1500;

    /** The default duration of media that must be buffered for playback to resume after a rebuffer */
    private final int MIN_PLAYBACK_RESUME_BUFFER = 2000;
    /**
     * Created once in the constructor and never replaced; getSimpleExoPlayer hands out this same
     * instance.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Starts true so the first play after construction is reported as a resume; play clears it and
     * pause sets it.
     */
    private boolean mIsOnPauseMode = true;
    private ObservablePlayerVideoView.IVideoViewActionListener mVideoViewListener;

    /**
     * With a 2000 ms minimum and 5000 ms maximum buffer, playback starts once 1500 ms is buffered
     * and resumes after a rebuffer at 2000 ms. Target bytes are unset and time thresholds take
     * priority, so buffer duration rather than memory size governs loading.
     */
    public ObservablePlayerVideoView(Context context) {

        // Built here and passed to the player
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 16))
                .setBufferDurationsMs(MIN_BUFFER_DURATION, MAX_BUFFER_DURATION,
                        MIN_PLAYBACK_START_BUFFER, MIN_PLAYBACK_RESUME_BUFFER)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .setPrioritizeTimeOverSizeThresholds(true).build();
        simpleExoPlayer = new SimpleExoPlayer.Builder(context).setLoadControl(loadControl).build();
        // The true flag lets the player handle audio focus itself, pausing or ducking when another
        // app takes focus.
        simpleExoPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build(), true);
    }

    public void setVideoScalingMode(@C.VideoScalingMode int videoScalingMode) {
        simpleExoPlayer.setVideoScalingMode(videoScalingMode);
    }

    /**
     * Receives reports from play, pause and seekTo; positions are in milliseconds and isFromUser
     * is whatever the caller passed.
     */
    public interface IVideoViewActionListener {
        void onResumeVideo(boolean isFromUser, int resumeWindowMs);

        void onPauseVideo(boolean isFromUser, int pauseWindowMs);

        void onTimeBarSeekChanged(int positionMs, boolean isFromUser);
    }

    public void setVideoViewListener(ObservablePlayerVideoView.IVideoViewActionListener mVideoViewListener) {
        this.mVideoViewListener = mVideoViewListener;
    }

    public void addListener(Player.EventListener listener) {
        simpleExoPlayer.addListener(listener);
    }

    public boolean isPlaying() {
        return simpleExoPlayer.isPlaying();
    }

    public int getPlaybackState() {
        return simpleExoPlayer.getPlaybackState();
    }

    public int getCurrentPosition() {
        // Narrowed from long to int milliseconds to match the int positions that the listener
        // receives.
        return (int) simpleExoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return simpleExoPlayer.getDuration();
    }

    public void setMediaItem(@NonNull MediaItem mediaItem) {
        simpleExoPlayer.setMediaItem(mediaItem);
    }

    public void prepare() {
        simpleExoPlayer.prepare();
    }

    public void setMediaSource(@NonNull MediaSource mediaSource) {
        simpleExoPlayer.setMediaSource(mediaSource);
    }

    public void setPlaybackParameters(@NonNull PlaybackParameters playbackParameters) {
        simpleExoPlayer.setPlaybackParameters(playbackParameters);
    }

    /**
     * After release the wrapped player must not be used again, so more media needs a new
     * ObservablePlayerVideoView.
     */
    public void stop() {
        simpleExoPlayer.stop();
        simpleExoPlayer.release();
    }

    public void pause(boolean fromUser) {
        simpleExoPlayer.pause();
        // The position is read after pausing, so the report carries the point where playback
        // stopped.
        sendStateAction(fromUser, (int) simpleExoPlayer.getCurrentPosition(), ACTION_TYPES.ON_PAUSED);
    }

    public void play(boolean fromUser) {
        simpleExoPlayer.play();
        sendStateAction(fromUser, (int) simpleExoPlayer.getCurrentPosition(), ACTION_TYPES.ON_STARTED);
    }

    public void seekTo(int position, boolean fromUser) {
        // The listener gets the requested position, not one read back from the player.
        simpleExoPlayer.seekTo(position);
        sendStateAction(fromUser, position, ACTION_TYPES.ON_SEEk_TO);
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return simpleExoPlayer;
    }

    // eventAction: 1 = play, 2 = pause, 3 = time bar seek
    private void sendStateAction(boolean isFromUser, int positionMs, int eventAction) {
        // Any other eventAction value matches no case, and nothing is reported.
        switch (eventAction) {
            case ACTION_TYPES.ON_STARTED:
                // Repeated play calls while already playing send no further onResumeVideo; for
                // example play, play, pause, play yields resume, pause, resume.
                if (mIsOnPauseMode) {
                    if (mVideoViewListener != null) {
                        mVideoViewListener.onResumeVideo(isFromUser, positionMs);
                    }

                    mIsOnPauseMode = false;
                }
                break;
            case ACTION_TYPES.ON_PAUSED:

                if (mVideoViewListener != null) {
                    mVideoViewListener.onPauseVideo(isFromUser, positionMs);
                }

                // Set even when no listener is registered, so the next play after a pause is still
                // treated as a resume.
                mIsOnPauseMode = true;
                break;
            // Seeking leaves mIsOnPauseMode unchanged, so a seek while paused still lets the next
            // play report a resume.
            case ACTION_TYPES.ON_SEEk_TO:
                if (mVideoViewListener != null) {
                    mVideoViewListener.onTimeBarSeekChanged(positionMs, isFromUser);
                }
                break;
        }
    }
}
