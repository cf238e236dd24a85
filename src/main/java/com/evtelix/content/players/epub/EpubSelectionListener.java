/*
 * Links text selection in the reader to the menu box. The menu is hidden while a selection starts,
 * changes or is cancelled, and is shown beside the selection once it ends. When the selection
 * ends, it also becomes the control's current highlight, and its text is placed on the system
 * clipboard.
 */
package com.evtelix.content.players.epub;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.Highlight;
import com.skytree.epub.SelectionListener;

public class EpubSelectionListener extends EpubBaseListener implements SelectionListener
{
    /**
     * Used only to get the clipboard service in selectionEnded.
     */
    private Context context;

    public EpubSelectionListener( Context context, EpubControlDelegate delegate,
                                  EpubUIElementsManager elementsManager )
    {
        super( delegate, elementsManager );
        this.context = context;
    }

    @Override
    public void selectionStarted( Highlight highlight, Rect startRect, Rect endRect )
    {
        epubUIElementsManager.hideMenuBox();
    }

    @Override
    public void selectionChanged( Highlight highlight, Rect startRect, Rect endRect )
    {
        epubUIElementsManager.hideMenuBox();
    }

    @Override
    public void selectionEnded( Highlight highlight, Rect startRect, Rect endRect )
    {
        nxReflowableControl.setCurrentHighlight( highlight );
        // Applies the control's current color again after the new highlight is stored, so the
        // setter runs with that highlight in place.
        nxReflowableControl.setCurrentColor( nxReflowableControl.getCurrentColor() );
        epubUIElementsManager.showMenuBox( startRect, endRect );
        // copy the selected text to the clipboard
        ClipboardManager cm = ( ClipboardManager ) context.getSystemService( Context.
                CLIPBOARD_SERVICE );
        cm.setText( highlight.text );

    }

    @Override
    public void selectionCancelled()
    {
        epubUIElementsManager.hideMenuBox();
    }
}
