/*
 * Maps reader engine states to the progress indicator: loading and busy show it, normal hides it
 * and refreshes the title, and rotating leaves it as it is.
 */
package com.evtelix.content.players.epub;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.State;
import com.skytree.epub.StateListener;

public class EpubStateListener extends EpubBaseListener implements StateListener
{

    public EpubStateListener( EpubUIElementsManager elementsManager, EpubControlDelegate delegate )
    {
        super( delegate, elementsManager );
    }

    @Override
    public void onStateChanged( State state )
    {
        // A state that matches none of the branches changes nothing, so an indicator shown earlier
        // stays visible until NORMAL arrives.
        if ( state == State.LOADING )
        {
            progressListener.showProgress();
        }
        else if ( state == State.ROTATING )
        {
            // nothing to do while rotating
        }
        else if ( state == State.BUSY )
        {
            progressListener.showProgress();
        }
        else if ( state == State.NORMAL )
        {
            progressListener.hideProgress();
            nxReflowableControl.updateTitle();
        }
    }
}
