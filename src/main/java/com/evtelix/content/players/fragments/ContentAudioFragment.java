/*
 * Plays audio content by binding to AudioService and driving it through the AudioPlayback binder
 * it returns. The fragment binds in onStart and unbinds in onStop. When the service connects,
 * onServiceConnected stores the binder, passes in the title and statement settings, wires up the
 * AudioComponent view and sends the launch statement. The saved position arrives on its own
 * through receivedPositionValue. Playback setup runs only once both the binder and a position
 * other than -1 are present, so whichever arrives second starts it. The xAPI session id is kept in
 * shared preferences per resource, so reopening the same audio reuses it.
 */
package com.evtelix.content.players.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.ITinCanManager;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.players.media.audio.AudioComponent;
import com.evtelix.content.players.media.audio.AudioService;

import java.util.HashMap;
import java.util.Map;

public class ContentAudioFragment extends MediaFragment
        implements com.evtelix.content.lrs.tincanmanager.ResultPositionListener<Long>,
        AudioService.AudioPlaybackListener, ServiceConnection {

    private static final String LOG_TAG = "ContentAudioFragment";

    /**
     * checkStartPlayingConditions treats this value as meaning no saved position has been received
     * yet.
     */
    private static final int INVALID_PLAYER_POSITION = -1;
    /**
     * Is true only until the first restorePlayerPositionAndSetSource finishes. After that, a
     * reconnect to a paused service no longer resumes playback by itself.
     */
    private boolean autoPlay = true;
    private View mInflatedView;
    private String authHeader;

    private AudioComponent audioComponent;

    /**
     * Is null while the service is not connected; isServiceBind tests exactly this.
     */
    private AudioService.AudioPlayback audioPlayback;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflatedView = inflater.inflate(R.layout.fragment_audio_content, null);
        // On tablets the screen follows the sensor in landscape when tabletAudioLandscape is set,
        // and is otherwise unspecified. Phones are locked to portrait.
        getActivity().setRequestedOrientation(getResources().getBoolean(R.bool.isTablet) ?
                tabletAudioLandscape ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Read once here and handed to the audio UI in onServiceConnected; playAudio reads the
        // header again at call time.
        authHeader = ((ITinCanManager) getActivity().getApplicationContext()).getAuthHeader();
        //On back, pause the audio if it should stop on exit and stop the service when nothing is playing.
        mInflatedView.setFocusableInTouchMode(true);
        mInflatedView.requestFocus();
        mInflatedView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (isServiceBind()) {
                        if (ContentAudioFragment.this.stopAndExit && audioPlayback.isPlaying()) {
                            // Stop audio from playing on exit
                            audioPlayback.pause();
                        }

                        // Runs after the possible pause above. With stopAndExit false and audio
                        // still playing, the service keeps running after back.
                        if (!audioPlayback.isPlaying()) {
                            audioPlayback.stopAudioService();
                        }
                    }
                }

                // Returning false leaves the key event unconsumed, so the normal back handling
                // still runs.
                return false;
            }
        });
        return mInflatedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindService();
    }

    @Override
    public void onStop() {
        super.onStop();
        unBindService();
    }

    private void bindService() {
        Intent audioService = new Intent(getActivity(), AudioService.class);
        audioService.setAction("audioServiceAction");
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected is then called back,
        // not during this call.
        getActivity().bindService(audioService, this, Context.BIND_AUTO_CREATE);
    }

    private void unBindService() {
        if (audioComponent != null) {
            audioComponent.destroy();
        }
        getActivity().unbindService(this);
    }

    /**
     * The bundle must carry title_id, resource_id and startUrl, or the base onCreateView throws.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ContentAudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (audioComponent != null) {
            audioComponent.onConfigurationChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isServiceBind()) {
            // Tells the service whether the fragment's UI is in the foreground; onPause sets it
            // back to false.
            audioPlayback.setFromForeground(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isServiceBind()) {
            audioPlayback.setFromForeground(false);
        }
    }

    private void initAudioComponent() {
        audioComponent = (AudioComponent) mInflatedView.findViewById(R.id.audioController);
        audioComponent.setMediaPlayer(audioPlayback);
        audioComponent.showCloseBtnBnt(showCloseBtn);
    }

    private void playAudio(String audioUrl) {
        // A local file is passed as a path. A remote URL is passed as a URI, with an Authorization
        // header only when useAuthHeader is set and the header is non-empty; otherwise headers
        // stays null.
        if (isLocalPath()) {
            audioPlayback.setAudioPath(audioUrl);
        } else {
            String authHeader = ((ITinCanManager) getActivity().getApplicationContext()).getAuthHeader();
            Map<String, String> headers = null;
            if (useAuthHeader && !TextUtils.isEmpty(authHeader)) {
                headers = new HashMap<>();
                headers.put("Authorization", authHeader);
            }
            audioPlayback.setAudioUri(Uri.parse(audioUrl), headers);
        }
    }

    @Override
    public void onPrepared() {
        // Hides the progress bar that restorePlayerPositionAndSetSource created before setting the
        // source.
        audioComponent.onPrepared();
        hideProgressBar();
    }

    @Override
    public void onPaused() {
        audioComponent.onPaused();
    }

    @Override
    public void onStarted() {
        audioComponent.onStarted();
    }

    private boolean isServiceBind() {
        Logger.d(LOG_TAG, "isServiceBind: %s", audioPlayback != null);
        return audioPlayback != null;
    }

    @Override
    protected void getCurrentPosition() {
        // Registers this fragment before the base call, so the result arrives in
        // receivedPositionValue.
        resultPositionListener = this;
        super.getCurrentPosition();
    }

    @Override
    public void receivedPositionValue(Long position) {
        Logger.d(LOG_TAG, "receivedPositionValue, position: " + position);
        // For example, 42000 is stored here. If the binder is already present, setup starts now;
        // otherwise onServiceConnected starts it later.
        currentPosition = position;
        if (checkStartPlayingConditions()) {
            restorePlayerPositionAndSetSource();
        }
    }

    private void setPlayerPosition(long currentPlayingPosition) {
        audioPlayback.seekTo((int) currentPlayingPosition, false);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast directly, so this relies on AudioService returning an AudioPlayback
        // from its bind.
        audioPlayback = (AudioService.AudioPlayback) service;
        audioPlayback.setData(titleID, titleName, resourceId,
                titleColor, extraInfo, sendResume, autoPlay, proxyStatements);
        initAudioComponent();

        // Goes through shouldISendTinCanLaunchStatement, which for audio is true only when no
        // session id was stored for this resource.
        sendTinCanLaunchStatement();

        audioPlayback.setContentSessionId(contentSessionId);
        audioComponent.initAudioUI(titleName, titleColor, contentHelperInterface, authHeader, stopAndExit);
        // Covers the case where the position arrived before the service connected.
        if (checkStartPlayingConditions()) {
            restorePlayerPositionAndSetSource();
        }
    }

    /**
     * For example, binder present with position 0 gives true; binder present with -1 gives false.
     */
    private boolean checkStartPlayingConditions() {
        return isServiceBind() && currentPosition != INVALID_PLAYER_POSITION;
    }

    private void restorePlayerPositionAndSetSource() {
        // A paused player is resumed only on the first call, while autoPlay is still true. Only an
        // idle player, neither paused nor playing, is seeked to the saved position, shown the
        // progress bar and given the source. Reconnecting to audio that is already playing
        // therefore keeps the current stream.
        audioPlayback.setFromForeground(true);
        if (audioPlayback.isPaused() && autoPlay) {
            audioPlayback.play();
        }
        if (!audioPlayback.isPaused() && !audioPlayback.isPlaying()) {
            if (currentPosition != INVALID_PLAYER_POSITION) {
                setPlayerPosition(currentPosition);
            }
            createProgressBar(mInflatedView);
            playAudio(
                    getMediaUrl());
        }

        autoPlay = false;
        // The listener is attached last; its callbacks go to audioComponent, which
        // onServiceConnected has already set up.
        audioPlayback.setAudioPlaybackListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the binder makes isServiceBind false, so lifecycle and key handlers skip the
        // service.
        audioPlayback = null;
    }

    @Override
    protected boolean shouldISendTinCanLaunchStatement() {
        return checkSessionIdFromPref();
    }

    @Override
    protected void generateSessionId() {
        // A no-op, so the id from onCreateView or from preferences is not replaced on each resume.
        return;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected CustomStatement getExitedStatement() {
        // Null makes the base sendTinCanExitedStatement do nothing, so audio sends no exited
        // statement on pause.
        return null;
    }

    @Override
    protected String getXApiType() {
        return "audio";
    }

    /**
     * If an id is stored under this resource's key, it is adopted and false is returned, so no
     * launch statement is sent. If none is stored, the whole preferences file is cleared, then the
     * current id is saved and true is returned. Opening resource r1 the first time stores a new id
     * and sends a launch; reopening r1 reuses that id silently; opening r2 wipes r1's entry.
     */
    private boolean checkSessionIdFromPref() {
        String contentAudioSessionId = getAudioSessionIdSharedPreferences(getActivity())
                .getString(getSpContentAudioSessionIdKey(getResources(), resourceId), "");
        boolean isAudioSessionIdEmpty = TextUtils.isEmpty(contentAudioSessionId);
        if (!isAudioSessionIdEmpty) {
            this.contentSessionId = contentAudioSessionId;
        } else {
            clearAudioContentSessionIdSp(getActivity());
            // save the session id to preferences to use it throughout the audio session
            getAudioSessionIdSharedPreferences(getActivity()).edit().putString(getSpContentAudioSessionIdKey(getResources(), resourceId), contentSessionId.toString()).apply();
        }
        return isAudioSessionIdEmpty;
    }

    public static SharedPreferences getAudioSessionIdSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.sp_audio_content_session_id),
                Context.MODE_PRIVATE);
    }

    public static String getSpContentAudioSessionIdKey(Resources resources, String contentId) {
        // The key is the string resource's value with the content id appended, giving one entry
        // per resource.
        return resources.getString(R.string.sp_audio_content_session_id) + contentId;
    }

    public static void clearAudioContentSessionIdSp(Context context) {
        // Removes every entry in the file, not just one resource's.
        getAudioSessionIdSharedPreferences(context).edit().clear().apply();
    }

}
