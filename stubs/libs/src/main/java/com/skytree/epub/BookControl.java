/*
 * Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls. The engine is a
 * renderer and is not rebuilt: this plain view opens the book it is given (BookReader), cuts each
 * chapter's plain text into pages of PAGE_CHARS characters, draws the current page's text, turns pages
 * on taps at its sides, searches the chapter texts, keeps the highlights the code adds, and tells the
 * registered listeners, with values computed from the book. No layout engine, scripts, media overlays
 * or page animations. The book opens when the view is attached to a window, after the caller has given
 * it its path, listeners and start position. The licence key is kept as given and checked by nothing.
 * The common part of ReflowableControl and FixedControl.
 */
package com.skytree.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every move goes through show, which clamps the page, drops the selection, reloads highlights
 * from the HighlightListener on a chapter change, and reports onPageMoved; this covers open, taps,
 * flings, and the goto methods. Page counts come from character counts alone: pagesIn rounds a
 * chapter's length up to whole pages of charsPerPage, so positions never depend on the view's
 * size. lines() wraps the current page again with Paint.breakText on each draw and hit test.
 * Search keeps its place in searchKey, searchChapter and numberOfSearched, one chapter per
 * searchMore call.
 */
public abstract class BookControl extends FrameLayout {
    static final int PAGE_CHARS = 1000;

    Book book;
    private String bookPath;
    private String bookName;
    private boolean opened;
    String licenseKey;
    ContentListener contentListener;
    int chapterIndex = -1;
    int pageIndex;
    boolean rtl;
    private boolean hidden;
    boolean paging;
    boolean globalPagination;
    private boolean swipeEnabled = true;
    private float navigationAreaWidthRatio = 0.2f;

    StateListener stateListener;
    PageMovedListener pageMovedListener;
    SearchListener searchListener;
    SelectionListener selectionListener;
    ClickListener clickListener;
    HighlightListener highlightListener;
    PagingListener pagingListener;

    private final List<Highlight> highlights = new ArrayList<>();
    private Highlight selection;
    private int selectorColor = 0x6633B5E5;
    private String searchKey;
    private int searchChapter;
    private int numberOfSearched;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int backgroundColor = Color.WHITE;
    private float lineSpacing = 1.3f;
    private double horizontalGapRatio = 0.05;
    private double verticalGapRatio = 0.05;
    private final GestureDetector gestures;

