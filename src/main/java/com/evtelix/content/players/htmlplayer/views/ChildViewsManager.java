/*
 * Keeps a stack of ChildView panels inside one container. The last child added is on top and
 * receives every load, progress and back call. New panels share the web clients, download
 * listener, close listener and user agent given at construction. Closing slides the top panel
 * down; when the animation ends, the panel is destroyed and removed, and the container turns
 * invisible once its final panel goes.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.evtelix.content.R;
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener;

class ChildViewsManager {
    private Context mContext;
    private RelativeLayout childContainer;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private DownloadListener downloadListener;
    private ContentCloseListener contentCloseListener;
    private String userAgent;

    ChildViewsManager(RelativeLayout childContainer, Context context, WebViewClient webViewClient, WebChromeClient webChromeClient, DownloadListener downloadListener, ContentCloseListener contentCloseListener, String userAgent) {
        mContext = context;
        this.childContainer = childContainer;
        this.webChromeClient = webChromeClient;
        this.webViewClient = webViewClient;
        this.downloadListener = downloadListener;
        this.contentCloseListener = contentCloseListener;
        this.userAgent = userAgent;
    }

    /**
     * INVISIBLE, unlike GONE, keeps the container's space in the layout.
     */
    private void showChildContainer(boolean show) {
        childContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    boolean isChildShown() {
        return (childContainer.getChildCount() > 0);
    }

    /**
     * Each call stacks a new full-size panel on top, even when others exist. The container is
     * shown before the user agent is applied to the new panel's web view.
     */
    ChildView createChildView(boolean showNavBar, int topBarHeight) {
        ChildView newChild = new ChildView(mContext, webViewClient, webChromeClient, showNavBar, topBarHeight, downloadListener);
        newChild.setContentCloseListener(contentCloseListener);
        newChild.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        childContainer.addView(newChild);
        showChildContainer(true);
        HtmlContentView.addUserToUserAgent(newChild.getWebView(), userAgent);
        return newChild;
    }

    /**
     * Reuses the top panel when one exists; in that case the nav bar and height arguments are
     * ignored.
     */
    ChildView createChildIfNotExist(boolean showNavBar, int topBarHeight) {
        return isChildShown() ? getLastChildView() : createChildView(showNavBar, topBarHeight);
    }

    void loadRawHtml(String rawHtml) {
        ChildView child = getLastChildView();
        if (null != child) {
            child.loadRawHtml(rawHtml);
        }
    }

    void playUrl(String url, String authHeader) {
        ChildView child = getLastChildView();
        if (null != child) {
            child.playUrl(url, authHeader);
        }
    }

    /**
     * Returns null for an empty or missing container; callers treat null as having nothing to act
     * on.
     */
    private ChildView getLastChildView() {
        if (null == childContainer || childContainer.getChildCount() <= 0) {
            return null;
        } else {
            return (ChildView) childContainer.getChildAt(childContainer.getChildCount() - 1);
        }
    }

    /**
     * The caller's listener is told only when the closed panel was the last one, so with three
     * panels it fires on the third close. With no panel, the animation is loaded but never
     * started, so nothing happens.
     */
    void closeChild(final Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
        final ChildView view = getLastChildView();
        if (view != null) {
            view.startAnimation(animation);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips a panel that was already removed, for instance by destroy, before the
                // animation finished.
                if (view == null || childContainer.indexOfChild(view) < 0) {
                    return;
                }
                if (childContainer.getChildCount() == 1) {
                    showChildContainer(false);
                    listener.onAnimationEnd(animation);
                }
                view.destroy(); //destroy webView
                childContainer.removeView(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Gives an empty string when no panel is open.
     */
    String getLastChildViewUrl() {
        ChildView child = getLastChildView();
        return (child != null) ? child.getWebView().getUrl() : "";
    }

    int getChildCount() {
        return childContainer.getChildCount();
    }

    boolean isLastViewPdf() {
        ChildView child = getLastChildView();
        return (child != null) && (child.isPdf());
    }

    /**
     * Destroys each panel's web view before removing all panels from the container.
     */
    void destroy() {
        if (childContainer.getChildCount() > 0) {
            for (int i = 0; i < childContainer.getChildCount(); i++) {
                ChildView view = (ChildView) childContainer.getChildAt(i);
                view.destroy();
            }
            childContainer.removeAllViews();
        }

    }

    /**
     * Returns true only when no panel exists, leaving the back press to the caller. Otherwise the
     * top panel handles it and false is returned.
     */
    boolean backPressed() {
        ChildView child = getLastChildView();
        if (child != null) {
            child.backPressed();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Returns false when no panel is there to show the progress, so the caller can route it
     * elsewhere.
     */
    boolean setProgress(int prog, boolean shouldLoad) {
        ChildView child = getLastChildView();
        if (child != null) {
            child.setProgress(prog, shouldLoad);
        } else {
            return false;
        }

        return true;
    }
}
