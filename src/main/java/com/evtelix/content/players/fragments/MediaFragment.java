/*
 * Shared base for the media players. It reads the playback options from the arguments in
 * onCreateView and then asks the media state manager for the stored position of this resource. The
 * answer comes back through resultPositionListener, which subclasses set. saveCurrentPosition
 * keeps the in-memory position and the state manager in step, and isLocalPath decides how a
 * subclass opens startUrl.
 */
package com.evtelix.content.players.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtelix.content.lrs.tincanmanager.statemanagers.media.MediaStateManager;

public abstract class MediaFragment extends ContentBaseFragment {


    public static final String SHOW_CLOSE_BTN = "showCloseBtn";

    /**
     * Read with a default of true when the key is missing.
     */
    public static final String TABLET_AUDIO_LANDSCAPE = "tabletAudioLandscape";

    /**
     * whether the audio player must exit the screen after finishing playing the audio
     */
    public static final String STOP_AUDIO_WHEN_EXIT = "stopAudioWhenExit";

    protected boolean tabletAudioLandscape;

    protected boolean stopAndExit;

    protected boolean sendResume;
    protected boolean useAuthHeader;
    protected boolean showCloseBtn;

    /**
     * Null unless a subclass sets it before getCurrentPosition runs. The position lookup reports
     * its result to this listener.
     */
    protected com.evtelix.content.lrs.tincanmanager.ResultPositionListener resultPositionListener;

    /**
     * -1 means the stored position has not arrived yet. Subclasses check for a value of 0 or more
     * before starting playback.
     */
    protected long currentPosition = -1;

    protected void saveCurrentPosition(long currentPosition, String updateUIParam) {
        this.currentPosition = currentPosition;
        // The position is also saved to the state manager under this resource id.
        getProperStateManger().savePositionState(resourceId, currentPosition, updateUIParam);
    }

    protected void getCurrentPosition() {
        getProperStateManger().getPosition(resourceId, "position", resultPositionListener);
    }


    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Returns null. Subclasses inflate their own layout, so only the argument parsing and the
        // position request here matter to them.
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);

        Bundle bundle = getArguments();
        if (bundle != null) {
            sendResume = bundle.getBoolean("sendResume", false);
            useAuthHeader = getArguments().getBoolean("use_auth_header", false);
            tabletAudioLandscape = getArguments().getBoolean(TABLET_AUDIO_LANDSCAPE, true);
            stopAndExit = getArguments().getBoolean(STOP_AUDIO_WHEN_EXIT, false);
            showCloseBtn = getArguments().getBoolean(SHOW_CLOSE_BTN, true);
        }

        // ask for position here, since we need this for both onStart (video) and onResume (audio)
        getCurrentPosition();

        return null;
    }

    @Override
    protected void initializeStateManager() {
        setStateManager(new MediaStateManager(contentHelperInterface.getTinCanManagerModel(), contentHelperInterface.getTinCanManagerModel().getProfile()));
    }


    @Override
    protected MediaStateManager getProperStateManger() {
        return (MediaStateManager) getStateManger();
    }

    protected String getMediaUrl() {
        return startUrl;
    }

    protected boolean isLocalPath() {
        // Any startUrl that Android's WEB_URL pattern does not match is treated as a local file
        // path.
        return !Patterns.WEB_URL.matcher(startUrl).matches();
    }


}