    BookControl(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap((int) e.getX(), (int) e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select((int) e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                if (velocityX < 0 != rtl) nextPage(); else previousPage();
                return true;
            }
        });
    }

    // ---- the book

    public void setBookPath(String path) {
        bookPath = path;
        book = null;
        opened = false;
    }

    public void setBookName(String name) { bookName = name; }
    public String getBookName() { return bookName; }
    public void setContentListener(ContentListener listener) { contentListener = listener; }
    public void setContentProvider(ContentProvider provider) { }
    public void setLicenseKey(String key) { licenseKey = key; }

    /** The book, read on first use; null before a path is set or when it can't be read. */
    public Book getBook() {
        if (book == null && bookPath != null) {
            File file = new File(bookPath);
            try {
                book = BookReader.read(file.getParent(), file.getName(), contentListener);
            } catch (Exception e) {
                Log.e("BookControl", "cannot open " + bookPath, e);
                bookPath = null;
            }
        }
        return book;
    }

    /** The book loads after the view is attached, as an engine's page loads: the caller's own set-up comes first. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::open);
    }

    private void open() {
        if (opened || bookPath == null) return;
        opened = true;
        if (stateListener != null) stateListener.onStateChanged(State.LOADING);
        if (getBook() != null) {
            if (globalPagination) paginate();
            int[] start = startPage();
            show(start[0], start[1]);
        }
        if (stateListener != null) stateListener.onStateChanged(State.NORMAL);
    }

    /** The chapter and page to open at. */
    abstract int[] startPage();

    int chapterCount() {
        return book == null ? 0 : book.texts.size();
    }

    String chapterText(int chapter) {
        return book.texts.get(chapter);
    }

    int charsPerPage() {
        return PAGE_CHARS;
    }

    int pagesIn(int chapter) {
        return (int) Math.max(1, (chapterText(chapter).length() + (long) charsPerPage() - 1) / charsPerPage());
    }

    int pageOf(int chapter, int offset) {
        return Math.max(0, Math.min(pagesIn(chapter) - 1, offset / charsPerPage()));
    }

    private void paginate() {
        paging = true;
        if (pagingListener != null) pagingListener.onPagingStarted(0);
        for (int c = 0; c < chapterCount(); c++) {
            PagingInformation information = new PagingInformation();
            information.chapterIndex = c;
            information.numberOfPagesInChapter = pagesIn(c);
            if (pagingListener != null) pagingListener.onPaged(information);
        }
        paging = false;
        if (pagingListener != null) pagingListener.onPagingFinished(0);
    }

    // ---- positions

    /** What the page (chapter, page) is: positions are (chapter + page / pages) / chapters. */
    PageInformation information(int chapter, int page) {
        PageInformation information = new PageInformation();
        int chapters = Math.max(1, chapterCount());
        information.chapterIndex = chapter;
        information.pageIndex = page;
        information.numberOfChaptersInBook = chapterCount();
        information.numberOfPagesInChapter = book == null ? 0 : pagesIn(chapter);
        information.pagePositionInChapter = book == null ? 0 : (double) page / pagesIn(chapter);
        information.pagePositionInBook = (chapter + information.pagePositionInChapter) / chapters;
        for (int c = 0; c < chapterCount(); c++) {
            if (c < chapter) information.pageIndexInBook += pagesIn(c);
            information.numberOfPagesInBook += pagesIn(c);
        }
        information.pageIndexInBook += page;
        information.chapterTitle = book == null ? null : book.getChapterTitle(chapter);
        return information;
    }

    /** The chapter and page at a position in the book. */
    int[] pageAt(double position) {
        int chapters = chapterCount();
        if (chapters == 0) return new int[]{0, 0};
        double scaled = Math.max(0, Math.min(position, 1)) * chapters;
        int chapter = Math.min(chapters - 1, (int) scaled);
        return new int[]{chapter, Math.min(pagesIn(chapter) - 1, (int) ((scaled - chapter) * pagesIn(chapter) + 1e-9))};
    }

    public PageInformation getPageInformation() {
        return book == null || chapterIndex < 0 ? null : information(chapterIndex, pageIndex);
    }

    public PageInformation getPageInformation(double pagePositionInBook) {
        int[] page = pageAt(pagePositionInBook);
        return information(page[0], page[1]);
    }

    public double getPagePositionInBookByPageIndexInBook(int pageIndexInBook) {
        for (int c = 0, first = 0; c < chapterCount(); first += pagesIn(c), c++) {
            if (pageIndexInBook < first + pagesIn(c)) return information(c, Math.max(0, pageIndexInBook - first)).pagePositionInBook;
        }
        return 1;
    }

    public int getChapterIndex() { return Math.max(0, chapterIndex); }
    public int getNumberOfChapters() { return chapterCount(); }
    public int getNumberOfChaptersInBook() { return chapterCount(); }
    public int getPageIndexInChapter() { return pageIndex; }
    public int getNumberOfPagesInChapter() { return chapterIndex < 0 ? 0 : pagesIn(chapterIndex); }
    public int getPageIndexInBook() { return chapterIndex < 0 ? 0 : information(chapterIndex, pageIndex).pageIndexInBook; }
    public int getNumberOfPagesInBook() { return information(0, 0).numberOfPagesInBook; }
    public String getChapterTitle(int chapter) { return getBook() == null ? "" : book.getChapterTitle(chapter); }
    public NavPoints getNavPoints() { return getBook() == null ? new NavPoints() : book.navPoints; }
    public boolean isPaging() { return paging; }
    public boolean isDoublePaged() { return false; }
    public boolean isMediaOverlayAvailable() { return book != null && book.mediaOverlay; }
    public int getRealHeight() { return getHeight(); }
    public int getSelectorColor() { return selectorColor; }
    public boolean isRTL() { return rtl; }
    public void setRTL(boolean rtl) { this.rtl = rtl; }
    public boolean isGlobalPagination() { return globalPagination; }
    public void setGlobalPagination(boolean global) { globalPagination = global; }

    // ---- moving

    /** Shows a page and tells the listeners; a chapter that is new to the view loads its highlights. */
    void show(int chapter, int page) {
        if (getBook() == null || chapter < 0 || chapter >= chapterCount()) return;
        boolean newChapter = chapter != chapterIndex;
        chapterIndex = chapter;
        pageIndex = Math.max(0, Math.min(page, pagesIn(chapter) - 1));
        selection = null;
        if (newChapter) {
            highlights.clear();
            Highlights stored = highlightListener == null ? null : highlightListener.getHighlightsForChapter(chapter);
            for (int i = 0; stored != null && i < stored.getSize(); i++) highlights.add(stored.getHighlight(i));
            if (pageMovedListener != null) pageMovedListener.onChapterLoaded(chapter);
        }
        if (pageMovedListener != null) pageMovedListener.onPageMoved(getPageInformation());
        invalidate();
    }

    void nextPage() {
        if (chapterIndex < 0) return;
        if (pageIndex + 1 < pagesIn(chapterIndex)) show(chapterIndex, pageIndex + 1);
        else if (chapterIndex + 1 < chapterCount()) show(chapterIndex + 1, 0);
        else if (pageMovedListener != null) pageMovedListener.onFailedToMove(rtl);
    }

    void previousPage() {
        if (chapterIndex < 0) return;
        if (pageIndex > 0) show(chapterIndex, pageIndex - 1);
        else if (chapterIndex > 0) show(chapterIndex - 1, pagesIn(chapterIndex - 1) - 1);
        else if (pageMovedListener != null) pageMovedListener.onFailedToMove(rtl);
    }

    public void gotoPageByPagePositionInBook(double position) {
        int[] page = pageAt(position);
        show(page[0], page[1]);
    }

    public void gotoPageByNavPoint(NavPoint navPoint) {
        if (navPoint != null) show(navPoint.chapterIndex, 0);
    }

    public void gotoPageByHighlight(Highlight highlight) {
        if (highlight != null) show(highlight.chapterIndex, pageOf(highlight.chapterIndex, highlight.startOffset));
    }

    public void gotoPageBySearchResult(SearchResult result, int color) {
        if (result != null) show(result.chapterIndex, pageOf(result.chapterIndex, Math.max(0, result.offset)));
    }

    private void tap(int x, int y) {
        float side = getWidth() * navigationAreaWidthRatio;
        if (x < side) {
            if (rtl) nextPage(); else previousPage();
        } else if (x > getWidth() - side) {
            if (rtl) previousPage(); else nextPage();
        } else {
            for (Highlight highlight : highlights) {
                Rect start = getStartRect(highlight), end = getEndRect(highlight);
                if (onPage(highlight) && y >= start.top && y <= end.bottom) {
                    if (highlightListener != null) highlightListener.onHighlightHit(highlight, x, y, start, end);
                    return;
                }
            }
            if (clickListener != null) clickListener.onClick(x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---- search: chapter by chapter; the listener asks for the next chapter with searchMore()

    public void searchKey(String key) {
        searchKey = key == null || key.isEmpty() ? null : key.toLowerCase(Locale.ROOT);
        searchChapter = 0;
        numberOfSearched = 0;
        searchMore();
    }

    public void searchMore() {
        if (searchKey == null || getBook() == null) return;
        SearchResult end = new SearchResult();
        end.numberOfSearched = numberOfSearched;
        if (searchChapter >= chapterCount()) {
            end.chapterIndex = chapterCount() - 1;
            searchKey = null;
            if (searchListener != null) searchListener.onSearchFinished(end);
            return;
        }
        int chapter = searchChapter++;
        String text = chapterText(chapter);
        String lower = text.toLowerCase(Locale.ROOT);
        for (int at = lower.indexOf(searchKey); at >= 0; at = lower.indexOf(searchKey, at + searchKey.length())) {
            SearchResult hit = new SearchResult();
            hit.chapterIndex = chapter;
            hit.chapterTitle = book.getChapterTitle(chapter);
            hit.offset = at;
            hit.text = text.substring(Math.max(0, at - 40), Math.min(text.length(), at + searchKey.length() + 40)).replace('\n', ' ');
            hit.numberOfSearched = ++numberOfSearched;
            hit.numberOfSearchedInChapter = ++end.numberOfSearchedInChapter;
            if (searchListener != null) searchListener.onKeySearched(hit);
        }
        end.chapterIndex = chapter;
        end.chapterTitle = book.getChapterTitle(chapter);
        end.numberOfSearched = numberOfSearched;
        if (searchListener != null) searchListener.onSearchFinishedForChapter(end);
    }

    public void pauseSearch() {
        // the search waits for searchMore() after each chapter anyway
    }

    public void stopSearch() {
        searchKey = null;
    }

    // ---- selection and highlights (offsets in the chapter text)

    /** A long press selects the line under it. */
    private void select(int y) {
        for (int[] line : lines()) {
            if (y >= line[2] && y < line[3] && line[1] > line[0]) {
                selection = new Highlight();
                selection.chapterIndex = chapterIndex;
                selection.startOffset = line[0];
                selection.endOffset = line[1];
                selection.text = chapterText(chapterIndex).substring(line[0], line[1]);
                PageInformation information = getPageInformation();
                selection.pagePositionInChapter = information.pagePositionInChapter;
                selection.pagePositionInBook = information.pagePositionInBook;
                invalidate();
                if (selectionListener != null) {
                    selectionListener.selectionStarted(selection, getStartRect(selection), getEndRect(selection));
                    selectionListener.selectionEnded(selection, getStartRect(selection), getEndRect(selection));
                }
                return;
            }
        }
    }

    /** Makes the selection a highlight of that colour and tells the HighlightListener. */
    public void markSelection(int color, String style) {
        if (selection == null) return;
        Highlight highlight = selection;
        selection = null;
        highlight.color = color;
        highlights.add(highlight);
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightInserted(highlight);
    }

    public void makeSelectionHighlight(int color, String style) {
        markSelection(color, style);
    }

    public void deleteHighlight(Highlight highlight) {
        for (int i = highlights.size() - 1; i >= 0; i--) {
            Highlight h = highlights.get(i);
            if (h == highlight || (h.chapterIndex == highlight.chapterIndex && h.startOffset == highlight.startOffset && h.endOffset == highlight.endOffset)) {
                highlights.remove(i);
            }
        }
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightDeleted(highlight);
    }

    public void changeHighlightColor(Highlight highlight, int color) {
        highlight.color = color;
        invalidate();
        if (highlightListener != null) highlightListener.onHighlightUpdated(highlight);
    }

    public void changeHighlightNote(Highlight highlight, String note) {
        highlight.note = note;
        highlight.isNote = note != null && !note.isEmpty();
        if (highlightListener != null) highlightListener.onHighlightUpdated(highlight);
    }

    private boolean onPage(Highlight highlight) {
        return highlight.chapterIndex == chapterIndex && pageOf(chapterIndex, highlight.startOffset) <= pageIndex
                && pageOf(chapterIndex, Math.max(highlight.startOffset, highlight.endOffset - 1)) >= pageIndex;
    }

    /** Where the highlight starts (or ends) on this page's text; the page's first (or last) line when elsewhere. */
    public Rect getStartRect(Highlight highlight) {
        return rectAt(highlight.startOffset, true);
    }

    public Rect getEndRect(Highlight highlight) {
        return rectAt(highlight.endOffset, false);
    }

    private Rect rectAt(int offset, boolean start) {
        List<int[]> lines = lines();
        if (lines.isEmpty()) return new Rect(0, 0, getWidth(), getHeight());
        int[] line = lines.get(start ? 0 : lines.size() - 1);
        for (int[] l : lines) {
            if (offset >= l[0] && offset <= l[1]) {
                line = l;
                break;
            }
        }
        int x = left() + (int) paint.measureText(chapterText(chapterIndex), line[0], Math.max(line[0], Math.min(offset, line[1])));
        return new Rect(x, line[2], start ? x + 1 : x, line[3]);
    }

    // ---- drawing: the page's text, line by line

    private int left() {
        return (int) (getWidth() * horizontalGapRatio);
    }

    /** The lines of the current page: {start, end, top, bottom}, offsets in the chapter text. */
    List<int[]> lines() {
        List<int[]> lines = new ArrayList<>();
        if (book == null || chapterIndex < 0) return lines;
        String text = chapterText(chapterIndex);
        int from = (int) Math.min(text.length(), (long) pageIndex * charsPerPage());
        int to = (int) Math.min(text.length(), (long) (pageIndex + 1) * charsPerPage());
        float width = Math.max(1, (getWidth() > 0 ? getWidth() : 480) - 2 * left());
        int height = (int) (paint.getTextSize() * lineSpacing);
        int top = (int) (getHeight() * verticalGapRatio);
        while (from < to) {
            int newline = text.indexOf('\n', from);
            int end = newline >= 0 && newline < to ? newline : to;
            int count = Math.max(1, Math.min(end - from, paint.breakText(text, from, end, true, width, null)));
            lines.add(new int[]{from, from + count, top, top + height});
            top += height;
            from += count;
            if (from == newline) from++;
        }
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        if (hidden || book == null || chapterIndex < 0) return;
        String text = chapterText(chapterIndex);
        Paint marker = new Paint();
        for (int[] line : lines()) {
            for (Highlight highlight : highlights) {
                if (highlight.chapterIndex == chapterIndex && highlight.startOffset < line[1] && highlight.endOffset > line[0]) {
                    Rect rect = new Rect(rectAt(Math.max(line[0], highlight.startOffset), true).left, line[2],
                            rectAt(Math.min(line[1], highlight.endOffset), false).left, line[3]);
                    marker.setColor(highlight.color | 0xFF000000);
                    marker.setAlpha(90);
                    canvas.drawRect(rect, marker);
                }
            }
            canvas.drawText(text, line[0], line[1], left(), line[3] - paint.descent(), paint);
        }
    }

    public void repaint() { invalidate(); }
    public void repaintAll() { invalidate(); }
    public void hidePages() { hidden = true; invalidate(); }
    public void showPages() { hidden = false; invalidate(); }
    public void changeBackgroundColor(int color) { backgroundColor = color; invalidate(); }
    public void setForegroundColor(int color) { paint.setColor(color); invalidate(); }
    public void setLineSpacing(int percent) { lineSpacing = percent > 0 ? percent / 100f : 1.3f; }
    public void setHorizontalGapRatio(double ratio) { horizontalGapRatio = ratio; }
    public void setVerticalGapRatio(double ratio) { verticalGapRatio = ratio; }
    public float getNavigationAreaWidthRatio() { return navigationAreaWidthRatio; }
    public void setNavigationAreaWidthRatio(float ratio) { navigationAreaWidthRatio = ratio; }
    public boolean isSwipeEnabled() { return swipeEnabled; }
    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    /** A font family name or a font file, and a size in sp. */
    public void setFont(String font, int size) {
        if (font != null) paint.setTypeface(new File(font).isFile() ? Typeface.createFromFile(font) : Typeface.create(font, Typeface.NORMAL));
        if (size > 0) paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void changeFont(String font, int size) { setFont(font, size); }

    // ---- listeners

    public void setStateListener(StateListener listener) { stateListener = listener; }
    public void setPageMovedListener(PageMovedListener listener) { pageMovedListener = listener; }
    public void setSearchListener(SearchListener listener) { searchListener = listener; }
    public void setSelectionListener(SelectionListener listener) { selectionListener = listener; }
    public void setClickListener(ClickListener listener) { clickListener = listener; }
    public void setHighlightListener(HighlightListener listener) { highlightListener = listener; }
    public void setPagingListener(PagingListener listener) { pagingListener = listener; }

    // ---- settings of the engine's renderer, which the stand-in has no use for

    public void setPagesStackImage(Bitmap image) { }
    public void setPagesCenterImage(Bitmap image) { }
    public void setCurlQuality(double quality) { }
    public void setRotationLocked(boolean locked) { }
    public void setImmersiveMode(boolean immersive) { }
    public void pausePlayingParallel() { }
    public void stopPlayingParallel() { }
    public void restoreElementColor() { }

    public void setPageTransition(PageTransition transition) { pageTransition = transition; }
    public PageTransition getPageTransition() { return pageTransition; }
    private PageTransition pageTransition = PageTransition.NONE;

    public void setSequenceBasedForMediaOverlay(boolean sequenceBased) { this.sequenceBased = sequenceBased; }
    public boolean isSequenceBasedForMediaOverlay() { return sequenceBased; }
    private boolean sequenceBased;

    /** A plain image of page (chapter, page), for thumbnails. */
    Bitmap render(int chapter, int page, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint small = new Paint(paint);
        small.setTextSize(Math.max(8, height / 30f));
        String text = chapterText(chapter);
        int from = (int) Math.min(text.length(), (long) page * charsPerPage());
        int to = (int) Math.min(text.length(), (long) (page + 1) * charsPerPage());
        for (float y = small.getTextSize(); from < to && y < height; y += small.getTextSize() * 1.2f) {
            int count = Math.max(1, small.breakText(text, from, to, true, width, null));
            canvas.drawText(text.substring(from, from + count).replace('\n', ' '), 0, y, small);
            from += count;
        }
        return bitmap;
    }
}
