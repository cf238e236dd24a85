/*
 * Shows an EPUB book in a content fragment, reading its bytes through a data provider that may
 * decrypt them. onCreateView splits startUrl into the book folder and file name, builds the reader
 * control and picks the provider, which the reader library then calls through getLength,
 * getInputStream, isExists and getLastModified. Each resume asks the EPUB state manager for the
 * stored position, and receivedPositionValue either initialises the reader at that position or
 * jumps to it. Each pause saves the current page position and stops the reader. Progress reported
 * to completed sends a completion statement at most once per created view, and getExitedStatement
 * reports the last known position.
 */
package com.evtelix.content.players.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.R;
import com.evtelix.content.databinding.EpubReaderViewBinding;
import com.evtelix.content.lrs.tincanmanager.ResultPositionListener;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.epub.EPUBCompletedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.epub.EPUBExitedStatement;
import com.evtelix.content.lrs.tincanmanager.statemanagers.epub.EpubManagerState;
import com.evtelix.content.players.epub.EpubCompleteListener;
import com.evtelix.content.players.epub.NxReflowableControl;
import com.evtelix.content.utils.Utils;
import com.evtelix.encryption.NxDataBaseProvider;
import com.evtelix.encryption.NxEncryptionHelper;
import com.skytree.epub.ContentListener;

import java.io.File;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

public class ContentEPUBFragment extends ContentBaseFragment implements View.OnClickListener, Observer, ContentListener, ResultPositionListener<Double>, EpubCompleteListener {


    /**
     * Arguments key for the boolean handed to NxEncryptionHelper.getDataProvider; a missing key
     * reads as false.
     */
    public static final String EPUB_ENCRYPTION = "epubEncryption";

    private String epubAbsolutePath;

    private NxReflowableControl nxReflowableControl;

    private String fileName;

    /**
     * Last known page position, where -1.0 means none is known yet. Only while it is negative does
     * a stored value from the state manager replace it; after savePosition or a first stored
     * value, later stored values are ignored.
     */
    private Double currentPosition = -1.0;

    private NxDataBaseProvider nxDataBaseProvider;

