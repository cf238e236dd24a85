/*
 * Plays a video and reports playback to the learning record store as xAPI statements. It also
 * keeps the resume position in the media state manager. The position lookup starts in the parent's
 * onCreateView, with this class as the listener. onStart then binds the view and its listeners.
 * Playback starts once the position is known, either from receivedPositionValue or from onResume.
 * onPrepared seeks to that position and starts a 30-second timer. Each tick of that timer sends a
 * progress statement, saves the position and checks whether playback has passed the completion
 * threshold. The completion statement is sent at most once per onStart, and never after a player
 * error.
 */
package com.evtelix.content.players.fragments;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.ITinCanManager;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.MediaCompletedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.MediaExitedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.MediaProgressedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.PlayBackStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.PlaybackConstants;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.SeekToStatement;
import com.evtelix.content.players.media.MediaUtils;
import com.evtelix.content.players.media.video.NxVideoView;
import com.evtelix.content.players.media.video.ObservablePlayerVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ContentVideoFragment extends MediaFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, ObservablePlayerVideoView.IVideoViewActionListener, com.evtelix.content.lrs.tincanmanager.ResultPositionListener<Long> {

    private static final String LOG_TAG = "ContentVideoFragment";
    public static final int MEDIA_TIME_CONSIDER_COMPLETE = 1;
    /**
     * 30000 ms: the delay before the first tracking tick and the gap between later ticks.
     */
    private static final long TRACKING_INTERVAL_TIME = 30 * 1000;

    private NxVideoView videoView;

    public static final String CONTENT_VIDEO_SHOW_FULL_SCREEN = "showFullScreenBtn";
    private boolean showFullScreenBtn;

    private View mInflatedView;

    /**
     * Set by onError and cleared when the player is set up or prepared. While it is set, no
     * completion statement goes out and the onPause completion check is skipped.
     */
    private boolean failed = false;
    /**
     * Reset in onStart, so each start of the fragment can report completion once.
     */
    private boolean completionStatementSent;

    /**
     * Last time-bar position seen. Seek statements use it as the "from" value.
     */
    private long previousSeekTime;
    private Timer trackingTimer;
    /**
     * Read from the "contentFullScreen" argument, with a default of true. When true, the screen
     * goes full screen each time playback resumes.
     */
    private boolean isFullScreen = true;
    boolean wasPlaying = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is discarded (MediaFragment returns null). The call is still needed
        // because it reads the shared arguments and starts the position lookup.
        super.onCreateView(inflater, container, savedInstanceState);

        isFullScreen = getArguments().getBoolean("contentFullScreen", true);

        mInflatedView = inflater.inflate(R.layout.fragment_video_content, null);

        if (getArguments() != null) {
            showFullScreenBtn = getArguments().getBoolean(CONTENT_VIDEO_SHOW_FULL_SCREEN, false);
        }

        return mInflatedView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);

        if (videoView != null) {
            videoView.showFullScreenBnt(showFullScreenBtn);
            videoView.updatePadding();
        }
    }

    public static Fragment newInstance(Bundle args) {
        ContentVideoFragment f = new ContentVideoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        initVideoView();
        initializeVideoPlayer();
        // The flag is cleared after the player is set up, so a completion reached in the previous
        // session does not block a new one.
        completionStatementSent = false;
    }

    @Override
    public boolean allowBackPressed() {
        return videoView.allowBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigationBar();
        // currentPosition stays at -1 until the stored position arrives. Before then, playback is
        // left to receivedPositionValue.
        if (currentPosition >= 0) {
            playVideo(getMediaUrl());
        }
    }

    @Override
    public void onPauseVideo(boolean fromUser, int msec) {
        Logger.d(LOG_TAG, "onPauseVideo, fromUser: " + fromUser);
        Logger.d(LOG_TAG, "onPauseVideo, msec: " + msec);

        // A pause that was neither started by the user nor caused by an error is how the view
        // reports the end of the video. onCompletion covers that case, so no pause statement is
        // sent.
        if (!fromUser && !failed) return; // ignore event if the player is paused and it wasn't on error => this is the complete case

        String trigger = fromUser?
                "user_action" :
                "error";
        sendPlayBackStatement(PlaybackConstants.ACTION.PAUSE, msec, "foreground", trigger);

        enableAppLock(true);
    }

    @Override
    public void onResumeVideo(boolean fromUser, int msec) {
        Logger.d(LOG_TAG, "onResumeVideo, fromUser: " + fromUser);
        Logger.d(LOG_TAG, "onResumeVideo, msec: " + msec);
        Logger.d(LOG_TAG, "onResumeVideo, sendResume: " + sendResume);

        if (fromUser) {
            // A user start counts as a resume only when sendResume is set and playback is at least
            // 1000 ms in. For example, msec 500 gives PLAY and msec 1500 gives RESUME.
            PlaybackConstants.ACTION action = sendResume && msec > 999 ?
                    PlaybackConstants.ACTION.RESUME :
                    PlaybackConstants.ACTION.PLAY;
            sendPlayBackStatement(action, msec, "foreground", "user_action");
        }

        enableAppLock(false); // disable app lock while playing the video (the player manages locking behavior)

        if (isFullScreen) {
            makeFullscreen();
        }

    }

    @Override
    public void onTimeBarSeekChanged(int currentTime, boolean fromUser) {
        // A seek statement is sent only for user seeks that MediaUtils.shouldHandleSeekT0 accepts,
        // and it runs from the previous position to the new one.
        if (MediaUtils.shouldHandleSeekT0(previousSeekTime, currentTime) && fromUser) {
            sendSeekToStatement(previousSeekTime, currentTime);
        }

        // Updated on every change, including ones not made by the user, so the next seek is
        // measured from the latest position.
        previousSeekTime = currentTime;

        Logger.w(LOG_TAG, "onTimeBarSeekChanged, currentTime: " + currentTime + ";   fromUser: " + fromUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        showNavigationBar();

        // pauseVideo runs first, so currentPosition holds the player's latest position before the
        // completion check and the save.
        pauseVideo();

        if (!failed) {
            handleCompletionByPosition((int) currentPosition, videoView.getDuration());
        }
        // The position is saved even after an error, so the next start resumes from it.
        saveCurrentPosition(currentPosition, null);
    }

    private void initVideoView() {
        videoView = (NxVideoView) mInflatedView.findViewById(R.id.videoView);
        videoView.showFullScreenBnt(showFullScreenBtn);
        videoView.showCloseBtnBnt(showCloseBtn);
    }

    private void initializeVideoPlayer() {
        failed = false;
        videoView.setVideoViewListener(this);
        videoView.requestFocus();
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.initTitleUI(titleName);
    }

    private void playVideo(String mediaUrl) {
        // Does nothing if the video is already playing or the fragment is no longer added. This
        // prevents a restart when both onResume and receivedPositionValue call it.
        if (!videoView.isPlaying() && isAdded()) {

            if (isLocalPath()) {
                videoView.setVideoPath(mediaUrl);
            } else {

                // Assumes the application object implements ITinCanManager.
                ITinCanManager tinCanManager = (ITinCanManager) getActivity().getApplicationContext();
                String authHeaderValue = tinCanManager.getAuthHeader();
                Map<String, String> headers = null;

                // The Authorization header is only added when the arguments ask for it and a value
                // exists. Otherwise the URI is opened without headers.
                if (useAuthHeader && !TextUtils.isEmpty(authHeaderValue)) {
                    headers = new HashMap<String, String>();
                    headers.put("Authorization", authHeaderValue);
                }

                videoView.setVideoURI(Uri.parse(mediaUrl), headers);
            }
        }
    }

    private void stopVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            enableAppLock(true);
        }
    }

    private void pauseVideo() {
        if (videoView != null) {
            int currentPosition = videoView.getCurrentPosition();
            // A reported position of 0 does not overwrite the position already known, so the
            // resume point is kept.
            if (currentPosition != 0) {
                this.currentPosition = currentPosition;
            }
            videoView.pause(false);
            enableAppLock(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVideo();

        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        failed = false;
        // When less than a second is left, the video starts over. For example, with a duration of
        // 60000 and a position of 59500, the gap is 500, so the position is reset to 0.
        if (videoView.getDuration() - currentPosition < 1000) // difference between video's duration and position is less than a second, start video from the beginning
            currentPosition = 0;
        videoView.seekTo((int) currentPosition, false);

        enableAppLock(false); // disable app lock while playing the video (the player manages locking behavior)
        startTrackingTimer();
    }

    private void startTrackingTimer() {
        // the player may be prepared again (e.g. after resuming), so drop the previous timer
        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
        // Each timer runs on its own background thread. The task therefore uses the view's "Safe"
        // getters and returns early when nothing is playing.
        trackingTimer = new Timer("tracking timer");

        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                if (videoView == null || !videoView.isPlayingSafe()) return;
                int currentPos = videoView.getCurrentPosSafe();

                contentHelperInterface.getTinCanManagerModel().sendCustomStatement(
                        new MediaProgressedStatement(null,
                                titleID,
                                titleName,
                                resourceId,
                                contentSessionId,
                                currentPos,
                                PlaybackConstants.TYPE.VIDEO,
                                "foreground",
                                extraInfo)
                );

                saveCurrentPosition(currentPos, null);

                // Completion can be reached from a tick while the video keeps playing, before the
                // end of the media.
                handleCompletionByPosition(currentPos, videoView.getDurationSafe());
            }
        };
        trackingTimer.schedule(task, TRACKING_INTERVAL_TIME, TRACKING_INTERVAL_TIME);

    }

    private void handleCompletionByPosition(int currentPos, int duration) {
        int completionPercentages = contentHelperInterface.getCompletionPercentages();
        // A percentage of zero or below, or a duration that is not yet known, turns off completion
        // by position.
        if (completionPercentages <=0 || duration <= 0) return;
        // The threshold is the duration times the percentage, truncated to an int. For example, a
        // duration of 120000 ms at 90% gives 108000, so a position of 108000 or more sends the
        // statement.
        if (currentPos >= (int)(duration * ((float)completionPercentages/100))) {
            sendCompletedStatement(currentPos);
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!failed) {
            // The full duration is used as the final position. After a failure, no statement is
            // sent.
            sendCompletedStatement(videoView.getDuration());
        }
        enableAppLock(true);
    }

    private void sendCompletedStatement(int duration) {
        if (!failed && !completionStatementSent) {
            Logger.d(LOG_TAG, "sendCompletedStatement, duration: " + duration);
            Logger.d(LOG_TAG, "sendCompletedStatement, completionStatementSent: " + completionStatementSent);

            MediaCompletedStatement statement = new MediaCompletedStatement(
                    null,
                    titleID,
                    titleName,
                    resourceId,
                    contentSessionId,
                    duration,
                    PlaybackConstants.TYPE.VIDEO,
                    extraInfo);
            if (proxyStatements) statement.alwaysProxy();
            contentHelperInterface.getTinCanManagerModel().sendCustomStatement(statement);

            completionStatementSent = true;
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        failed = true;
        enableAppLock(true);
        // Returning false makes MediaPlayer also call onCompletion. Because failed is already set,
        // that call only re-enables the app lock.
        return false;
    }

    @Override
    protected void getCurrentPosition() {
        // MediaFragment.onCreateView calls this, so the fragment registers as the listener before
        // the stored position is requested.
        resultPositionListener = this;
        super.getCurrentPosition();
    }

    @Override
    public void receivedPositionValue(Long result) {
        // Stores the position first, so onPrepared can seek to it once playVideo has loaded the
        // media.
        currentPosition = result;
        playVideo(getMediaUrl());
    }

    private void sendPlayBackStatement(PlaybackConstants.ACTION action, long position, String state, String trigger){
        Logger.d("ContentVideoFragment", "sendPlayBackStatement action: " + action);
        PlayBackStatement statement = new PlayBackStatement(null, PlaybackConstants.TYPE.VIDEO, action, titleID, titleName, resourceId, position, state, trigger, contentSessionId, extraInfo);
        if (proxyStatements) statement.alwaysProxy();
        contentHelperInterface.getTinCanManagerModel().sendCustomStatement(statement);
    }

    private void sendSeekToStatement(long previousPosition, long currentPos){
        SeekToStatement statement = new SeekToStatement(null, PlaybackConstants.TYPE.VIDEO, titleID, titleName, resourceId, previousPosition, currentPos, contentSessionId, extraInfo);
        if (proxyStatements) statement.alwaysProxy();
        contentHelperInterface.getTinCanManagerModel().sendCustomStatement(statement);
    }

    @Override
    protected CustomStatement getExitedStatement() {
        allowBackPressed();
        // The exit statement records the player's current position at the moment it is built.
        MediaExitedStatement statement = new MediaExitedStatement(null, titleID, titleName, resourceId, contentSessionId, videoView.getCurrentPosition(), PlaybackConstants.TYPE.VIDEO, extraInfo);
        if (proxyStatements) statement.alwaysProxy();
        return statement;
    }

    @Override
    protected boolean shouldHideTopBar() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // keep the navigation bar hidden while the video is playing
            if (videoView != null && videoView.isPlaying()) {
                hideNavigationBar();
            }
    }

    @Override
    protected boolean isFullScreen() {
        // Full screen is reported only while the video is actually playing.
        return videoView != null && videoView.isPlaying();
    }

    @Override
    protected String getXApiType() {
        return "video";
    }

}
