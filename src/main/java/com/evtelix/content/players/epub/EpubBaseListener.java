/*
 * Base for the reader's event listeners. It holds the UI elements manager and one control
 * delegate, which subclasses reach under two field names.
 */
package com.evtelix.content.players.epub;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;

public abstract class EpubBaseListener {

    protected final ProgressFeedback progressListener;   //Do not use in child
    protected final EpubUIElementsManager epubUIElementsManager;
    protected final EpubControlDelegate nxReflowableControl;

    public EpubBaseListener(EpubControlDelegate listener,
                            EpubUIElementsManager epubUIElementsManager){
        this.progressListener = listener;
        this.epubUIElementsManager = epubUIElementsManager;
        // The same delegate object is stored both as progress feedback and as the reflowable
        // control.
        this.nxReflowableControl = listener;
    }

}
