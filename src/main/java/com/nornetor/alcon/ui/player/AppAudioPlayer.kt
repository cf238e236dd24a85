/*
 * Plays a podcast Resource through a bound AudioService and reports progress as PlayerState values
 * on a live event. playPodcast stores the resource, start position and autoPlay flag. It then
 * either binds the service, whose onServiceConnected runs initPlayer, or calls initPlayer at once
 * when a playback binder is already held. initPlayer registers this object as listener, so
 * onPrepared, onStarted and onPaused turn service callbacks into states, and onStarted and
 * onPaused start and stop a 100 ms position poll. stopPlaying pauses, stops the service and
 * unbinds, so the next playPodcast binds again.
 */
package com.nornetor.alcon.ui.player

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evtelix.content.lrs.tincanmanager.customstatements.LaunchStatement
import com.evtelix.content.players.media.audio.AudioService
import com.evtelix.content.tincan.TinCanManagerModel
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.utils.SingleLiveEvent
import java.util.UUID

class AppAudioPlayer(
    val activity: Application,
    val appProfile: AppProfile,
    private val tinCanManager: TinCanManagerModel
) :
    ServiceConnection, AudioService.AudioPlaybackListener {

    private var audioPlayback : AudioService.AudioPlayback? = null
    private var bound = false
    private lateinit var podcast: Resource
    private val _stateData = SingleLiveEvent<PlayerState>()
    private val stateData: LiveData<PlayerState> = _stateData
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Start position given to playPodcast; INVALID_PLAYER_POSITION means initPlayer does no
     * initial seek.
     */
    private var currentPosition = INVALID_PLAYER_POSITION
    /**
     * Regenerated in initPlayer for each new title and handed both to the launch statement and to
     * the playback.
     */
    private var contentSessionId: String = ""
    private var currentTitleID: String = ""
    /**
     * Seconds per skip step; the 5 is replaced by the resource value in init.
     */
    private var skip = 5
    private var autoPlay = true

    init {
        skip = activity.resources.getInteger(R.integer.player_skip_seconds)
    }

    fun playPodcast(podcast: Resource, position: Long, autoPlay: Boolean) {
        this.podcast = podcast
        this.currentPosition = position
        this.autoPlay = autoPlay
        bindService()
    }

    fun removeStateObserver(observer: Observer<PlayerState>) {
        stateData.removeObserver(observer)
    }

    /**
     * @param forward true to forward rewind otherwise
     */
    fun skip(forward: Boolean) {
        audioPlayback?.let {
            // Example: with skip 5 and a position of 30000, forward seeks to 35000 and rewind to
            // 25000; results below zero or past the end go to seekTo as computed.
            val newPosition = it.currentPosition + ((if (forward) skip else -skip) * 1000)
            it.seekTo(newPosition.toInt(), true)
        }
    }

    fun observeToState(observer: Observer<PlayerState>) {
        // observeForever keeps the observer active regardless of lifecycle, so callers pair it
        // with removeStateObserver. When the player is already ready, podcast was set by an
        // earlier initPlayer, and Init and Prepared are emitted again so a newly attached observer
        // gets the title, duration and position without waiting for new callbacks.
        stateData.observeForever(observer)
        if (audioPlayback?.isPlayerReady == true) {
            _stateData.value = PlayerState.Init(podcast.titleName)
            _stateData.value =
                PlayerState.Prepared(audioPlayback?.duration ?: 0, audioPlayback?.currentPosition ?: 0)
        }
    }

    fun stopPlaying() {
        audioPlayback?.run {
            if (isPlayerReady && isPlaying) {
                pause()
            }
            stopAudioService()
            // Stops the position poll so no Update states follow the stop.
            updateHandler.removeCallbacks(update)
        }
        // unbindService throws for a connection that is not registered, so the flag guards the
        // call.
        if (bound) {
            bound = false
            activity.unbindService(this)
        }
        // Clearing the binder makes the next bindService bind the service again instead of reusing
        // it.
        audioPlayback = null
    }

    fun isPlayerReady(): Boolean = audioPlayback?.isPlayerReady ?: false

    fun playClicked() {
        if (audioPlayback?.isPlaying == true) {
            audioPlayback?.pause()
        } else {
            audioPlayback?.play()
        }
    }

    private fun bindService() {
        if (audioPlayback == null) {
            val intent = Intent(
                activity,
                AudioService::class.java
            )
            intent.action = "audioServiceAction"
            // The flag is set before the bind call, so stopPlaying unbinds even if
            // onServiceConnected has not arrived yet.
            bound = true
            activity.bindService(intent, this, Context.BIND_AUTO_CREATE)
        } else {
            initPlayer()
        }
    }

    private fun initPlayer() {
        val model = podcast
        _stateData.value = PlayerState.Init(model.titleName)
        // Replaying the same title on a ready player keeps its session id and sends no second
        // launch statement; a null playback makes the second test false, so only a title change
        // counts then.
        if (currentTitleID != model.titleId || audioPlayback?.isPlayerReady == false) {
            contentSessionId = UUID.randomUUID().toString()
            currentTitleID = model.titleId
            sendLaunchStatement(model.titleId, model.titleName, model.resourceId)
        }
        // Non-null here because callers reach this only after onServiceConnected assigned the
        // binder or bindService found it set.
        audioPlayback!!.run {
            this@AppAudioPlayer.audioPlayback?.setAudioPlaybackListener(this@AppAudioPlayer)
            setData(
                model.titleId,
                model.titleName,
                model.resourceId,
                Color.BLUE, "",
                false,
                autoPlay,
                false
            )
            // A paused playback resumes only when autoPlay was requested; otherwise it stays
            // paused at its position.
            if (isPaused && autoPlay) {
                this@AppAudioPlayer.audioPlayback?.play()
            }
            // Neither paused nor playing: emit Loading, seek to the stored start position if one
            // was given, then hand the stream URL to playAudio.
            if (!isPaused && !isPlaying) {
                _stateData.value = PlayerState.Loading(true)
                if (this@AppAudioPlayer.currentPosition != INVALID_PLAYER_POSITION) {
                    this@AppAudioPlayer.audioPlayback?.seekTo(this@AppAudioPlayer.currentPosition.toInt(), false)
                }
                playAudio((podcast.links.stream))
            }
        }
        audioPlayback?.setContentSessionId(contentSessionId)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The cast assumes the binder returned for this intent is an AudioPlayback; any other
        // binder throws ClassCastException.
        audioPlayback = service as AudioService.AudioPlayback

        initPlayer()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // bound stays true here, so stopPlaying still unbinds.
        audioPlayback = null
    }

    private val update = object : Runnable {
        override fun run() {
            // Removing itself before reposting leaves at most one pending copy after each run, so
            // repeated onStarted calls collapse into a single 100 ms poll.
            updateHandler.removeCallbacks(this)
            updateHandler.postDelayed(this, 100L)
            val current = audioPlayback?.currentPosition ?: 0
            _stateData.value = PlayerState.Update(current)
        }
    }

    private fun playAudio(url: String) {
        // The header value joins "Bearer " with the profile token, and the map goes with the
        // parsed URI to the playback.
        val headers = mutableMapOf<String, String?>()
        val bearerToken = "Bearer ${appProfile.profile.token}"
        if (!TextUtils.isEmpty(bearerToken)) {
            headers["Authorization"] = bearerToken
        }
        audioPlayback?.setAudioUri(Uri.parse(url), headers)
    }

    private fun sendLaunchStatement(titleId: String, titleName: String, resourceId: String) {
        tinCanManager.sendCustomStatement(
            LaunchStatement(
                null,
                titleId,
                titleName,
                resourceId,
                contentSessionId,
                "audio",
                ""
            )
        )
    }

    override fun onPrepared() {
        // Loading is cleared before Prepared, so observers see loading end and then receive the
        // duration and position.
        _stateData.value = PlayerState.Loading(false)
        _stateData.value = PlayerState.Prepared(audioPlayback?.duration ?: 0, audioPlayback?.currentPosition ?: 0)
    }

    fun seekTo(currentPosition: Int, fromUser: Boolean) {
        audioPlayback?.seekTo(currentPosition, fromUser)
    }

    override fun onPaused() {
        _stateData.value = PlayerState.Pause(audioPlayback?.currentPosition ?: 0)
        updateHandler.removeCallbacks(update)
    }

    override fun onStarted() {
        _stateData.value = PlayerState.Play(audioPlayback?.currentPosition ?: 0)
        updateHandler.postDelayed(update, 100L)
    }
}

/**
 * Sentinel compared in initPlayer; any other value, including 0, causes a seek.
 */
private const val INVALID_PLAYER_POSITION = -1L
