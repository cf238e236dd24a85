/*
 * Seek bar that remembers the thumb drawable it was last given, so callers can read it back
 * through getSeekBarThumb.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {
    private Drawable mThumb;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle){
        super (context, attrs, defStyle);
    }
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // The field is set after the superclass has applied the thumb. getSeekBarThumb returns
        // null until a thumb has passed through this override.
        mThumb = thumb;
    }

    public Drawable getSeekBarThumb() {
        return mThumb;
    }
}
