/*
 * Connects the EPUB view's highlight events to the cache manager and the UI. Inserts, updates and
 * deletes go to EpubCacheManager, which caches them and writes them through. Chapter highlight
 * requests are served from its cache, falling back to storage on a miss. Hits on highlights or
 * note icons make that highlight and its color current on the control delegate and open the
 * matching box. The class also draws highlight markers, tinted note icons and the two-ended
 * selection caret.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.evtelix.content.R;
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.Caret;
import com.skytree.epub.Highlight;
import com.skytree.epub.HighlightListener;
import com.skytree.epub.Highlights;

public class EpubHighlightDelegate extends EpubBaseListener implements HighlightListener {

    private final EpubCacheManager epubCacheManager;

    private final Context context;

    /**
     * Shadows the base field of the same name. Both refer to the manager passed in.
     */
    private final EpubUIElementsManager epubUIElementsManager;

    public EpubHighlightDelegate(Context context,
                                 EpubUIElementsManager epubUIElementsManager,
                                 EpubControlDelegate listener){
        super(listener, epubUIElementsManager);
        this.context = context;
        this.epubUIElementsManager = epubUIElementsManager;
        // The cache manager comes from the delegate, so listeners built on one delegate share its
        // caches.
        this.epubCacheManager = listener.getEpubCacheManager();
    }

    @Override
    public void onHighlightDeleted(Highlight highlight) {
        epubCacheManager.deleteFromHighlightsCache(highlight);
    }

    @Override
    public void onHighlightInserted(Highlight highlight) {
        // Page positions are zeroed before caching and storage. They play no part in
        // compareHighlights matching.
        highlight.pagePositionInBook = 0;
        highlight.pagePositionInChapter = 0;
        epubCacheManager.insertToHighlightsCache(highlight);
    }

    @Override
    public void onHighlightUpdated(Highlight highlight) {
        // The code field is cleared along with the page positions. Cache matching uses chapter,
        // indices, offsets and date, so none of these fields affect which cached entry is updated.
        highlight.code = 0;
        highlight.pagePositionInBook = 0;
        highlight.pagePositionInChapter = 0;
        epubCacheManager.updateHighlightsCache(highlight);
    }

    @Override
    public void onHighlightHit(Highlight highlight, int x, int y, Rect rt1, Rect rt2) {
        // The highlight and its color are made current on the delegate before the box opens at the
        // two supplied rectangles.
        nxReflowableControl.setCurrentHighlight(highlight);
        nxReflowableControl.setCurrentColor(highlight.color);
        epubUIElementsManager.showHighlightBox(rt1, rt2, highlight);
    }

    @Override
    public Highlights getHighlightsForChapter(int chapterIndex) {
        Highlights highlights;
        // A miss reads the chapter from storage and caches it, which can evict the oldest of five
        // chapters.
        if (!epubCacheManager.isHighlightsCached(chapterIndex))
            highlights = epubCacheManager.getHighlightsFromDB(chapterIndex);
        else
            highlights = epubCacheManager.getHighlights(chapterIndex);

        return highlights;
    }

    @Override
    public Bitmap getNoteIconBitmapForColor(int color, int chapterIndex) {
        // The bitmap must be mutable because the Canvas draws into it. Constructing a Canvas on an
        // immutable bitmap throws.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        Bitmap bmp0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.epub_memo, opt);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bmp0);
        // MULTIPLY tints the icon by the highlight color, and drawing the bitmap onto itself
        // applies the tint in place. A fresh bitmap is decoded on each call, and chapterIndex is
        // not used.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(bmp0, 0, 0, paint);
        return bmp0;
    }

    @Override
    public void onNoteIconHit(Highlight highlight) {

        // A hit while boxes are open only closes them. Otherwise the highlight is written through
        // the cache and made current, and the note box opens unless isPaging reports true.
        if (epubUIElementsManager.isBoxesShown()) {
            epubUIElementsManager.hideBoxes();
        } else{
            epubCacheManager.updateHighlightsCache(highlight);
            nxReflowableControl.setCurrentHighlight(highlight);
            nxReflowableControl.setCurrentColor(highlight.color);
            if (!nxReflowableControl.isPaging())
            {
                epubUIElementsManager.showNoteBox();
            }
        }
    }

    @Override
    public Rect getNoteIconRect(int color, int index) {
        // Fixed 32 by 32 size, scaled by EpubUtils.ps, whatever the color or index.
        return new Rect(0, 0, (int) EpubUtils.ps(context,32f), (int) EpubUtils.ps(context,32f));
    }

    @Override
    public void onDrawHighlightRect(Canvas canvas, Highlight highlight, Rect rect) {
        BitmapDrawable bd = EpubUtils.getMarkerForColor(context, highlight.color);
        bd.setBounds(rect);
        bd.draw(canvas);
    }

    @Override
    public void onDrawCaret(Canvas canvas, Caret caret) {
        if (caret == null)
            return;

        Paint p = new Paint();
        p.setColor(nxReflowableControl.getSelectorColor());
        p.setStrokeWidth(2.0f);
        int x = 0;
        // In left-to-right text the first caret sits at the left edge of its box and the second at
        // the right edge; right-to-left reverses this. For example, with x 100 and width 10, LTR
        // gives 100 for the first and 110 for the second, and RTL gives 110 and 100.
        if (!nxReflowableControl.isRTL()){
            if (caret.isFirst)	x = caret.x;
            else x = caret.x + caret.width;
        } else {
            if (caret.isFirst)	x = caret.x + caret.width;
            else x = caret.x;
        }
        // The line reaches 0.7 of the caret height above and below its y.
        canvas.drawLine(x,caret.y-caret.height*0.7f,x,caret.y+caret.height*0.7f,p);
        p.setColor(Color.LTGRAY);
        p.setStyle(Paint.Style.FILL);
        // Each end gets a knob of three stacked circles: gray at radius 7, white at 6, and colored
        // at 5.
        canvas.drawCircle(x, caret.y - caret.height * 0.7f, 7f,p);
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, caret.y - caret.height * 0.7f, 6f,p);
        if (caret.isFirst)
        {
            // The top knob is red on the first caret and black on the second; the bottom knob
            // below uses the opposite pairing.
            p.setColor(Color.RED);
        }
        else
        {
            p.setColor(Color.BLACK);
        }
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, caret.y - caret.height * 0.7f, 5f,p);
        p.setColor(Color.LTGRAY);
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, caret.y + caret.height * 0.7f, 7f,p);
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, caret.y + caret.height * 0.7f, 6f,p);
        if (caret.isFirst)
        {
            p.setColor(Color.BLACK);
        }
        else
        {
            p.setColor(Color.RED);
        }
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, caret.y + caret.height * 0.7f, 5f,p);
    }

}
