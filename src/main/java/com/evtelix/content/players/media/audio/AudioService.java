/*
 * Plays one audio resource in an Android service that is both bound and started, and reports
 * playback to a learning record store as custom media statements. Clients bind to get the
 * AudioPlayback binder, call setData to describe the content, set the audio path or URI, and then
 * control playback. The player's state callbacks (start, pause, seek drags) drive statements,
 * notification updates and the app lock. Two timers run beside the player: a 30-second tracking
 * timer sends progress statements, saves the position and checks completion, and a 100 ms timer
 * refreshes the notification once per whole second. Notification buttons arrive as start commands
 * carrying an action extra.
 */
package com.evtelix.content.players.media.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.MediaCompletedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.MediaExitedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.MediaProgressedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.PlayBackStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.PlaybackConstants;
import com.evtelix.content.lrs.tincanmanager.customstatements.media.SeekToStatement;
import com.evtelix.content.lrs.tincanmanager.statemanagers.media.MediaStateManager;
import com.evtelix.content.players.fragments.ContentAudioFragment;
import com.evtelix.content.players.media.MediaUtils;
import com.evtelix.content.players.pdf.ContentHelperInterface;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class AudioService extends Service implements
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnCompletionListener,
		CustomMediaPlayer.StateListener,
		MediaPlayer.OnPreparedListener {

    public static final String AUDIO_SERVICE_ACTION = "audioServiceAction";
	private static final String LOG_TAG = "AudioService";

	/**
	 * Used both as the delay before the first tracking run and as the period between runs, in
	 * milliseconds.
	 */
	public static final int TRACKING_INTERVAL_TIME = 30 * 1000;  //30 seconds

    private CustomMediaPlayer player;
    private final AudioPlayback audioBind = new AudioPlayback();

    private String titleName;
    /**
     * Seconds jumped by the Back and Forward notification actions; it is multiplied by 1000 where
     * it is used.
     */
    private int skipValue;
    private boolean fromForeground;
    /**
     * Makes onStarted promote the service and post the notification only once per foreground run;
     * stopServiceAsForeground clears it.
     */
    private boolean serviceRunningAsForeground;
    private AudioPlaybackListener mAudioPlaybackListener;
    private MediaStateManager mediaStateManager;

    private Timer progressTimer;

    /**
     * Last whole second sent to the notification, for example 12 for a position of 12,345 ms.
     */
    private int currentSecondsProgress;
    /**
     * Position applied in onPrepared; seekTo sets it, and it returns to 0 when setData switches to
     * a different resource.
     */
    private int startPlayerPosition;
    /**
     * Stays null until createTestActionsCollection is called, and addTestAction records nothing
     * while it is null.
     */
    private Set<String> testActions;
    public ContentHelperInterface contentHelperInterface;
    private String contentSessionId;
    private boolean sendResume;
    private boolean autoPlay;
    private boolean proxyStatements;
    private float playbackSpeed = 1.0f;
    private NotificationManger notificationManger;
    private String resourceId;
    private String titleId;
    private String provider;
    /**
     * Limits completed statements to one per setData call, whether completion comes from the
     * threshold check or from onCompletion.
     */
    private boolean completionStatementSent;
    /**
     * Once set it is never cleared, so every later closeAudio in this service instance skips the
     * exit statement.
     */
    private boolean onTaskRemoved;
    /**
     * Position where the user began dragging; it becomes the start value of the seek statement.
     */
    private long previousSeekTime;
    private TimerTask progressTimerTask;
    private Timer trackingTimer;
    boolean wasPlaying = false;

	@Override
	public void onCreate() {

		super.onCreate();

        // The application object must implement ContentHelperInterface, otherwise this cast throws
        // ClassCastException.
        contentHelperInterface = ((ContentHelperInterface) getApplicationContext());
		skipValue = getResources().getInteger(R.integer.player_skip_seconds);
		// A zero or negative configured value falls back to 5 seconds.
		if (skipValue <= 0) {
			skipValue = 5;
		}

		// The player must exist before initMusicPlayer, which configures it and registers this
		// service as its listener.
		player = new CustomMediaPlayer(((AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE)));
		initMusicPlayer();

        mediaStateManager = new MediaStateManager( contentHelperInterface.getTinCanManagerModel(), contentHelperInterface.getTinCanManagerModel().getProfile());

        notificationManger = new NotificationManger(this, contentHelperInterface);
	}

	private void initMusicPlayer(){

        // A partial wake lock lets the CPU keep playing audio while the screen is off.
        player.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);

        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        addMediaListeners();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		Logger.d(LOG_TAG, "onBind");

		// Every client gets the same binder, so all bound clients control one shared player.
		return audioBind;
	}

	public class AudioPlayback extends Binder {

        /**
         * Only the most recent listener is kept; it is told the current state right away
         * (onPrepared if prepared, then onStarted or onPaused), so a newly bound screen can sync
         * itself.
         */
        public void setAudioPlaybackListener(AudioPlaybackListener audioPlaybackListener) {

	        mAudioPlaybackListener = audioPlaybackListener;

	        if (player.isPrepared()) {

	            mAudioPlaybackListener.onPrepared();
            }

            if (player.isPlaying()) {

                mAudioPlaybackListener.onStarted();

            } else {

                mAudioPlaybackListener.onPaused();
            }
        }

        public void setFromForeground(boolean fgr) {

            fromForeground = fgr;
        }

        public void setData(String id
                , String name
                , String resId
                , int imageResource
                , String title_provider
                , boolean sendResumeStatement
                , boolean shouldAutoPlay
                , boolean shouldProxyStatements) {

            // The current audio is closed and rewound only when a title was already set and the
            // resource id differs; the same resource keeps its player and start position.
            if (titleId != null) {

                if (resourceId != null) {

                    if (!resourceId.equals(resId)) {

                        closeAudio();
                        startPlayerPosition = 0;
                    }
                }
            }

            titleId = id;
            provider = title_provider;
            titleName = name;
            resourceId = resId;
            sendResume = sendResumeStatement;
            autoPlay = shouldAutoPlay;
            proxyStatements = shouldProxyStatements;
            completionStatementSent = false; // for new content set this flag to false as default value

            // Each call replaces the previous tracking timer, and this happens even when the
            // null-title branch below stops the service.
            startTimerFortracking();

            // A null title id means there is nothing to present, so the service leaves the
            // foreground and no notification is set.
            if (titleId == null) {

                stopServiceAsForeground();
                return;
            }

            notificationManger.setTitle(titleName);
            notificationManger.setImage(imageResource);
        }

        public void setContentSessionId(String id) {

            contentSessionId = id;
        }

        public void setAudioPath(String s) {
            player.setAudioPath(s);
        }

		public boolean isPlaying() {

			return player.isPlaying();
		}

		public boolean isPlayerReady() {

			return isPlayerReadyForReadState();
		}

		public boolean isPaused() {

			return player.isReady() && !player.isPlaying();
		}

        public void setAudioUri(Uri uri, Map<String, String> headers) {
            player.setAudioUri(AudioService.this, uri, headers);
        }

		public void seekTo(int msec, boolean fromUser) {

			// Stored first so that onPrepared applies the position if the player is not ready yet.
			startPlayerPosition = msec;

			if(isPlayerReadyForReadState()){
				player.seekToFromForeground(msec, fromUser);
            }
		}

        public void setPlaybackParams(PlaybackParams f) {

            // Parameters set before preparation are dropped.
            if (player.isPrepared()) {
                player.setPlaybackParams(f);
            }
        }

        public PlaybackParams getPlaybackParams() {

            // Callers must handle null, which is returned until the player is both prepared and
            // ready.
            if (player.isPrepared() && player.isReady()) {
                return player.getPlaybackParams();
            } else {
                return null;
            }
        }

        public void updatePlaybackSpeed() {

        }

        public long getCurrentPosition() {
			
			return player.getCurrentPosition();
		}

		public void play() {

			player.startFromForeground(true);
		}

		public void pause() {

			player.pauseFromForeground(true);
		}

		public long getDuration() {

			return player.getDuration();
		}

		void onStartTrackingTouch(int msec) {

		    // Drags from the bound UI are reported as foreground user actions.
		    player.onStartTrackingTouch(false, true, msec);
        }

        void onStopTrackingTouch(int msec) {

            player.onStopTrackingTouch(false, true, msec);
        }

        public void stopAudioService() {

            stopServiceAsForeground();
        }
	}

    private void startTimerFortracking() {

        if (trackingTimer != null) {

            trackingTimer.cancel();
        }

        trackingTimer = new Timer("tracking timer");

        TimerTask trackingTask = new TimerTask() {

            @Override
            public void run() {

                // Only ready, playing audio produces progress, so paused time sends nothing.
                if(isPlayerReadyForReadState() && player.isPlaying()){

                    int currentPosition = player.getCurrentPosition();

                    contentHelperInterface.getTinCanManagerModel().sendCustomStatement(

                            new MediaProgressedStatement(
                                    contentHelperInterface.getTinCanManagerModel().getProfile(),
                                    titleId,
                                    titleName,
                                    resourceId,
                                    contentSessionId,
                                    currentPosition,
                                    PlaybackConstants.TYPE.AUDIO,
                                    fromForeground ? "foreground" : "background",
                                    provider));

                    // Saving the position lets a later session start from here, and the completion
                    // check may send the completed statement before the media actually ends.
                    mediaStateManager.savePositionState(resourceId, currentPosition, null);
                    handleCompletionByPosition(player.getCurrentPosition(), player.getDuration());
                }
            }
        };

        // First run after 30 s, then every 30 s until cancelled.
        trackingTimer.schedule(trackingTask, TRACKING_INTERVAL_TIME, TRACKING_INTERVAL_TIME);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        Logger.d(LOG_TAG, "onCompletion");

        int duration = mp.getDuration();

        if (!player.isFailed()) {
            sendCompletedStatement(duration);
        }

        // Once playback ends, notification progress stops and the service leaves the foreground.
        stopProgressTracking();
        stopServiceAsForeground();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Logger.v(LOG_TAG ,  "Playback Error");
        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion, which sends no completed statement for a failed player.
        mp.reset();
        stopServiceAsForeground();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        if (mAudioPlaybackListener != null) {

            mAudioPlaybackListener.onPrepared();
        }

        // Applies the stored start position (0 for new content) as a non-user seek before the
        // optional auto-start.
        player.seekToFromForeground(startPlayerPosition, false);

        if(autoPlay) {

            player.startFromForeground(true);
        }
    }

    private void startProgressTracking() {

        // Cancelling first means repeated starts never leave two timers updating the notification.
        stopProgressTracking();
        progressTimer = new Timer("progress timer");

        progressTimerTask = new TimerTask() {

            @Override
            public void run() {

                if(player != null && player.isReady() && player.isPlaying()) {

                    int position = player.getCurrentPosition();
                    // Ticks every 100 ms, but the notification updates only when the second
                    // changes: 12,950 ms gives 12, and the next tick at 13,050 ms gives 13 and
                    // triggers an update.
                    if (currentSecondsProgress != position / 1000) {

                        currentSecondsProgress = position / 1000;

                        notificationManger.updateProgress(player.getDuration(), position);
                    }
                }
            }
        };

        // Runs immediately and then every 100 ms.
        progressTimer.schedule(progressTimerTask, 0, 100);
    }

    /**
     * The fields are not nulled, so this can be called repeatedly; a cancelled timer is never
     * reused because startProgressTracking creates a new one.
     */
    private void stopProgressTracking() {

        if (progressTimer != null) {

            progressTimer.cancel();
        }

        if (progressTimerTask != null) {

            progressTimerTask.cancel();
        }
    }

    @Override
    public void onSeekTo(boolean backgroundOperation, boolean fromUser, int msec) {

        Logger.d(LOG_TAG , "onSeekTo , fromBackground: " + backgroundOperation);
        Logger.d(LOG_TAG , "onSeekTo , fromUser: " + fromUser);
        Logger.d(LOG_TAG , "onSeekTo , msec: " + msec);
        addTestAction("seekTo", backgroundOperation, fromUser);
    }

    @Override
    public void onStopTrackingTouch(boolean backgroundOperation, boolean fromUser, int msec) {

        // A seek statement goes out only for user drags that MediaUtils.shouldHandleSeekT0 accepts
        // for the pair of start and end positions.
        if (MediaUtils.shouldHandleSeekT0(previousSeekTime, msec) && fromUser) {

            sendSeekToStatement(previousSeekTime, msec);
            notificationManger.updateProgress(player.getDuration(), player.getCurrentPosition());
        }
    }

    @Override
    public void onStartTrackingTouch(boolean backgroundOperation, boolean fromUser, int msec) {

        previousSeekTime = msec;
    }

    @Override
    public void onPaused(boolean fromBackground, boolean fromUser, int position) {

        if (mAudioPlaybackListener != null) {

            mAudioPlaybackListener.onPaused();
        }

        // The app lock is enabled again whenever audio pauses.
        enableAppLock(true);

        Logger.d(LOG_TAG , "onPaused , failed: " + player.isFailed());
        Logger.d(LOG_TAG , "onPaused , fromBackground: " + fromBackground);
        Logger.d(LOG_TAG , "onPaused , fromUser: " + fromUser);
        Logger.d(LOG_TAG , "onPaused , position: " + position);

        addTestAction("pause", fromBackground, fromUser);

        stopProgressTracking();

        notificationManger.updatePlayButton(true);

        boolean failed = player.isFailed();

        // Pauses that are neither user actions nor failures send nothing; a failure pause is
        // reported with reason "error", for example fromUser false and failed true.
        if (!fromUser && !failed) {

            return;
        }

        String source = fromBackground ? "background" : "foreground";
        String reason = fromUser ? "user_action" : "error";

        sendPlayBackStatement(PlaybackConstants.ACTION.PAUSE, position, source, reason);
    }

    @Override
    public void onStarted(boolean fromBackground, boolean fromUser, int position) {

        if (mAudioPlaybackListener != null) {

            mAudioPlaybackListener.onStarted();
        }

        // The first start in a run promotes the service to the foreground and shows the main
        // notification.
        if (!serviceRunningAsForeground) {
            serviceRunningAsForeground = true;
            ContextCompat.startForegroundService(this, new Intent(this, AudioService.class));

            notificationManger.sendNotification(this, NotificationManger.MAIN_NOTIFICATION_ID);
        }

        enableAppLock(false);

        Logger.w(LOG_TAG , "onStarted , fromBackground: " + fromBackground);
        Logger.w(LOG_TAG , "onStarted , fromUser: " + fromUser);
        Logger.w(LOG_TAG , "onStarted , position: " + position);

        addTestAction("play", fromBackground, fromUser);

        startProgressTracking();

        notificationManger.updatePlayButton(false);

        if (fromUser) {
            // Only user starts are reported, for example sendResume true at 1000 ms gives RESUME,
            // while 999 ms or sendResume false gives PLAY.
            PlaybackConstants.ACTION action = sendResume && position > 999 ?  PlaybackConstants.ACTION.RESUME :  PlaybackConstants.ACTION.PLAY;
            String source = fromBackground ? "background" : "foreground";

            sendPlayBackStatement(action, position, source, "user_action");
        }
    }

    @Override
    public void onStopped() {

    }

    @Override
	public void onDestroy() {
        // closeAudio must run before release, because it reads the position, sends the exit
        // statement and stops the player.
        enableAppLock(true);

        closeAudio();
        player.release();
        super.onDestroy();
        stopProgressTracking();
        // Content values are synced after playback has been torn down.
        contentHelperInterface.syncOnlyContentValues();
        Logger.i(LOG_TAG, "AudioServiceis stopped");
	}

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        super.onTaskRemoved(rootIntent);

        // Makes closeAudio skip the exit statement when the app task is swiped away.
        onTaskRemoved = true;

        stopSelf();
    }

    private void closeAudio(){

        // The tracking timer is cancelled on both paths; only the exit statement and its
        // completion check are skipped after task removal.
        if (!onTaskRemoved) {
            exitTrackingFinalization();
        } else if (trackingTimer != null) {
            trackingTimer.cancel();
        }

        // True only when the player can report a position for real content.
        boolean playerExist = player.isPrepared() && player.isReady() && titleId != null;

        // a failed player keeps position 0
        int position = 0;

        // A player that never became ready (or has no title) gets -1 and saves nothing, while a
        // failed one overwrites the saved position with 0.
        if (!player.isFailed()) {

            position = playerExist ? player.getCurrentPosition() : -1;
        }

        if(position >= 0) {

            new MediaStateManager(contentHelperInterface.getTinCanManagerModel(), contentHelperInterface.getTinCanManagerModel().getProfile()).
                    savePositionState(resourceId, position, null);
        }

        // stop is limited to healthy, ready players, but reset always runs so the player can
        // accept a new source.
        if (!player.isFailed() && playerExist) {

            player.stop();
        }

        player.reset();

        // Clears the audio content session id kept by ContentAudioFragment.
        clearAudioContentSessionIdSp();
    }

    /**
     * Releases audio focus, removes the notification, then ends the service through stopService,
     * which also tells the helper that content stopped.
     */
    private void stopServiceAsForeground() {

        if (player != null) {
            player.abandonAudioFocusRequest();
        }

        notificationManger.removeNotification(this);

        stopService();
        serviceRunningAsForeground = false;
    }

    private boolean isPlayerReadyForReadState() {

        // Guards every position or duration read that feeds statements or saved state.
        return player != null && !player.isFailed() && player.isPrepared() && player.isReady();
    }

    protected void handleCompletionByPosition(int currentCurrentPosition, int duration) {

        int completePercent = contentHelperInterface.getCompletionPercentages();

        if (completePercent > 0 && duration > 0) {

            // Example: duration 200,000 ms and 90 percent give 180,000 ms, so a position of
            // 185,000 ms sends completed; a percentage of 0 or less disables this check.
            int completionPosition = (int) (duration * (completePercent/100f));

            if (currentCurrentPosition >= completionPosition) {
                // The current position, not the duration, is the value reported in the statement.
                sendCompletedStatement(currentCurrentPosition);
            }
        }
    }

    private void sendCompletedStatement(int duration) {

        // setData resets this flag, so each new content can complete once.
        if (!completionStatementSent) {

            Logger.d(LOG_TAG, "sendCompletedStatement, duration: " + duration);
            Logger.d(LOG_TAG, "sendCompletedStatement, completionStatementSent: " + completionStatementSent);

            MediaCompletedStatement completedStatement
                    = new MediaCompletedStatement(
                    contentHelperInterface.getTinCanManagerModel().getProfile(),
                    titleId,
                    titleName,
                    resourceId,
                    contentSessionId,
                    duration,
                    PlaybackConstants.TYPE.AUDIO,
                    provider);

            if (proxyStatements) {
                completedStatement.alwaysProxy();
            }

            contentHelperInterface.getTinCanManagerModel().sendCustomStatement(completedStatement);
            completionStatementSent = true;
        }
    }

    private void exitTrackingFinalization(){

        if (trackingTimer != null) {
            trackingTimer.cancel();
        }

        // The exit statement and the final completion check need a readable player; otherwise
        // exiting sends nothing.
        if(isPlayerReadyForReadState()) {

            MediaExitedStatement exitedStatement = new MediaExitedStatement(
                    contentHelperInterface.getTinCanManagerModel().getProfile(),
                    titleId,
                    titleName,
                    resourceId,
                    contentSessionId,
                    player.getCurrentPosition(),
                    PlaybackConstants.TYPE.AUDIO,
                    provider);

            if (proxyStatements) {

                exitedStatement.alwaysProxy();
            }

            contentHelperInterface.getTinCanManagerModel().sendCustomStatement(exitedStatement);
            handleCompletionByPosition(player.getCurrentPosition(), player.getDuration());
        }
    }

    private void clearAudioContentSessionIdSp() {

        ContentAudioFragment.clearAudioContentSessionIdSp(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        Logger.d(LOG_TAG, "onUnbind");

        if (player != null) {

            // Audio that keeps playing after the last client unbinds keeps the app lock off.
            if (isPlaying()) {

                enableAppLock(false);
            }
        }

        // Returning true asks Android to call onRebind when a client binds again.
        return true;
    }
	
    private void addMediaListeners() {

    	Logger.d(LOG_TAG, "addMediaListeners");
    	
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setStateListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent arrives when Android restarts a sticky service after its process was
        // killed; the service then stops and asks not to be restarted.
        if(intent == null) {

            stopService();
            return START_NOT_STICKY;
        }
        handleNotificationAction(intent);
        Logger.d(LOG_TAG, "onStartCommand, flags: " + flags + ";  startId: " + startId);
        return START_STICKY;
    }

    private void handleNotificationAction(Intent intent) {

        // Start commands without this extra only keep the service started.
        String action = intent.getStringExtra("NotificationACTION");

        if (action == null) {
            return;
        }

        switch (action) {

            case "Close":

                // Close is ignored while audio is playing.
                if (!player.isPlaying()) {
                    stopProgressTracking();
                    stopServiceAsForeground();
                }
                break;

            case "Play":
                // Play toggles between pause and start as a background user action, and restarts
                // notification progress on start.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pauseFromBackground(true);
                    } else {
                        player.startFromBackground(true);
                        startProgressTracking();
                    }
                }
                break;

            case "Back":

                // Example: skipValue 5 at position 20,000 ms seeks to 15,000 ms.
                player.seekToFromForeground(player.getCurrentPosition() - skipValue * 1000, true);
                break;

            case "Forward":

                player.seekToFromForeground(player.getCurrentPosition() + skipValue * 1000, true);
                break;
        }
    }

    private void stopService() {

        contentHelperInterface.stopPlayingContent();
        stopSelf();
    }

    private boolean isPlaying() {

        // MediaPlayer.isPlaying can throw IllegalStateException in an invalid state, which is
        // treated as not playing.
        try{
            return player.isPlaying();
        }catch (Exception ex){
            return false;
        }
    }

    public interface AudioPlaybackListener {

        void onStarted();
        void onPaused();
        void onPrepared();
    }

    public void createTestActionsCollection() {

        testActions = new HashSet<>();
    }

    public Set<String> getTestActions() {

        return testActions;
    }

    private void addTestAction(String action, boolean fromBackground, boolean fromUser) {

        if (testActions != null) {

            // Entries join the action with both flags, for example "pausetruefalse".
            testActions.add(action + fromBackground + fromUser);
        }
    }

    private void sendPlayBackStatement(PlaybackConstants.ACTION action, long position, String source, String reason) {

        Logger.d(LOG_TAG, "sendPlayBackStatement action: " + action);

        PlayBackStatement playBackStatement = new PlayBackStatement(
                contentHelperInterface.getTinCanManagerModel().getProfile(),
                PlaybackConstants.TYPE.AUDIO,
                action,
                titleId,
                titleName,
                resourceId,
                position,
                source,
                reason,
                contentSessionId,
                provider);

        if (proxyStatements) {
            playBackStatement.alwaysProxy();
        }

        contentHelperInterface.getTinCanManagerModel().sendCustomStatement(playBackStatement);
    }

    private void sendSeekToStatement(long previousSeekTime, long msec) {

        PlaybackConstants.TYPE type = PlaybackConstants.TYPE.AUDIO;

        Logger.i(LOG_TAG, "sendSeekToStatement, type: " + type);
        Logger.i(LOG_TAG, "sendSeekToStatement, start: " + previousSeekTime);
        Logger.i(LOG_TAG, "sendSeekToStatement, to: " + msec);
        Logger.i(LOG_TAG, "sendSeekToStatement, title: " + titleName);

        SeekToStatement seekToStatement = new SeekToStatement(
                contentHelperInterface.getTinCanManagerModel().getProfile(),
                type,
                titleId,
                titleName,
                resourceId,
                previousSeekTime,
                msec,
                contentSessionId,
                provider);

        if (proxyStatements) {
            seekToStatement.alwaysProxy();
        }

        contentHelperInterface.getTinCanManagerModel().sendCustomStatement(seekToStatement);
    }

    /**
     * true locks the app and reports no background audio, and false does the opposite.
     */
    private void enableAppLock(boolean b) {

        contentHelperInterface.enableAppLock(b);
        contentHelperInterface.audioInBackground( !b);
    }
}
