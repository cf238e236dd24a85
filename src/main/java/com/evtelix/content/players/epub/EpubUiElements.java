/*
 * Holds a drawable that draws a row of dots across its bounds. Each dot is colored by comparing
 * its position, as a percentage of the width, with a value from 0 to 100.
 */
package com.evtelix.content.players.epub;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class EpubUiElements
{
    /**
     * Dots whose percentage is at or below value use color, and the rest use inactiveColor. The
     * one-color constructor sets value to 100 and makes both colors equal, so every dot is small
     * and the same color.
     */
    public static class DottedDrawable extends Drawable
    {

        private final Paint mPaint = new Paint();
        final int color;
        final int value;
        final int inactiveColor;

        public DottedDrawable( int color, int inactiveColor, int value )
        {
            // Stroke width does not change the filled circles; it only moves the vertical center
            // that draw computes.
            mPaint.setStrokeWidth( 3f );
            this.color = color;
            this.inactiveColor = inactiveColor;
            this.value = value;

        }

        public DottedDrawable( int color )
        {
            mPaint.setStrokeWidth( 3f );
            this.color = color;
            inactiveColor = color;
            value = 100;
        }

        @Override
        protected boolean onLevelChange( int level )
        {
            // Any level change asks for a redraw; draw itself reads value, not the level.
            invalidateSelf();
            return true;
        }

        @Override
        public void draw( Canvas canvas )
        {
            Rect bounds = getBounds();
            final float y = ( bounds.height() - mPaint.getStrokeWidth() ) / 2.0f;
            mPaint.setStyle( Paint.Style.FILL );

            // Dots are placed every 30 px from x = 10: a width of 310 gives ten dots at 10, 40, …,
            // 280, and a width of 10 or less gives none.
            for ( int x = 10; x < bounds.width(); x += 30 )
            {

                // Gives the dot's position as a percentage of the usable width: x = 160 in a width
                // of 310 gives 150 / 300 * 100 = 50.
                float currentValue = ( x - 10f ) / ( bounds.width() - 10f ) * 100f;

                if ( currentValue <= value )
                {
                    mPaint.setColor( color );
                    // Active dots are drawn larger, with radius 6, only when the two colors
                    // differ.
                    if ( color != inactiveColor )
                    {
                        canvas.drawCircle( x, y, 6, mPaint );
                    }
                    else
                    {
                        canvas.drawCircle( x, y, 4, mPaint );
                    }
                }
                else
                {
                    mPaint.setColor( inactiveColor );
                    canvas.drawCircle( x, y, 4, mPaint );
                }
            }
        }

        @Override
        public void setAlpha( int alpha )
        {
            //unused
        }

        @Override
        public void setColorFilter( ColorFilter cf )
        {
            //unused
        }

        @Override
        public int getOpacity()
        {
            return PixelFormat.TRANSLUCENT;
        }
    }

}
