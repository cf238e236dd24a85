/*
 * Follows the engine's pagination pass. When the pass starts, boxes are hidden and controls
 * disabled; as each chapter is paged, the completed share of chapters is shown as a percentage;
 * when it finishes, controls are enabled again. The other listener callbacks return empty values
 * or do nothing, so this class gives no paging data back to the engine.
 */
package com.evtelix.content.players.epub;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.ItemRef;
import com.skytree.epub.PagingInformation;
import com.skytree.epub.PagingListener;

import java.util.ArrayList;

public class EpubPagingDelegate extends EpubBaseListener implements PagingListener
{
    public EpubPagingDelegate( EpubControlDelegate delegate,
                               EpubUIElementsManager elementsManager )
    {
        super( delegate, elementsManager );
    }

    @Override
    public void onPagingStarted( int i )
    {
        epubUIElementsManager.hideBoxes();
        epubUIElementsManager.disableControlBeforePagination();
    }

    @Override
    public void onPaged( PagingInformation pagingInformation )
    {
        // Gives the percentage of chapters done, truncated: chapter index 3 of 8 chapters gives 3
        // * 100 / 8 = 37.5, shown as 37.
        int progress =
                ( int ) ( pagingInformation.chapterIndex * 100f / nxReflowableControl.getNumberOfChapters() );
        epubUIElementsManager.changePagingView( progress );
    }

    @Override
    public void onPagingFinished( int i )
    {
        // This is the counterpart of the disable call in onPagingStarted, and it is the only place
        // in this class that enables the controls again.
        epubUIElementsManager.enableControlAfterPagination();
    }

    @Override
    public int getNumberOfPagesForPagingInformation( PagingInformation pagingInformation )
    {
        return ( new PagingInformation() ).numberOfPagesInChapter;
    }

    @Override
    public ArrayList getAnyPagingInformations( int i, int i1 )
    {
        // A new empty list is returned for every range asked for.
        return new ArrayList();
    }

    @Override
    public PagingInformation getPagingInformation( PagingInformation pagingInformation )
    {
        return null;
    }

    @Override
    public String getText( int i1, int i2 )
    {
        return "";
    }

    @Override
    public void onScanFinished( int i )
    {
        // unused
    }

    @Override
    public void onScanStarted( int i )
    {
        // unused
    }

    @Override
    public void onScanned( ItemRef itemRef )
    {
        // unused
    }

    @Override
    public void onTextExtracted( int i, int i1, String s )
    {
        // unused
    }
}
