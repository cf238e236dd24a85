package com.evtelix.content.players.media.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.media.MediaUtils.ACTION_TYPES;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * MediaPlayer that tracks source and preparation state, requests audio focus on start and reports
 * every state change to the registered StateListeners.
 */
public class CustomMediaPlayer extends MediaPlayer
		implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

	// Marks that audio focus has not been requested yet
	private static final int FOCUS_NOT_REQUESTED = -1;

	private final AudioManager audioManager;
	private final List<StateListener> stateListeners;
	private boolean isReady = false;
	private boolean prepared = false;
	private int duration = 0;
	private OnPreparedListener onPreparedListener;
	private OnErrorListener onErrorListener;
	private OnCompletionListener onCompletionListener;
	private int position;
	private AudioFocusRequestCompat mFocusRequest;
	private boolean mPlaybackDelayed = false;
	private int focusState = FOCUS_NOT_REQUESTED;
	private boolean failed;
	// Object to synchronize on while dealing with focus
	private final Object mFocusLock = new Object();

	// While prepared, if we received a "pause" signal, we want to resume playback when gaining
	// focus again (when the pause is over)
	private boolean mResumeOnFocusGain = false;

	public CustomMediaPlayer(AudioManager audioManager) {
		this.audioManager = audioManager;
		initFocusRequest();

		this.stateListeners = new ArrayList<>();
		// The player registers itself for prepare, error and completion, while the overridden
		// setters only store the caller's listeners, so this class updates its own state before
		// forwarding each event.
		super.setOnPreparedListener(this);
		super.setOnErrorListener(this);
		super.setOnCompletionListener(this);
	}

	private void initFocusRequest()
	{
		AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder()
				.setUsage(AudioAttributesCompat.USAGE_MEDIA)
				.setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
				.build();
		mFocusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
				.setAudioAttributes(audioAttributes)
				.setWillPauseWhenDucked(true) /* We don't want to do ducking */
				.setOnAudioFocusChangeListener(this)
				.build();
		AudioAttributes audioAttributes2 = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();

		// The player uses the same usage and content type as the focus request; MediaPlayer needs
		// these attributes set before it is prepared.
		this.setAudioAttributes(audioAttributes2);
	}

	public void setStateListener(StateListener stateListener) {
		// Listeners are appended without a duplicate check, so one added twice is notified twice;
		// adding or removing a listener from inside a callback throws
		// ConcurrentModificationException.
		this.stateListeners.add(stateListener);
	}

	/**
	 * Sets the callback to be invoked when the media source is ready for playback.
	 *
	 * @param listener the callback that will be run
	 */
	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		this.onPreparedListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		this.onErrorListener = listener;
	}

	public void removeListener(StateListener stateListener) {
		this.stateListeners.remove(stateListener);
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		this.onCompletionListener = listener;
	}

	public boolean isPrepared() {
		return this.prepared;
	}

	public void abandonAudioFocusRequest()
	{
		AudioManagerCompat.abandonAudioFocusRequest(audioManager, mFocusRequest);
		// After abandoning, the next start issues a fresh focus request.
		focusState = FOCUS_NOT_REQUESTED;
	}

	public void stop() throws IllegalStateException
	{
		if (this.isReady()) {
			// Position and duration are cached before stopping, so the getters keep returning them
			// while the player is not ready.
			this.position = this.getCurrentPosition();
			this.duration = this.getDuration();
			super.stop();
		}
		this.isReady = false;
		this.prepared = false;

		for (StateListener listener : this.stateListeners) {
			listener.onStopped();
		}
	}

	@Override
	public int getCurrentPosition() {
		try {
			// When not ready, or when the native player throws IllegalStateException, the position
			// cached by the last stop is returned instead.
			return this.isReady() ? super.getCurrentPosition() : this.position;
		}
		catch (IllegalStateException e)
		{
			return this.position;
		}
	}

	@Override
	public int getDuration() {
		try
		{
			return this.isReady() ? super.getDuration() : this.duration;
		}
		catch (IllegalStateException e)
		{
			return this.duration;
		}
	}

	public void pause() throws IllegalStateException
	{
		super.pause();
		sendStateAction(false, false,this.getCurrentPosition(), ACTION_TYPES.ON_PAUSED);
	}

	public void startFromBackground(boolean userTriggered)
	{
		if (!this.prepared) {
			return;
		}
		// Playback starts here only if focus is already granted; otherwise the request below, made
		// when none was made or the last one failed, starts it if granted at once, and listeners
		// get onStarted in either case.
		if (this.focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			super.start();
		}
		checkIsAudioFocusRequested();
		sendStateAction(true, userTriggered, this.getCurrentPosition(), ACTION_TYPES.ON_STARTED);
	}

	public void pauseFromBackground(boolean userTriggered)
	{
		if (this.isReady) {
			super.pause();
		}
		sendStateAction(true, userTriggered, this.getCurrentPosition(), ACTION_TYPES.ON_PAUSED);
	}

	public void startFromForeground(boolean userTriggered)
	{
		if (!this.prepared) {
			return;
		}

		if (this.focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			super.start();
		}
		checkIsAudioFocusRequested();
		sendStateAction(false, userTriggered, this.getCurrentPosition(), ACTION_TYPES.ON_STARTED);
	}


	public void pauseFromForeground(boolean userTriggered)
	{
		// Like pauseFromBackground, this skips the native pause when no source is active, but
		// still notifies listeners.
		if (this.isReady) {
			super.pause();
		}
		sendStateAction(false, userTriggered, this.getCurrentPosition(), ACTION_TYPES.ON_PAUSED);
	}

	public void seekToFromForeground(int mSec, boolean userTriggered) {
		this.seekTo(mSec);
		sendStateAction(false, userTriggered, mSec, ACTION_TYPES.ON_SEEk_TO);
	}

	public void seekToFromBackground(int mSec, boolean userTriggered)
	{
		this.seekTo(mSec);
		sendStateAction(true, userTriggered, mSec, ACTION_TYPES.ON_SEEk_TO);
	}

	@Override
	public void seekTo(int msec) throws IllegalStateException
	{
		super.seekTo(msec);
	}

	private void requestAudioFocus(Boolean start) {
		focusState = AudioManagerCompat.requestAudioFocus(audioManager, mFocusRequest);
		synchronized (mFocusLock) {
			if (focusState == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
				mPlaybackDelayed = false;
			}
			else if (focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				mPlaybackDelayed = false;
				if (start) {
					super.start();
				}
			}
			else if (focusState == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
				mPlaybackDelayed = true;
			}
		}
	}

	// Requests audio focus (starting playback once granted) if it has not been requested yet or
	// the last request failed; returns false when a request was made
	private Boolean checkIsAudioFocusRequested() {
		// Returns true without requesting when not yet prepared or when a request has already
		// been made and did not fail; focusState goes back to FOCUS_NOT_REQUESTED in
		// abandonAudioFocusRequest and on a permanent focus loss.
		if (!isPrepared() || (focusState != FOCUS_NOT_REQUESTED && focusState != AudioManager.AUDIOFOCUS_REQUEST_FAILED)) {
			return true;
		}
		requestAudioFocus(true);
		return false;
	}

	public void start() throws IllegalStateException
	{
		if (prepared) {
			if (this.focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				super.start();
			}
			checkIsAudioFocusRequested();
			sendStateAction(false, false, this.getCurrentPosition(), ACTION_TYPES.ON_STARTED);
		}
	}


	public void setAudioUri(Context context, Uri uri, Map<String, String> headers){
		failed = false;
		try {
			this.setDataSource(context, uri, headers);
			this.prepared = false;
			prepareAsync();
			// isReady turns true as soon as preparation is queued, while prepared stays false
			// until onPrepared, so start calls are ignored until then; an IOException from
			// setDataSource leaves both flags unchanged.
			this.isReady = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setAudioPath(String path) {
		failed = false;
		try {
			this.setDataSource(path);
			this.prepared = false;
			prepareAsync();
			this.isReady = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onStopTrackingTouch(boolean background, boolean userTriggered, int position) {
		sendStateAction(background, userTriggered, position, ACTION_TYPES.ON_STOP_TRACKING_TOUCH);
	}

	public void onStartTrackingTouch(boolean background, boolean userTriggered, int position) {
		sendStateAction(background, userTriggered, position, ACTION_TYPES.ON_START_TRACKING_TOUCH);
	}

	/**
	 * Returns a boolean indicating whether a media source has been set on this MediaPlayer
	 * and it has not been stopped since.
	 *
	 * @return a boolean indicating if the MediaPlayer has an active media source.
	 */
	public boolean isReady() {
		return this.isReady;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		this.failed = false;
		this.isReady = true;
		this.prepared = true;
		// Focus is requested without starting playback; a delayed grant sets mPlaybackDelayed so
		// that a later AUDIOFOCUS_GAIN calls startFromBackground.
		requestAudioFocus(false);
		if (this.onPreparedListener != null) {
			this.onPreparedListener.onPrepared(mediaPlayer);
		}
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
	{
		this.failed = true;
		Logger.e("CustomMediaPlayer", "onError, what: "+what+ ";  extra: " + extra);
		// Returning false, including when no error listener is set, makes MediaPlayer go on to
		// call onCompletion.
		return this.onErrorListener != null && this.onErrorListener.onError(mediaPlayer, what, extra);
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Completion is reported to state listeners as a non-user pause at the final position
		// before the completion listener runs; a failed player skips the native pause.
		if (this.failed) {
			sendStateAction(false, false, this.getCurrentPosition(), ACTION_TYPES.ON_PAUSED);
		} else {
			this.pause();
		}
		if (this.onCompletionListener != null) {
			this.onCompletionListener.onCompletion(mediaPlayer);
		}
	}

	@Override
	public void onAudioFocusChange(int focusChange)
	{
		switch (focusChange)
		{
			case AudioManager.AUDIOFOCUS_GAIN:
				// The service gained audio focus, so it needs to start playing
				if (mPlaybackDelayed || mResumeOnFocusGain)
				{
					synchronized (mFocusLock)
					{
						mPlaybackDelayed = false;
						mResumeOnFocusGain = false;
					}
					startFromBackground(false);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				// Lost focus for an unbounded amount of time: pause playback without resuming later
				synchronized (mFocusLock)
				{
					mResumeOnFocusGain = false;
					mPlaybackDelayed = false;
					focusState = FOCUS_NOT_REQUESTED;
				}

				pauseFromBackground(false);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// The service lost focus temporarily; ducking is not used, so playback is paused
				synchronized (mFocusLock)
				{
					// We only pause instead of stopping, so playback can be resumed at any time
					mResumeOnFocusGain = isPlaying();
					mPlaybackDelayed = false;
				}
				pauseFromBackground(false);
				break;
		}
	}

	public boolean isFailed()
	{
		return failed;
	}

	/*
	 * Called by CustomMediaPlayer methods when the state of this MediaPlayer changes due to
	 * interaction with external flow of code (not to this same MediaPlayer class)
	 */
	private void sendStateAction(boolean background, boolean userTriggered, int position, int type)
	{
		// Type codes: 1 started, 2 paused, 3 seek, 4 stop tracking touch, 5 start tracking touch;
		// any other value notifies nobody.
		switch (type) {
			case ACTION_TYPES.ON_STARTED:
				for (StateListener stateListener : this.stateListeners) {
					stateListener.onStarted(background, userTriggered, position);
				}
				break;
			case ACTION_TYPES.ON_PAUSED:
				for (StateListener stateListener : this.stateListeners) {
					stateListener.onPaused(background, userTriggered, position);
				}
				break;
			case ACTION_TYPES.ON_SEEk_TO:
				for (StateListener stateListener : this.stateListeners) {
					stateListener.onSeekTo(background, userTriggered, position);
				}
				break;
			case ACTION_TYPES.ON_STOP_TRACKING_TOUCH:
				for (StateListener stateListener : this.stateListeners) {
					stateListener.onStopTrackingTouch(background, userTriggered, position);
				}
				break;
			case ACTION_TYPES.ON_START_TRACKING_TOUCH:
				for (StateListener stateListener : this.stateListeners) {
					stateListener.onStartTrackingTouch(background, userTriggered, position);
				}
				break;
		}
	}


	/*
	 * Interface used for communicating state interactions with the code involved in managing
	 * the state of this MediaPlayer.
	 */
	public interface StateListener {

		void onStarted(boolean background, boolean userTriggered, int position);

		void onPaused(boolean background, boolean userTriggered, int position);

		void onStopped();

		void onSeekTo(boolean background, boolean userTriggered, int position);

		void onStartTrackingTouch(boolean background, boolean userTriggered, int position);

		void onStopTrackingTouch(boolean background, boolean userTriggered, int position);
	}

}
