/*
 * Reacts to each page turn reported by the reader engine. It records the current position, resets
 * the thumbnail cache and passes the new page to the UI manager, which updates the seek bar, the
 * page labels and the bookmark button. The seek bar scale depends on the pagination mode: with
 * global pagination it counts pages in the book, and otherwise it is a 0–999 fraction of the whole
 * book. getCurrentPosition returns the last position recorded here.
 */
package com.evtelix.content.players.epub;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.PageInformation;
import com.skytree.epub.PageMovedListener;

public class EpubPageMovedListener extends EpubBaseListener implements PageMovedListener
{
    /**
     * Holds a page index under fixed layout and a fraction of the book otherwise, and stays 0
     * until the first page move.
     */
    private Double currentPosition = 0d;

    public EpubPageMovedListener( EpubUIElementsManager elementsManager, EpubControlDelegate delegate )
    {
        super( delegate, elementsManager );
    }

    @Override
    public void onFailedToMove( boolean isRightToLeft )
    {
        // empty method
    }

    @Override
    public void onChapterLoaded( int chapterIndex )
    {
        // empty method
    }

    @Override
    public void onPageMoved( PageInformation pageInformation )
    {
        if ( nxReflowableControl.isFixedLayout() )
        {
            currentPosition = ( double ) pageInformation.pageIndex;
        }
        else
        {
            currentPosition = pageInformation.pagePositionInBook;
        }
        epubUIElementsManager.getEpubCacheManager().initThumbnail();

        epubUIElementsManager.setCurrentPageInformation( pageInformation );
        double pagePositionInBook = pageInformation.pagePositionInBook;
        // Gives the fraction of the book that one page takes: with 4 chapters of 10 pages it is 1
        // / 4 / 10 = 0.025. The division is done in float, so a zero count gives infinity instead
        // of throwing.
        double pageSize = 1.0f / pageInformation.numberOfChaptersInBook / pageInformation.numberOfPagesInChapter;
        int seekBarProgress;
        if ( nxReflowableControl.isRTL() )
        {
            // Right-to-left adds one page width: position 0.5 gives (0.5 + 0.025) * 999 = 524
            // instead of 499.
            seekBarProgress = ( int ) ( ( pagePositionInBook + pageSize ) * 999.0 );
        }
        else
        {
            seekBarProgress = ( int ) ( pagePositionInBook * 999.0 );
        }

        int bookProgress = pageInformation.pageIndexInBook;
        if ( nxReflowableControl.isGlobalPagination() )
        {
            if ( !nxReflowableControl.isPaging() )
            {
                // The maximum is the last zero-based page index, so the progress can be
                // pageIndexInBook as it is.
                epubUIElementsManager.setMaxSeekBar( pageInformation.numberOfPagesInBook - 1 );
                epubUIElementsManager.setSeekBarProgress( bookProgress );
                epubUIElementsManager.setIndexLabelsText( pageInformation.pageIndexInBook,
                        pageInformation.numberOfPagesInBook );
            }
            else
            {
                // While pagination is still running, -1 is passed in place of both page numbers.
                epubUIElementsManager.setIndexLabelsText( -1, -1 );
            }
        }
        else
        {
            epubUIElementsManager.setSeekBarProgress( seekBarProgress );
            epubUIElementsManager.setIndexLabelsText( pageInformation.pageIndex, pageInformation.numberOfPagesInChapter );
        }

        epubUIElementsManager.checkBookmarkButtonState();

        // The page is marked only after initThumbnail above has reset the cache for this move.
        epubUIElementsManager.getEpubCacheManager().markThumbnail( pageInformation.pageIndex );
    }

    public Double getCurrentPosition()
    {
        return currentPosition;
    }
}
