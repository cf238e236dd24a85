/*
 * Base fragment for HTML content played in an HtmlContentPlayer. onCreateView reads layout and
 * behaviour flags from the arguments and returns an empty RelativeLayout. onResume has the
 * subclass build the player, starts playback and adds the player's view to that layout. The
 * courseStarted and alwaysReload flags decide whether a pause finalizes the SCORM object and
 * whether a resume rebuilds the player, and a pending storage permission prompt clears
 * alwaysReload so returning from it leaves the content alone. The fragment is also the player's
 * listener for closing, connectivity, xAPI launch parameters, mail, phone calls, embedded PDFs and
 * downloads; downloads go either to an embedded PDF view or to the system DownloadManager.
 */
package com.evtelix.content.players.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.evtelix.content.R;
import com.evtelix.content.localserver.EvteLixLocalServer;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.ITinCanManager;
import com.evtelix.content.lrs.tincanmanager.StateManager;
import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants;
import com.evtelix.content.players.htmlplayer.HtmlContentPlayer;
import com.evtelix.content.players.htmlplayer.beans.Student;
import com.evtelix.content.players.htmlplayer.listeners.ConnectionListener;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;
import com.evtelix.content.players.htmlplayer.listeners.PhoneCallListener;
import com.evtelix.content.players.htmlplayer.listeners.SendMailListener;
import com.evtelix.content.players.htmlplayer.listeners.TinCanLaunchParametersListener;
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView;
import com.evtelix.content.players.htmlplayer.views.HtmlContentView;
import com.evtelix.content.players.pdf.ContentDownloadListener;
import com.evtelix.content.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.rusticisoftware.tincan.TCAPIVersion;

import org.json.JSONObject;

