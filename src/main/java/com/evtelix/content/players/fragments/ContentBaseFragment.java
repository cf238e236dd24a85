/*
 * Base for content fragments. onCreateView reads the title, resource, start URL and statement
 * options from the arguments, rejects missing ones and creates a session id. Around resume and
 * pause it schedules xAPI launch and exited statements on a 500 ms delay, keeping at most one
 * pending. It also manages a centered progress bar and the system UI flags used for full screen.
 * Subclasses supply the xAPI type, the exited statement, the state manager and the full-screen
 * flag. On destroy, every non-audio fragment syncs and stops its content.
 */
package com.evtelix.content.players.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.StateManager;
import com.evtelix.content.lrs.tincanmanager.customstatements.ClickStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.lrs.tincanmanager.customstatements.LaunchStatement;
import com.evtelix.content.players.IOnFocusListenable;
import com.evtelix.content.players.pdf.ContentHelperInterface;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract class that presents basic methods for content fragments
 * and is also used for sending content related statements.
 */

public abstract class ContentBaseFragment extends Fragment implements IOnFocusListenable {
    /**
     * A generic callback that delivers a single numeric result.
     */
    public interface ResultPositionListener<RT extends Number> {
        void receivedPositionValue(RT t);
    }

    public static final String CONTENT_BASE_FRAGMENT_TAG = "contentBaseFragment";

    public static final String EXTRA_STATEMENT_INFO = "extra_statement_info";
    public static final String SEND_CLICK_ACTION = "sendClickAction";

    //this variable is used to save the id of the contentObject
    public static final String RESOURCE_ID = "resource_id";
    public static final String TITLE_ID = "title_id";
    public static final String START_URL = "startUrl";
    public static final String TITLE_NAME = "title_name";
    public static final String TITLE_COLOR = "title_color";

    public static final String TEST_MODE = "testMode";


    /**
     * Gives the progress bar created in code a fixed view id inside the root layout.
     */
    private static final int PROGRESS_BAR_ID = 123976343;
    private static final String LOG_TAG = "ContentBaseFragment";


    //This Variables store information we get on the start of the content video.
    String startUrl;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment; both
     * delayed statement runnables are posted to it.
     */
    private Handler sendStatementHandler = new Handler();
    /**
     * Holds the latest scheduled statement task. onPause and onResume each remove it before
     * posting a new one, so at most one is pending.
     */
    private Runnable runnable;
    public String titleName;
    public String titleID;
    public String resourceId;
    public String contentSessionId;
    protected String extraInfo;
    protected boolean sendClickAction;

    private ProgressBar progressBar;
    protected ContentHelperInterface contentHelperInterface;
    protected boolean proxyStatements;
    private StateManager stateManager;

    protected int titleColor = Color.BLUE;
    /**
     * Lets the first onResume keep the id made in onCreateView instead of replacing it.
     */
    private boolean skipFirstSessionIdGeneration = true;
    /**
     * Set to true by sendTinCanLaunchStatement before its guard is checked, so an exited statement
     * may follow even when no launch was sent. Reset when the exited task runs.
     */
    private boolean isLaunchStatementSent = false;

    public static final String SEND_RESUME = "sendResume";
    public static final String PROXY_STATEMENTS = "proxy_statements";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state manager is prepared in onCreate, before any view exists.
        initializeStateManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application object must implement ContentHelperInterface, or this cast throws
        // ClassCastException.
        contentHelperInterface = (ContentHelperInterface) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            titleName = args.getString(TITLE_NAME);
            titleID = args.getString(TITLE_ID);
            resourceId = args.getString(RESOURCE_ID);

