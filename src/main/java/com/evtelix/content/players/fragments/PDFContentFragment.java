/*
 * Shows a PDF in the PlugPDF reader, saves and restores the learner's page, and reports xAPI
 * statements about reading progress. onCreate reads the argument flags, and onCreateView builds
 * the layout, the reader and the bookmark and annotation managers. onResume either asks the
 * PdfManagerState for the saved page, which comes back through receivedPositionValue, or reopens
 * directly at a page already known; openPdf then opens a URL or a file. The load listener jumps to
 * that page and loads bookmarks and annotations, onGoToPage reports each page, and onPause saves
 * the page and user data before clearing the in-memory position.
 */
package com.evtelix.content.players.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.ITinCanManager;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.pdf.PDFBrowseProgressedStatements;
import com.evtelix.content.lrs.tincanmanager.customstatements.pdf.PDFCompletedStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.pdf.PDFExitedStatement;
import com.evtelix.content.lrs.tincanmanager.statemanagers.pdf.PdfManagerState;
import com.evtelix.content.players.pdf.PdfAnnotationManager;
import com.evtelix.content.players.pdf.PdfBookmarkManager;
import com.evtelix.content.players.pdf.PdfUtils;
import com.seldavex.plugpdf.PdfReaderView;
import com.seldavex.plugpdf.SimpleDocumentReaderListener;
import com.seldavex.plugpdf.core.annotation.tool.AnnotSetting;
import com.seldavex.plugpdf.core.annotation.tool.BaseAnnotTool;
import com.seldavex.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.seldavex.plugpdf.core.viewer.DocumentState;
import com.seldavex.plugpdf.core.viewer.ReaderListener;
import com.seldavex.plugpdf.core.viewer.ReaderView;

/**
 * Acts as the reader's page-event listener and as the callback that receives the stored page from
 * the state manager.
 */
