/*
 * Holds touch listeners for the reader's controls. The one here gives an image button press
 * feedback: on press it beeps and turns the button gray, and on release it restores white.
 */
package com.evtelix.content.players.epub;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;

public class EpubListeners {


    public static class ImageButtonHighlighterOnTouchListener implements View.OnTouchListener{

        final ImageButton button;
        final EpubControlDelegate nxReflowableControl;

        public ImageButtonHighlighterOnTouchListener(ImageButton button, EpubControlDelegate nxReflowableControl){
            this.button = button;
            this.nxReflowableControl = nxReflowableControl;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only down and up are handled. Other actions, such as move or cancel, leave the tint
            // as it is.
            if((event.getAction()==MotionEvent.ACTION_DOWN)) {
                nxReflowableControl.beep(10);
                button.setColorFilter(Color.LTGRAY);
            }
            else if((event.getAction()==MotionEvent.ACTION_UP)) {
                button.setColorFilter(Color.WHITE);
            }
            // Returning false leaves the event unconsumed, so the button's own click handling
            // still runs.
            return false;
        }
    }

}
