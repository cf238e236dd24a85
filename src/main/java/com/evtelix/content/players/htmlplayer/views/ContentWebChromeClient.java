/*
 * Handles page-facing browser events for the content web views: JavaScript dialogs, progress, new
 * windows, console output and fullscreen video. Subclasses supply what it delegates: a child panel
 * for each new window, per-URL progress reporting, and swapping between the main web view and a
 * fullscreen custom view. Only one JavaScript dialog is kept at a time; opening another first
 * presses OK on any that is still showing. While a fullscreen view is up, allowBackPressed returns
 * false until onHideCustomView restores the main web view.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;

public abstract class ContentWebChromeClient extends WebChromeClient {
    private static final String LOG_TAG = "ContentWebChromeClient";
    /**
     * Non-null exactly while a fullscreen view is shown; allowBackPressed and onHideCustomView
     * depend on it.
     */
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    /**
     * The last dialog shown for an alert, prompt or confirm.
     */
    private AlertDialog onJsDialog;

    /**
     * Shows a non-cancelable dialog that confirms on OK. If the context is null or its activity is
     * finishing, the alert is confirmed at once, so the page script is not left waiting. Returning
     * true tells the web view the alert was handled.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
        dismissAlertDialog();
        Context context = view.getContext();
        if(context != null && !((Activity)context).isFinishing()) {
            onJsDialog = new AlertDialog.Builder(context, R.style.ContentDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setCancelable(false)
                .create();
            onJsDialog.show();
        } else {
            result.confirm();
        }

        return true;
    };

    public abstract void updateProgress(String url, int progress);

    /**
     * Progress is reported only once the view has a URL; earlier callbacks without one are
     * dropped.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        String url = view.getUrl();
        if (!TextUtils.isEmpty(url)) {
            updateProgress(url, progress);
        }

        super.onProgressChanged(view, progress);
    }

    /**
     * OK returns the text in the field, which starts filled with the page's default value; Cancel
     * cancels the prompt.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result)
    {
        dismissAlertDialog();
        final EditText input = new EditText(view.getContext());
        input.setText(defaultValue);
        onJsDialog = new AlertDialog.Builder(view.getContext(), R.style.ContentDialogTheme)
            .setMessage(message)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.confirm(input.getText().toString());
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.cancel();
                }
            })
            .create();
        onJsDialog.show();
        return true;

    };

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
    {
        dismissAlertDialog();
        onJsDialog = new AlertDialog.Builder(view.getContext(), R.style.ContentDialogTheme)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.confirm();
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.cancel();
                }
            })
            .create();
        onJsDialog.show();
        return true;
    };

    /**
     * Confirms page-unload prompts without asking, so the page can always navigate away.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result)
    {
        result.confirm();
        return true;
    };

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    public abstract ChildView createNewView();

    /**
     * Opens a page's new window in a fresh child panel: the panel's web view is handed back
     * through the transport message, and then the panel slides up. Returning false when no panel
     * is created lets the web view drop the window request.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        ChildView newChild = createNewView();
        if (null == newChild) {
            return false;
        }
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newChild.getWebView());
        resultMsg.sendToTarget();
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up);
        newChild.startAnimation(animation);
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks the message as handled here.
        Logger.d(LOG_TAG, consoleMessage.message() + " at line" + consoleMessage.lineNumber());
        return true;
    }

    /**
     * A FrameLayout is shown fullscreen when its focused child is a video, surface or texture
     * view, or when its first-child chain ends in a non-FrameLayout. Anything else is hidden again
     * right away through the callback.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (view instanceof FrameLayout) {
            View currentView = ((FrameLayout) view).getFocusedChild();
            if (currentView instanceof VideoView || currentView instanceof SurfaceView || currentView instanceof TextureView) {
                showFullScreenVideoView(view, callback);
                return;
            } else if (findFirstNotFragmetnView(currentView)) {
                showFullScreenVideoView(view, callback);
                return;
            }
        }
        callback.onCustomViewHidden();
        super.onShowCustomView(view, callback);
    }

    /**
     * Walks first children down through nested FrameLayouts, returning true at the first
     * non-FrameLayout and false at an empty FrameLayout. For example, a FrameLayout holding a
     * FrameLayout that holds a surface gives true.
     */
    private boolean findFirstNotFragmetnView(View view) {
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            if (frameLayout.getChildCount() > 0) {
                return findFirstNotFragmetnView(frameLayout.getChildAt(0));
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private void showFullScreenVideoView(View view, CustomViewCallback callback) {
        mCustomViewCallback = callback;
        mCustomView = view;
        showMainWebView(false);
        showCustomView(view);
    }

    public abstract void hideCustomView(View view);

    public abstract void showMainWebView(boolean show);

    public abstract void showCustomView(View view);

    /**
     * Does nothing when no fullscreen view is up. Otherwise it hides and forgets that view, tells
     * the subclass and the web view, and then shows the main web view again.
     */
    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mCustomView.setVisibility(View.GONE);
        mCustomView = null;
        hideCustomView(null);
        mCustomViewCallback.onCustomViewHidden();
        showMainWebView(true);
    }

    /**
     * Pressing OK instead of dismissing resolves the pending JavaScript result, so the page's
     * script continues as if confirmed.
     */
    void dismissAlertDialog() {
        if(onJsDialog != null && onJsDialog.isShowing()) {
            onJsDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    boolean allowBackPressed() {
        return mCustomView == null;
    }
}