    /**
     * Lets completed send the completion statement at most once until onCreateView resets it.
     */
    private boolean completionStatementSent;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        final com.evtelix.content.databinding.EpubReaderViewBinding binding = EpubReaderViewBinding.inflate(inflater);
        // Devices where R.bool.isTablet is true may rotate freely; all others are locked to
        // portrait.
        getActivity().setRequestedOrientation(getResources().getBoolean(R.bool.isTablet) ?
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle params = getArguments();
        binding.closeBook.setOnClickListener((v) -> {
            getActivity().onBackPressed();
        });
        // startUrl and resourceId come from the base fragment, but without arguments the
        // encryption flag is unknown, so creation fails with IllegalArgumentException.
        if (params != null) {
            boolean epubEncryption = params.getBoolean(EPUB_ENCRYPTION);
            // Example: startUrl "/data/books/42/book.epub" gives epubAbsolutePath "/data/books/42"
            // and fileName "book.epub", which are later passed to the reader's init.
            epubAbsolutePath = new File(startUrl).getParent();
            fileName = new File(startUrl).getName();
            nxReflowableControl = new NxReflowableControl(requireContext(), binding, titleName, resourceId);
            completionStatementSent = false;
            // The provider chosen here serves every later getLength and getInputStream call; it is
            // keyed on the resource id, the device id and the package name.
            nxDataBaseProvider = NxEncryptionHelper.getDataProvider(epubEncryption, resourceId, Utils.findDeviceId(getActivity()),
                    Utils.getPackageName(getActivity()));

            return binding.getRoot();
        } else {
            throw new IllegalArgumentException("the epubAbsolutePath cannot be empty");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The position comes back through receivedPositionValue, and that callback initialises the
        // reader, so the book only opens once a resume has requested the position.
        restoreEpubPosition();
    }

    private void restoreEpubPosition() {
        getProperStateManger().getPosition(resourceId, "position", this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saving runs before stop so the page position is read while the reader is still live.
        savePosition();
        nxReflowableControl.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nxReflowableControl.stopWebView();
    }

    private void savePosition() {
        // Before init has run there is no page to read, so nothing is stored and currentPosition
        // keeps its earlier value.
        if (!nxReflowableControl.initialised) {
            return;
        }
        currentPosition = nxReflowableControl.getPagePosition();
        getProperStateManger().savePositionState(resourceId, currentPosition, null);
    }

    @Override
    protected void initializeStateManager() {
        setStateManager(new EpubManagerState(contentHelperInterface.getTinCanManagerModel(), contentHelperInterface.getTinCanManagerModel().getProfile()));
    }

    @Override
    protected EpubManagerState getProperStateManger() {
        return (EpubManagerState) getStateManger();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public static Fragment newInstance(Bundle parameters) {
        ContentEPUBFragment fragment = new ContentEPUBFragment();
        fragment.setArguments(parameters);
        return fragment;
    }

    @Override
    protected String getXApiType() {
        return "epub";
    }

    @Override
    public long getLength(String bookId, String fileName) {
        // Paths are joined as bookId + "/" + fileName, so bookId is treated as a directory path;
        // the size is whatever the provider's chunked reader reports.
        String filePath = bookId + "/" + fileName;
        return nxDataBaseProvider.getChunkedFileReader(new File(filePath)).getFileSize();
    }

    @Override
    public InputStream getInputStream(String bookId, String fileName) {
        String filePath = bookId + "/" + fileName;
        try {
            return nxDataBaseProvider.getChunkedFileReader(new File(filePath)).getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isExists(String bookId, String fileName) {
        String filePath = bookId + "/" + fileName;
        // Existence and modification time are checked on the plain file on disk, not through the
        // data provider; a missing file gives false here and 0 from getLastModified.
        File file = new File(filePath);
        return file.exists();
    }

    @Override
    public long getLastModified(String bookId, String fileName) {
        String filePath = bookId + "/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            return file.lastModified();
        }
        return 0;
    }


    @Override
    public void update(Observable o, Object arg) {
        // Observer callback whose argument must be a String book name; any other type throws
        // ClassCastException.
        String s = (String) arg;
        nxReflowableControl.setBookName(s);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void receivedPositionValue(Double result) {
        // The position can arrive after the fragment has detached; with no activity there is no
        // window to pass to init, so the value is dropped.
        if (getActivity() == null) {
            return;
        }
        // Example: on a first resume with a stored 0.35, currentPosition becomes 0.35 and the
        // reader is initialised there. If the reader is later at 0.5 when paused, the next resume
        // keeps 0.5 and calls goPage(0.5), ignoring the stored value.
        if (currentPosition < 0) {
            currentPosition = result;
        }
        if (!nxReflowableControl.initialised) {
            // The fragment is passed both as the content listener for file access and as the
            // completion listener.
            nxReflowableControl.init(epubAbsolutePath, fileName, this, currentPosition, resourceId, getActivity().getWindow(), this);
        } else if (currentPosition >= 0){
            nxReflowableControl.goPage(currentPosition);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation or size change, playback stops and the reader's boxes are hidden, then
        // the UI is recalculated for the new dimensions.
        nxReflowableControl.stopPlaying();
        nxReflowableControl.getEpubUIElementsManager().hideBoxes();
        nxReflowableControl.getEpubUIElementsManager().recalcUI();
    }


    @Override
    protected CustomStatement getExitedStatement() {
        // currentPosition is still -1.0 here if no stored position arrived and the reader never
        // saved one.
        return new EPUBExitedStatement(contentHelperInterface.getTinCanManagerModel().getProfile(),
                titleID, titleName, resourceId, contentSessionId, currentPosition, extraInfo);
    }

    @Override
    public void completed(double position, double completedRatio) {
        if (!completionStatementSent) {
            int completionPercentages = contentHelperInterface.getCompletionPercentages();
            // Example: with getCompletionPercentages 80 the threshold is 0.8, so a ratio of 0.79
            // sends nothing and 0.8 sends the statement. A percentage of 0 or less never sends.
            // The float division keeps 80 / 100 from truncating to 0.
            if (completionPercentages > 0 && (completionPercentages / 100f) <= completedRatio) {
                contentHelperInterface.getTinCanManagerModel().sendCustomStatement(new EPUBCompletedStatement(contentHelperInterface
                        .getTinCanManagerModel().getProfile(), titleID, titleName, resourceId, contentSessionId, position, extraInfo));
                completionStatementSent = true;
            }
        }
    }
}