public class PDFContentFragment extends ContentBaseFragment implements ReaderListener,
        com.evtelix.content.lrs.tincanmanager.ResultPositionListener<Integer> {

    private static final String LOG_TAG = "PDFContentFragment";
    public static final String USE_AUTH_HEADER = "use_auth_header";
    public static final String USE_PROGRESS_DIALOG = "use_progress_dialog";
    private static final String SHOW_TOP_BAR = "show_top_bar";

    public static final String PDF_URL = "pdfUrl";

    private PdfBookmarkManager pdfBookmarkManager;
    private PdfAnnotationManager pdfAnnotationManager;
    private PdfReaderView reader;
    private View mInflatedView;

    /**
     * Gates openPdf and receivedPositionValue, so a position that arrives after onPause does not
     * open the document in a paused fragment.
     */
    private boolean isResumed;
    private boolean showTopBar;
    private boolean useAuthHeader;
    private boolean useProgressDialog;


    private String userId;
    private static final String USER_ID_KEY = "user_id_bundle_key";

    /**
     * Keeps the completion statement to one per created view; onCreateView resets it.
     */
    private boolean completionStatementSent;

    /**
     * A value of -1 means no page is known yet, and onResume must first fetch the saved page
     * before opening.
     */
    private int currentPosition = -1;
    // The page the learner left on: the exited statement goes out after onPause has cleared currentPosition.
    private int exitedPosition = -1;

    /**
     * Stays false until a load succeeds, so page events fired while a document is loading cannot
     * overwrite the page being restored.
     */
    private boolean mDocumentLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfUtils.initializePlugPDFLib(getActivity());
        // getArguments is expected to be non-null, as newInstance always sets it.
        userId = getArguments().getString(USER_ID_KEY);
        showTopBar = getArguments().getBoolean(SHOW_TOP_BAR, false);
        useAuthHeader = getArguments().getBoolean(USE_AUTH_HEADER, false);
        // Unlike the other flags, the progress dialog is on unless the caller turns it off.
        useProgressDialog = getArguments().getBoolean(USE_PROGRESS_DIALOG, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout pdfHolder = new RelativeLayout(getActivity());
        ViewGroup current;
        // With the top bar, a vertical LinearLayout stacks the inflated bar above the PDF holder;
        // without it, the holder itself is the root view.
        if (showTopBar) {
            LinearLayout rootHolder = new LinearLayout(getActivity());
            current = rootHolder;
            rootHolder.setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.pdf_top_bar, rootHolder, true);
            rootHolder.addView(pdfHolder);
            View buttonView = rootHolder.findViewById(R.id.close_button);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = getActivity();
                    // The click can arrive after the fragment has detached, when there is no
                    // activity to finish.
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        } else {
            current = pdfHolder;
        }
        // Recent-page use stays off while the reader is built, and is turned back on only after
        // open or openUrl starts a document.
        ReaderView.setEnableUseRecentPage(false);
        printHeapState();
        reader = new PdfReaderView(getActivity(), pdfHolder, this);
        reader.setUseProgressDialog(useProgressDialog);
        reader.setListener(listener);
        reader.getReaderView().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
        // Highlight is set to yellow (0xFFFF00) and ink to blue (0x0000FF) with width 2, when the
        // annotation settings instance exists.
        setDefaultValues();
        completionStatementSent = false;
        pdfBookmarkManager = new PdfBookmarkManager(reader.getReaderView(),
                resourceId,
                inflater.getContext().getApplicationContext());
        // The temporary XFDF path is keyed by resource and user, e.g. resource 42 and user u7 give
        // "<cacheDir>/42_u7_temp.xfdf", so different users or resources never share a file.
        String currentTempXfdf = inflater.getContext().getApplicationContext().getCacheDir() +
                "/" + resourceId + "_" + userId + "_temp.xfdf";

        pdfAnnotationManager = new PdfAnnotationManager(reader.getReaderView(), currentTempXfdf);
        return current;
    }

    @Override
    protected void initializeStateManager() {
        setStateManager(new PdfManagerState(contentHelperInterface.getTinCanManagerModel(),
                contentHelperInterface.getTinCanManagerModel().getProfile()));
    }

    @Override
    protected PdfManagerState getProperStateManger() {
        return (PdfManagerState) getStateManger();
    }

    private void setDefaultValues() {
        AnnotSetting setting = AnnotSetting.instance();
        if (setting != null) {
            setting.setLineColor(0xFFFF00, BaseAnnotTool.AnnotToolType.HIGHLIGHT);
            setting.setLineColor(0x0000FF, BaseAnnotTool.AnnotToolType.INK);
            setting.setLineWidth(2, BaseAnnotTool.AnnotToolType.INK);
        }
    }

    private void savePdfPosition() {
        Logger.d(LOG_TAG, "savePdfPosition");
        // A negative page index means the reader has no current page, so nothing is saved.
        if (getStateManger() != null && reader.getPageIdx() >= 0) {
            getProperStateManger().savePositionState(resourceId, reader.getPageIdx(), null);
        }
    }

    private void restorePdfPosition() {
        if (getStateManger() != null) {
            // The stored page is read under the "position" key and delivered back through
            // receivedPositionValue.
            getProperStateManger().getPosition(resourceId, "position", this);
        } else {
            // Without a state manager, the document opens at page 0 straight away.
            receivedPositionValue(0);
        }
    }

    private void sendCustomStatements(int pageIndex) {
        Logger.d(LOG_TAG, "sendBrowseStatement: %s", pageIndex);
        CustomStatement statement = new PDFBrowseProgressedStatements(null,
                titleID, titleName,
                resourceId,
                pageIndex,
                contentSessionId,
                extraInfo);
        contentHelperInterface.getTinCanManagerModel().sendCustomStatement(statement);
        // Completion needs the index to reach the page count: with 10 pages, index 10 sends it and
        // index 9 does not.
        if (pageIndex >= reader.getDocument().getPageCount()) {
            if(!completionStatementSent) {
                CustomStatement completedStatement = new PDFCompletedStatement(
                        null,
                        titleID, titleName,
                        resourceId,
                        contentSessionId,
                        pageIndex,
                        extraInfo);
                contentHelperInterface.getTinCanManagerModel().sendCustomStatement(completedStatement);
                completionStatementSent = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // currentPosition is negative on first start and after every onPause, so the saved page is
        // fetched; otherwise the known page is reopened.
        if(currentPosition < 0) {
            restorePdfPosition();
        }else{
            openPdf();
        }

    }

    private void openPdf() {
        if(!isResumed) return;
        // Reset before each open so onGoToPage ignores pages reported during loading.
        mDocumentLoaded = false;
        // Text matching Patterns.WEB_URL is downloaded; anything else is treated as a local file
        // path.
        if (Patterns.WEB_URL.matcher(startUrl).matches()) {
            openUrl(startUrl);
        } else {
            open(startUrl);
        }
    }

    @Override
    public void receivedPositionValue(Integer value) {
        // A late result after onPause is dropped; the next onResume asks again because
        // currentPosition is still -1.
        if(!isResumed) return;
        currentPosition = value;
        openPdf();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // The order matters: the reader's page is saved before the reset, and exitedPosition is
        // copied before currentPosition is cleared.
        ReaderView readerView = reader.getReaderView();
        reader.hidePanels();
        savePdfPosition();
        readerView.destroyDrawingCache();

        exitedPosition = currentPosition;
        currentPosition = -1; // Reset PDF position.
        // Bookmarks and annotations are only handled when a document is actually open in the
        // reader.
        if (readerView.getDocument() == null) {
            Logger.e(LOG_TAG, "the readerView  is null");
            return;
        }
        pdfBookmarkManager.handleUserBookmarks();
        pdfAnnotationManager.handleUserAnnotations();
    }

    private void printHeapState() {
        if (Runtime.getRuntime() == null) {
            return;
        }

        final long tMax = Runtime.getRuntime().maxMemory();
        final long tTotal = Runtime.getRuntime().totalMemory();
        final long tFree = Runtime.getRuntime().freeMemory();
        // Used heap is total minus free, e.g. total 64 MB with 20 MB free logs 44 MB allocated.
        final long tUsed = tTotal - tFree;

        Logger.d(LOG_TAG, "Heap - max: " + tMax
                + ", total: " + tTotal
                + ", free: " + tFree
                + ", alloc: " + tUsed);
    }

    private void openUrl(String url) {
        Logger.d(LOG_TAG, "openUrl, url: %s", url);
        // The application context must implement ITinCanManager, or this cast fails.
        ITinCanManager tinCanManager = (ITinCanManager) getActivity().getApplicationContext();
        String authHeader = tinCanManager.getAuthHeader();
        // The auth header is sent only when the flag is set and the header is non-empty; otherwise
        // the plain URL open is used.
        if (useAuthHeader && !TextUtils.isEmpty(authHeader)) {
            reader.openUrl(url, authHeader, "", "", "");
        } else {
            reader.openUrl(url, "");
        }
        reader.setTitle(titleName);
        ReaderView.setEnableUseRecentPage(true);
    }

    private void open(final String filePath) {
        Logger.d(LOG_TAG, "open, filePath: %s", filePath);
        reader.openFile(filePath, "");
        reader.setTitle(titleName);
        ReaderView.setEnableUseRecentPage(true);
    }

    @Override
    public void onDestroy() {
        // Any running download is stopped before the fragment goes, and the reader is cleared only
        // if it holds a document.
        if (reader != null) reader.stopDownload();

        if (reader != null && reader.getDocument() != null) reader.clear();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The reader is hidden during the rotation and, 500 ms later, shown again and refit to the
        // minimum fit for the new size.
        if (reader != null) {
            reader.getReaderView().setVisibility(View.INVISIBLE);
            reader.getReaderView().postDelayed(new Runnable() {
                public void run() {
                    reader.getReaderView().setVisibility(View.VISIBLE);
                    reader.getReaderView().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
                }
            }, 500);
        }
    }

    /**
     * Writes the user id and top-bar flag into the caller's bundle and attaches that same bundle
     * as the arguments.
     */
    public static Fragment newInstance(final Bundle args, String userId, boolean showTopBar) {
        args.putString(USER_ID_KEY, userId);
        args.putBoolean(SHOW_TOP_BAR, showTopBar);
        Fragment fragment = new PDFContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On SUCCESS it jumps to the restored page and then loads bookmarks and annotations;
     * ALL_TASK_COMPLETED leaves the loaded flag as it is, and any other state marks the document
     * as not loaded.
     */
    private final SimpleDocumentReaderListener listener = new SimpleDocumentReaderListener() {
        @Override
        public void onLoadFinish(DocumentState.OPEN open) {
            Logger.i("PlugPDF", "[INFO] Open " + open);
            if(open == DocumentState.OPEN.SUCCESS) {
                mDocumentLoaded = true;
                reader.goToPage(currentPosition);
                Logger.d(LOG_TAG, "LOAD Bookmark");
                pdfBookmarkManager.loadBookmarksToReader();
                pdfAnnotationManager.loadAnnotations();
                Logger.d(LOG_TAG, "LOADED Comments and Bookmark");
            }else if(open != DocumentState.OPEN.ALL_TASK_COMPLETED)
                mDocumentLoaded = false;
        }
    };

    /**
     * A browse statement goes out for every page event, even during loading, while the tracked
     * page only changes once the document has loaded.
     */
    @Override
    public void onGoToPage(int pageIndex, int totalPageCount) {
        sendCustomStatements(pageIndex);
        if(mDocumentLoaded)
            currentPosition = pageIndex;
        Logger.d(LOG_TAG, "onGoToPage, pageIDx: " + pageIndex + ",  pageCount: " + totalPageCount);
    }

    @Override
    public void onChangeDisplayMode(BasePlugPDFDisplay.PageDisplayMode pageDisplayMode, int i) {

    }

    @Override
    public void onChangeZoom(double v) {

    }

    @Override
    public void onSingleTapUp(MotionEvent motionEvent) {
    }

    @Override
    public void onDoubleTapUp(MotionEvent motionEvent) {
    }

    @Override
    public void onScroll(int i, int i1) {

    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * Load results are handled by the listener field, not by this callback.
     */
    @Override
    public void onLoadFinish(DocumentState.OPEN open) {

    }

    @Override
    public void onSearchFinish(boolean b) {

    }

    /**
     * The exited statement reports the page held at the last onPause, since currentPosition is
     * already -1 by then.
     */
    @Override
    protected CustomStatement getExitedStatement() {
        return new PDFExitedStatement(null,
                titleID, titleName,
                resourceId,
                contentSessionId,
                exitedPosition,
                extraInfo);
    }

    @Override
    protected String getXApiType() {
        // Identifies this content as a PDF to the base fragment's xAPI reporting.
        return "pdf";
    }

    @Override
    protected boolean isFullScreen() {
        // The PDF player runs in a normal, not full-screen, window.
        return false;
    }
}