            startUrl = args.getString(START_URL);
            titleColor = args.getInt(TITLE_COLOR, Color.BLUE);
            extraInfo = args.getString(EXTRA_STATEMENT_INFO, null);
            sendClickAction = args.getBoolean(SEND_CLICK_ACTION, false);
            proxyStatements = args.getBoolean(PROXY_STATEMENTS, false);
        }

        // Also throws when there are no arguments at all, since the three fields then stay null.
        if (TextUtils.isEmpty(titleID) || TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(startUrl)) {
            throw new IllegalArgumentException("the titleID or contentID values cannot be null");
        }

        // Each view creation gets a fresh random id; subclasses may later replace it.
        contentSessionId = UUID.randomUUID().toString();

        // Returns no view; subclasses call this for the argument parsing and inflate their own
        // layout.
        return null;
    }


    //this function sets the stateManager of the class
    void setStateManager(StateManager stateManager) {
        this.stateManager = stateManager;
    }

    /*
    //this function needs to return an object of type that extends StateManager and must be implemented by every class that extends ContentBaseFragment
    //just create a field in the inheritor class of type extended from StateManager and return it,
    //this is needed to solve generic type warning when casting properly
    */
    protected abstract <T extends StateManager> T getProperStateManger();

    /*
     * this function returns the actual reference of the stateManger, it reduces the amount of code needed when referencing state manager
     * this function is seperated from the getProperStateManger because we want to be able to get stateManager properly
     * */
    StateManager getStateManger() {
        return stateManager;
    }

    //creates a progress bar
    void createProgressBar(View rootView) {
        // The bar is built once, centered, and only under a RelativeLayout root. Later calls just
        // show the existing bar.
        if (rootView instanceof RelativeLayout) {
            if (progressBar == null) {
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
                progressBar.setIndeterminate(true);

                progressBar.setId(PROGRESS_BAR_ID);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar.setLayoutParams(params);
                rootLayout.addView(progressBar);
            }
        } else {
            Logger.e(LOG_TAG, "Container for progressBar should be RelativeLayout, the progressBar is not shown");
        }
        // Called on both paths; with a non-RelativeLayout root and no earlier bar it does nothing.
        showProgressBar();
    }

    void hideProgressBar() {
        // The bar's own visibility is checked, so it is hidden even while an ancestor is hidden.
        if (progressBar != null && progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    //shows the progressBar if it has been created already
    protected void showProgressBar() {
        // isShown also checks the ancestors, so a bar hidden only through a parent still gets
        // VISIBLE set.
        if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getWindow() != null) {
            // Removes the listener installed by makeFullscreen, which refers back to this
            // fragment.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }

        // Audio fragments skip this, so their content keeps going when the fragment is destroyed.
        if (!(this instanceof ContentAudioFragment) && contentHelperInterface != null) {
            contentHelperInterface.syncOnlyContentValues();
            contentHelperInterface.stopPlayingContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending launch is cancelled. If pause comes 200 ms after resume, no launch is sent,
        // isLaunchStatementSent stays false, and the exited task at 700 ms sends nothing.
        if (runnable != null) {
            sendStatementHandler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // Clearing the flag allows at most one exited statement per launch.
                if (isLaunchStatementSent) {
                    isLaunchStatementSent = false;
                    sendTinCanExitedStatement(getExitedStatement());
                }
            }
        };

        sendStatementHandler.postDelayed(runnable, 500);
    }

    /**
     * For example, onCreateView makes id A and the first onResume keeps A; after a pause, the next
     * onResume makes a new id B.
     */
    protected void generateSessionId() {
        if (!skipFirstSessionIdGeneration) {
            contentSessionId = UUID.randomUUID().toString();
        }
        skipFirstSessionIdGeneration = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        generateSessionId();
        if (runnable != null) {
            sendStatementHandler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                sendTinCanLaunchStatement();
            }
        };

        // The 500 ms delay lets a quick following pause cancel the launch.
        sendStatementHandler.postDelayed(runnable, 500);
    }

    protected boolean shouldISendTinCanLaunchStatement() {
        return true;
    }

    protected void sendTinCanLaunchStatement() {
        isLaunchStatementSent = true;
        // Chooses ClickStatement when sendClickAction is set and LaunchStatement otherwise; both
        // carry the current session id and xAPI type.
        if (shouldISendTinCanLaunchStatement() && titleID != null && contentHelperInterface != null) {
            if (sendClickAction) {
                contentHelperInterface.getTinCanManagerModel().sendCustomStatement(new ClickStatement(null,
                        titleID, titleName, resourceId, contentSessionId, getXApiType(), extraInfo));
            } else {
                contentHelperInterface.getTinCanManagerModel().sendCustomStatement(new LaunchStatement(null,
                        titleID, titleName, resourceId, contentSessionId, getXApiType(), extraInfo));
            }
        }
    }

    protected void sendTinCanExitedStatement(CustomStatement customStatement) {
        // A null statement, as audio returns, is ignored.
        if (customStatement != null && contentHelperInterface != null) {
            contentHelperInterface.getTinCanManagerModel().sendCustomStatement(customStatement);
        }
    }

    protected abstract String getXApiType();

    protected abstract CustomStatement getExitedStatement();

    public boolean allowBackPressed() {
        return true;
    }

    protected abstract boolean isFullScreen();

    protected void enableAppLock(boolean enable) {
        if (getActivity() != null && contentHelperInterface != null) {
            contentHelperInterface.enableAppLock(enable);
        }
    }

    //if you want to keep the top bar visible, you have to overRide this method
    // and return false
    protected boolean shouldHideTopBar() {
        // Returning true also hides the status bar in full screen.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    protected void hideNavigationBar() {
        if (getWindow() == null) return;

        View decorView;
        int uiOption;
        Window window = getWindow();
        decorView = window.getDecorView();
        // With the top bar hidden, the window goes full screen and both bars hide in sticky
        // immersive mode. Otherwise only the navigation bar is hidden, and the status bar stays.
        if (shouldHideTopBar()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    /*Android KitKat features*/
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOption);
    }

    private Window getWindow() {
        // Returns null once the fragment is detached from its activity.
        if (getActivity() != null && getActivity().getWindow() != null)
            return getActivity().getWindow();

        return null;
    }

    protected void showNavigationBar() {
        if (getWindow() == null) return;

        View decorView;
        int uiOption;
        Window window = getWindow();
        decorView = window.getDecorView();
        // Undoes hideNavigationBar's window flags but keeps the layout flags, so content stays
        // laid out the same while the bars show.
        if (shouldHideTopBar()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(uiOption);
    }

    protected void makeFullscreen() {
        // After hiding the bars, the listener hides them again whenever the system shows them and
        // the subclass still reports full screen.
        hideNavigationBar();
        if (getWindow() == null) return;

        getWindow().
                getDecorView().
                setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // A cleared SYSTEM_UI_FLAG_FULLSCREEN bit means the system bars became
                        // visible.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            if (isFullScreen()) {
                                hideNavigationBar();
                            }
                        }
                    }
                });
    }


    /**
     * A null map gives "" and an empty map gives "{}". {"a":"b"} becomes {"a":"b"}; a null value
     * leaves its key out, and an entry whose put throws is logged and skipped.
     */
    public static String createExtraInfoString(final Map<String, String> extraInfo) {
        if (extraInfo != null) {
            JSONObject jsonObject = new JSONObject();

            for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jsonObject.toString();
        } else {
            return "";
        }
    }

    /**
     * Called from onCreate; it is expected to set the field through setStateManager.
     */
    protected abstract void initializeStateManager();
}