public abstract class ContentFragment extends ContentBaseFragment implements ContentCloseListener, ConnectionListener, TinCanLaunchParametersListener,
        SendMailListener, HtmlContentView.IShowEmbeddedPdfView, PhoneCallListener, DownloadListener, ContentDownloadListener {

    /**
     * Argument keys read in onCreateView; missing flags default to false, the top bar height to 0
     * and the PDF error message to an empty string.
     */
    public static final String CONTENT_FULL_SCREEN = "contentFullScreen";
    public static final String CONTENT_EXTERNAL_DOMAIN = "contentExternalDomain";
    public static final String PDF_ERROR_MSG = "pdfErrorMsg";
    public static final String TOP_BAR_HEIGHT = "top_bar_height";
    public static final String SHOW_SCORM_TOP_BAR = "show_scorm_top_bar";
    /**
     * Extra keys that showErrorMsgAndClose puts on the activity result.
     */
    public static final String ITEM_ACTIVITY_RESPONSE_MSG = "responseMsg";
    public static final String ITEM_ACTIVITY_RESPONSE_TITLE_ID = "titleID";
    public static final String SHOW_PDF_DOWNLOAD_BUTTON = "show_pdf_download_button";
    public static final String SHOW_SCORM_LOADING = "show_scorm_loading";
    public static final String IS_SCORM_LINK = "is_scorm_link";

    /**
     * getClass() gives the concrete subclass, so log lines carry the subclass name.
     */
    private final String LOG_TAG = getClass().getName();
    protected HtmlContentPlayer htmlContentPlayer;
    /**
     * Obtained by casting the application context in onCreateView, so the Application object must
     * implement ITinCanManager or that cast throws.
     */
    protected ITinCanManager iTinCanManager;
    private boolean courseStarted;
    /**
     * While true, each pause of a started course finalizes the player and each resume builds a new
     * one; downloadContent sets it false while a permission request is pending.
     */
    private boolean alwaysReload = true;
    private boolean requestToGrant = false;
    private String externalDomain;
    protected int topBarHeight = 0;

    /**
     * Content type code that subclasses pass to the HtmlContentPlayer constructor.
     */
    public abstract int getPlayerContentType();

    /**
     * Must assign htmlContentPlayer, because init configures listeners on it straight after this
     * call.
     */
    protected abstract void initHtmlContentPlayer();

    /**
     * Set by onPause and cleared by onResume; closeContent ignores close requests while it is
     * true.
     */
    private boolean contentPaused = false;
    private boolean isFullScreen = false;
    private String pdfErrorMsg;
    protected boolean showScormTopBar;
    private boolean showDownloadButton;
    protected boolean showLoading;
    protected boolean isScormLink;
    /**
     * Download request held while the storage permission is being asked for, then enqueued by
     * onRequestPermissionsResult if the permission is granted.
     */
    private DownloadManager.Request request;

    public interface IUserInfo {
        String getAuthToken();

        Student getStudent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be non-null here, otherwise the first read throws
        // NullPointerException.
        isFullScreen = getArguments().getBoolean(CONTENT_FULL_SCREEN, false);
        externalDomain = getArguments().getString(CONTENT_EXTERNAL_DOMAIN);
        topBarHeight = getArguments().getInt(TOP_BAR_HEIGHT, 0);
        showScormTopBar = getArguments().getBoolean(SHOW_SCORM_TOP_BAR, false);
        pdfErrorMsg = getArguments().getString(PDF_ERROR_MSG, "");
        showDownloadButton = getArguments().getBoolean(SHOW_PDF_DOWNLOAD_BUTTON, false);
        showLoading = getArguments().getBoolean(SHOW_SCORM_LOADING, false);
        isScormLink = getArguments().getBoolean(IS_SCORM_LINK, false);
        if (isFullScreen) {
            makeFullscreen();
        }

        iTinCanManager = (ITinCanManager) getActivity().getApplicationContext();

        // The layout is only a container; the player's view is added to it in onResume, once
        // getView() returns it.
        return new RelativeLayout(getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        initHtmlContentPlayer();
        // Registers the local host address, the same one addLaunchParameter checks, together with
        // the external domain from the arguments.
        htmlContentPlayer.setSupportExternalUrlLink("127.0.0.2", externalDomain);
        htmlContentPlayer.setConnectionListener(this);
        htmlContentPlayer.setPdfListener(this);
        htmlContentPlayer.setDownloadListener(this);
        htmlContentPlayer.setPhoneCallListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        contentPaused = true;
        // Only a course that has started is finalized, and only while alwaysReload holds; when a
        // permission prompt causes the pause, alwaysReload is false and the SCORM session is kept.
        if (courseStarted && alwaysReload) {
            if (null != htmlContentPlayer) {
                htmlContentPlayer.allowBackPressed();
                htmlContentPlayer.finalizeScormObject();
                htmlContentPlayer.stopLoading();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        contentPaused = false;
        // On the first resume, or on any resume while alwaysReload holds, the old player view is
        // removed and the player destroyed, then a new one is built and playback restarts from
        // startUrl.
        if (!courseStarted || alwaysReload) {
            if (null != htmlContentPlayer) {
                if (getView() != null) {
                    ((ViewGroup) getView()).removeAllViews();
                }
                htmlContentPlayer.destroy();
            }
            init();
            playContent();
            if (getView() != null) {
                ViewGroup parent = (ViewGroup) getView();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View htmlPlayerView = htmlContentPlayer.getView();
                htmlPlayerView.setLayoutParams(params);
                // The player view only fills the fragment when getView() exists; courseStarted is
                // set either way.
                parent.addView(htmlPlayerView);
            }
            courseStarted = true;
        }
    }

    /**
     * Subclasses override this to add work after loading starts.
     */
    protected void playContent() {
        htmlContentPlayer.playContent(startUrl);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The activity is finished only if it exists and is not already finishing. A result carrying
     * the message, and the title id when one is given, is set only for a non-empty message;
     * otherwise the activity just finishes.
     */
    private void showErrorMsgAndClose(String errorMsg, String titleId) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (!TextUtils.isEmpty(errorMsg)){
                Intent data = new Intent();
                data.putExtra(ITEM_ACTIVITY_RESPONSE_MSG, errorMsg);
                if (!TextUtils.isEmpty(titleId)) {
                    data.putExtra(ITEM_ACTIVITY_RESPONSE_TITLE_ID, titleId);
                }
                activity.setResult(Activity.RESULT_OK, data);
            }
            activity.finish();
        }
    }

    @Override
    public void closeContent(final String msg) {

        // Close requests that arrive while the fragment is paused are dropped, not queued.
        if (contentPaused) {
            return;
        }
        // Posting to the main looper keeps the player and activity calls on the UI thread,
        // whatever thread closeContent is called on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                htmlContentPlayer.stopLoading();
                showErrorMsgAndClose(msg, null);
            }
        });
    }

    @Override
    public boolean connectionAvailable() {
        return Utils.isOnline(getActivity());
    }

    private String addLaunchParameter(String url, String titleId) {
        String urlEndPoint;
        if (url.contains("127.0.0.2")) {
            urlEndPoint = EvteLixLocalServer.getTinCanEndPointUrl();
        } else {
            urlEndPoint = iTinCanManager.getRemoteLrsEndpoint();
        }
        Logger.d("TINCAN", "setRecordStoreInfo, endpointUrl: %s", urlEndPoint);
        String mockActor = getMockActor();
        Logger.d("TINCAN", String.format("Loading content decoded: %s?endpoint=%s&titleId=%s&actor=%s", url, urlEndPoint, titleId, mockActor));
        String authToken = iTinCanManager.getAuthToken();
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("endpoint", urlEndPoint);
        uriBuilder.appendQueryParameter("titleid", TinCanManagerConstants.getTitleIdXapi(titleId));
        uriBuilder.appendQueryParameter("actor", mockActor);
        uriBuilder.appendQueryParameter("auth", authToken);
        uriBuilder.appendQueryParameter("tincan", "true");
        uriBuilder.appendQueryParameter("activity_id", TinCanManagerConstants.getActivityIdXapi(resourceId));
        uriBuilder.appendQueryParameter("sessionid", contentSessionId);
        uriBuilder.appendQueryParameter("platform", iTinCanManager.getPlatform());
        url = uriBuilder.build().toString();
        // Keep the auth token out of the log
        String loggedUrl = TextUtils.isEmpty(authToken) ? url : url.replace(Uri.encode(authToken), "***");
        Logger.d("TINCAN", "Loading " + " encoded: " + loggedUrl);
        return url;
    }

    /**
     * The actor sent to content is the xAPI profile serialised as JSON for the latest TCAPI
     * version.
     */
    private String getMockActor() {
        JSONObject mockActor = new JSONObject();
        String profileJson = contentHelperInterface.getTinCanManagerModel().getProfile().toJSON(TCAPIVersion.latest());
        Logger.d("TINCAN_LOGS", "actor: " + profileJson);
        return profileJson;
    }

    @Override
    public String addParametersToUrl(String url) {
        return addLaunchParameter(url, titleID);
    }

    @Override
    public void onDestroy() {
        Logger.d(LOG_TAG, "onDestroy");
        // The player may still be null if the fragment was never resumed.
        if (null != htmlContentPlayer) {
            htmlContentPlayer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean allowBackPressed() {
        // The player decides while it exists; otherwise the base fragment's rule applies.
        if (null != htmlContentPlayer) {
            return htmlContentPlayer.allowBackPressed();
        }
        return super.allowBackPressed();
    }

    @Override
    public boolean sendMail(MailTo mailData) {
        // Returns true once the activity is started; startActivity throws
        // ActivityNotFoundException if no app handles ACTION_SEND.
        Intent i = newEmailIntent(mailData.getTo(), mailData.getSubject(), mailData.getBody(), mailData.getCc());
        startActivity(i);
        return true;
    }

    @Override
    public boolean call(Uri uri) {
        // Devices without telephony get a snackbar instead of the dialer; both branches return
        // true, so the URI is treated as handled.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Intent i = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(i);
            return true;
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.function_not_available_device,
                    Snackbar.LENGTH_LONG).show();
            return true;
        }
    }

    public Intent newEmailIntent(String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The single to and cc addresses are wrapped in arrays because these extras expect String
        // arrays, and cc is added only when present.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (cc != null) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        intent.setType("message/rfc822");
        return intent;
    }

    @Override
    public void onWindowFocusChanged(boolean focusChanged) {
        // Called on window focus changes so full-screen content hides the navigation bar again.
        if (isFullScreen) {
            hideNavigationBar();
        }
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void showPdf(String url) {
        // This form gets no download listener, so the embedded view offers no download.
        htmlContentPlayer.addPdfView(new EmbeddedPdfView(getActivity(), url, iTinCanManager.getAuthHeader(), pdfErrorMsg));
    }

    @Override
    public void showPdf(String url, String cookie, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The download button is wired only when the arguments asked for it; it calls back into
        // downloadContent through this fragment as ContentDownloadListener.
        EmbeddedPdfView pdfView = new EmbeddedPdfView(getActivity(), url, iTinCanManager.getAuthHeader(), cookie, userAgent, pdfErrorMsg,
                showDownloadButton ? this : null, contentDisposition, mimeType, contentLength);
        htmlContentPlayer.addPdfView(pdfView);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
        if (TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(url)) {
            String lastSegment = Uri.parse(url).getLastPathSegment();
            if (lastSegment != null && lastSegment.contains(".")) {
                //If there is no mimeType, get it from the file suffix instead
                mimeType = lastSegment.substring(lastSegment.lastIndexOf("."));
            }
        }
        Logger.d(LOG_TAG, "onDownloadStart, url: " + url + "; mimeType: " + mimeType);
        // A null type with no dot in the URL's last path segment ends here, and nothing is downloaded.
        if (mimeType == null) {
            return;
        }

        // Anything whose type contains "pdf", in any case, opens in the embedded viewer with the
        // WebView cookie for that URL; every other type goes to the system download path.
        if (mimeType.toLowerCase().contains("pdf")) {
            String cookie = CookieManager.getInstance().getCookie(url);
            showPdf(url, cookie, userAgent, contentDisposition, mimeType, contentLength);
        } else {
            downloadContent(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    @Override
    public void downloadContent(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Activity.checkSelfPermission needs API level 23 or above.
        if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Logger.d(LOG_TAG, "Permission is granted");
            alwaysReload = true;
            downloadWithSystemManager(createDownloadRequest(url, userAgent, contentDisposition, mimeType));

        } else {
            Logger.d(LOG_TAG, "Permission is revoked");
            alwaysReload = false;
            request = createDownloadRequest(url, userAgent, contentDisposition, mimeType);
            // 111 is the request code that onRequestPermissionsResult matches on.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        }
    }

    private void downloadWithSystemManager(DownloadManager.Request request) {
        DownloadManager manager = (DownloadManager) getActivity()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }


    private DownloadManager.Request createDownloadRequest(String url, String userAgent, String contentDisposition, String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        String cookie = CookieManager.getInstance().getCookie(url);
        // The WebView's cookie and user agent are copied so the download manager sends the same
        // session as the page.
        request.addRequestHeader("cookie", cookie);
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription("Downloading file...");
        // The same guessed file name serves as the notification title and as the file name in the
        // public Downloads folder.
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimeType));
        return request;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only one permission was requested, so only the first result is checked. Reloading is
        // enabled again whether the permission was granted or not.
        if (requestCode == 111) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && request != null) {
                downloadWithSystemManager(request);
            }
            // alwaysReload is restored only after 1000 ms, so a resume that runs within that
            // second after the dialog closes still sees false and keeps the current player.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alwaysReload = true;
                }
            }, 1000);
        }
    }

    @Override
    protected <T extends StateManager> T getProperStateManger() {
        return null;
    }

    @Override
    protected void initializeStateManager() {
    }
}
