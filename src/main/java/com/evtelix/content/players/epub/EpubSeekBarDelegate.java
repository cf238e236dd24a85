/*
 * Turns drags on the book seek bar into navigation. Starting a drag shows a seek box, each
 * progress change previews the target page in that box, and releasing jumps the reader to that
 * page and hides the box. Only the seek bar with id 999 is handled, and events from any other seek
 * bar are ignored. Progress is a page index in the book under global pagination, and otherwise a
 * value on a 0–999 scale of the whole book, the same scales EpubPageMovedListener uses when it
 * sets the bar.
 */
package com.evtelix.content.players.epub;

import android.widget.SeekBar;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.PageInformation;

public class EpubSeekBarDelegate extends EpubBaseListener implements SeekBar.OnSeekBarChangeListener
{
    public EpubSeekBarDelegate( EpubUIElementsManager elementsManager,
                                EpubControlDelegate delegate )
    {
        super( delegate, elementsManager );
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar )
    {
        int progress = seekBar.getProgress();
        if ( seekBar.getId() == 999 )
        {
            // Playback is stopped before the jump.
            nxReflowableControl.stopPlaying();
            if ( nxReflowableControl.isGlobalPagination() )
            {
                double pagePositionInBook =
                        nxReflowableControl.getPagePositionInBookByPageIndexInBook( progress );
                nxReflowableControl.gotoPageByPagePositionInBook( pagePositionInBook );
            }
            else
            {
                // Maps the 0–999 scale back to a fraction of the book: progress 500 gives 500 /
                // 999.0, about 0.5005, and 999 gives 1.0.
                nxReflowableControl.gotoPageByPagePositionInBook(
                        progress / 999.0 );
            }

            epubUIElementsManager.hideSeekBox();
        }
    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar )
    {
        if ( seekBar.getId() == 999 )
        {
            epubUIElementsManager.showSeekBox();
        }
    }

    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean b )
    {
        // The fromUser flag is not checked, so progress that is set from code also moves the seek
        // box.
        if ( seekBar.getId() == 999 )
        {
            PageInformation pageInformation;
            if ( nxReflowableControl.isGlobalPagination() )
            {
                double pagePositionInBook =
                        nxReflowableControl.getPagePositionInBookByPageIndexInBook( progress );
                pageInformation = nxReflowableControl.getPageInformation( pagePositionInBook );
            }
            else
            {
                double position = progress / 999.0;
                pageInformation = nxReflowableControl.getPageInformation( position );
            }
            // If no page information is found for the position, the seek box stays where it is.
            if ( pageInformation != null )
            {
                epubUIElementsManager.moveSeekBox( pageInformation );
            }
        }
    }


}
