/*
 * A view that reads an EPUB book: the binding constructor puts it into the reader layout's book
 * view and builds the cache manager, a hidden progress spinner and the UI elements manager. init
 * then reads the book information, builds a fixed-layout or reflowable engine control and gives it
 * the book path, direction, start position and font. It registers listeners that get the UI
 * elements manager and this reader, then adds the control's view beneath the other children. Most
 * delegate methods pass the call on to that control behind a null check, so before init they
 * answer with zero, false, empty or null values. The page-moved listener updates the UI through
 * its superclass and also reports reading progress to the complete listener.
 */
package com.evtelix.content.players.epub;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtelix.content.databinding.EpubReaderViewBinding;
import com.evtelix.content.players.epub.data.EpubBookmarkData;
import com.evtelix.content.players.epub.data.EpubDataHelper;
import com.evtelix.content.players.epub.data.EpubHighlightData;
import com.evtelix.content.players.epub.nx.EpubControl;
import com.evtelix.content.players.epub.nx.FixedEpubControl;
import com.evtelix.content.players.epub.nx.ReflowableEpubControl;
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate;
import com.skytree.epub.Book;
import com.skytree.epub.BookInformation;
import com.skytree.epub.ContentListener;
import com.skytree.epub.Highlight;
import com.skytree.epub.NavPoint;
import com.skytree.epub.NavPoints;
import com.skytree.epub.PageInformation;
import com.skytree.epub.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The EPUB reader of a book: it sits in the reader layout's book area, over the engine's view
 * (ReflowableEpubControl, or FixedEpubControl for a fixed-layout book), with the reader's boxes
 * (EpubUIElementsManager) above it. init opens the book at a position; the page position is the
 * page index for a fixed-layout book and the fraction of the book otherwise. Before init the
 * reader's commands do nothing and its getters answer for an empty book.
 */
public class NxReflowableControl extends ConstraintLayout implements EpubControlDelegate {

    /**
     * True once init has opened a book.
     */
    public boolean initialised;

    /**
     * The reader layout's binding; the reader adds itself to the binding's book view, and the UI
     * elements manager is built from it.
     */
    private EpubReaderViewBinding binding;
    /**
     * Never null after the binding constructor; while it is empty, getTitle shows the book's own
     * title instead.
     */
    private String titleName = "";
    /**
     * Replaced by init's argument; it keys the stored bookmarks and the cache manager's content.
     */
    private String resourceId = "";
    private String bookName = "";
    private EpubUIElementsManager epubUIElementsManager;
    private EpubCacheManager epubCacheManager;
    /**
     * Null until init builds it; every method that uses it checks for null first.
     */
    private EpubControl control;
    /**
     * Set by init from the book information; it decides whether goPage reads a position as a page
     * index or as a fraction, and whether init sets a font.
     */
    private boolean fixedLayout;
    /**
     * The source of getPagePosition; it only exists once init has run.
     */
    private EpubPageMovedListener pageMovedListener;
    private EpubCompleteListener completeListener;
    private Window window;
    private ProgressBar progress;
    /**
     * Made on the first beep and released by stopWebView.
     */
    private ToneGenerator toneGenerator;
    /**
     * Kept here so a value set before init reaches the control when init builds it.
     */
    private boolean doublePagedForLandscape;
    private Highlight currentHighlight;
    /**
     * The colour markSelection uses for a new highlight; setCurrentColor and
     * setCurrentHighlightColor both write it.
     */
    private int currentColor;
    /**
     * Restored by unlockRotation; it stays unspecified if unlock is called before any lock.
     */
    private int orientationBeforeLock = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Built this way the reader has no binding, cache manager, spinner or UI elements manager, so
     * stop, showProgress and init need the other constructor.
     */
    public NxReflowableControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NxReflowableControl(Context context, EpubReaderViewBinding binding, String titleName, String resourceId) {
        super(context);
        this.binding = binding;
        this.titleName = titleName == null ? "" : titleName;
        this.resourceId = resourceId;
        // New highlights start in the colour at index 0.
        currentColor = EpubUtils.getColorByIndex(context, 0);
        epubCacheManager = new EpubCacheManager(context, resourceId);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        // The spinner is added before the engine's view, which init inserts at index 0, so the
        // spinner stays above it.
        addView(progress, centered(LayoutParams.WRAP_CONTENT));
        // The reader fills the whole book area of the layout.
        binding.skyepubViewBook.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        epubUIElementsManager = new EpubUIElementsManager(this, binding, context);
    }

    private static LayoutParams centered(int size) {
        LayoutParams params = new LayoutParams(size, size);
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        return params;
    }

    /**
     * Opens the book epubAbsolutePath/fileName, whose files the content listener reads, at the
     * position (negative for the start) and shows it.
     */
    public void init(String epubAbsolutePath, String fileName, ContentListener contentListener, Double position,
                     String resourceId, Window window, EpubCompleteListener completeListener) {
        // The cache manager's content id follows the new resource id, so stored highlights are
        // looked up for this book.
        this.resourceId = resourceId;
        this.window = window;
        this.completeListener = completeListener;
        bookName = fileName;
        epubCacheManager.setContentID(resourceId);
        // The book information is read before anything else because its layout flag decides which
        // control to build.
        BookInformation information =
                EpubUtils.getBookInformation(getContext(), fileName, epubAbsolutePath, contentListener);
        fixedLayout = information.isFixedLayout;
        control = fixedLayout ? new FixedEpubControl(getContext()) : new ReflowableEpubControl(getContext());
        control.setContentListener(contentListener);
        control.setBookPath(epubAbsolutePath + "/" + fileName);
        control.setBookName(fileName);
        control.setRTL(information.isRTL);
        control.setDoublePagedForLandscape(doublePagedForLandscape);
        // A null or negative position leaves the start position unset, so -1 opens the book at its
        // beginning.
        if (position != null && position >= 0) {
            control.setStartPositionInBook(position);
        }
        // Only a reflowable book gets a font here, with the stored size and an empty family.
        if (!fixedLayout) {
            control.setFont("", EpubUtils.getFontSizeValue(getContext()));
        }
        // Keeps the superclass's UI update and adds the progress report after it.
        pageMovedListener = new EpubPageMovedListener(epubUIElementsManager, this) {
            @Override
            public void onPageMoved(PageInformation pageInformation) {
                super.onPageMoved(pageInformation);
                reportCompletion(pageInformation);
            }
        };
        // All listeners are registered before the view is attached, so they are in place when the
        // engine opens the book.
        control.setPageMovedListener(pageMovedListener);
        control.setStateListener(new EpubStateListener(epubUIElementsManager, this));
        control.setPagingListener(new EpubPagingDelegate(this, epubUIElementsManager));
        control.setSelectionListener(new EpubSelectionListener(getContext(), this, epubUIElementsManager));
        control.setHighlightListener(new EpubHighlightDelegate(getContext(), epubUIElementsManager, this));
        control.setClickListener(new EpubClickDelegate(this, epubUIElementsManager));
        control.setSearchListener(epubUIElementsManager.getEpubSearchManager());
        control.setCacheListener(epubUIElementsManager.getEpubCacheManager());
        // The window was stored above, so setBrightness has a window to change; when the system
        // brightness is in use, the window is left as it is.
        if (!EpubUtils.isUseSystemBrightness(getContext())) {
            setBrightness(EpubUtils.getBrightnessValue(getContext()));
        }
        // the engine opens the book when its view is attached, below the reader's boxes
        addView(control.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Marked as initialised only after the control's view is attached; recalcUI then lays the
        // boxes out for the new control.
        initialised = true;
        epubUIElementsManager.recalcUI();
    }

    /**
     * Tells the complete listener how much of the book the page just shown ends.
     */
    private void reportCompletion(PageInformation page) {
        // Zero chapter or page counts would divide by zero below, so nothing is reported for them.
        if (completeListener == null || page == null || page.numberOfChaptersInBook == 0
                || page.numberOfPagesInChapter == 0) {
            return;
        }
        // One page's share of the book, e.g. 10 chapters and 20 pages in the chapter give 1/10/20
        // = 0.005, so a page at 0.495 reports 0.5; min keeps the last page from going past 1.0.
        double pageSize = 1.0 / page.numberOfChaptersInBook / page.numberOfPagesInChapter;
        completeListener.completed(getPagePosition(), Math.min(1.0, page.pagePositionInBook + pageSize));
    }

    /**
     * For a fixed-layout book the position is cut to a page index (12.0 gives page 12, 0.37 gives
     * page 0); otherwise it is the fraction of the book.
     */
    public void goPage(double position) {
        if (control == null) {
            return;
        }
        if (fixedLayout) {
            control.gotoPage((int) position);
        } else {
            control.gotoPageByPagePositionInBook(position);
        }
    }

    /**
     * Takes effect before init too, though init replaces it with the opened file's name.
     */
    public void setBookName(String bookName) {
        this.bookName = bookName;
        if (control != null) {
            control.setBookName(bookName);
        }
    }

    public EpubUIElementsManager getEpubUIElementsManager() {
        return epubUIElementsManager;
    }

    /**
     * Stops what runs in the background: the search and the thumbnail loading.
     */
    public void stop() {
        stopPlaying();
        if (control != null) {
            control.stopSearch();
        }
        epubUIElementsManager.getEpubCacheManager().stopThumbLoadTask();
    }

    /**
     * Takes the engine's view out of the reader.
     */
    public void stopWebView() {
        if (control != null) {
            removeView(control.getView());
        }
        // Frees the tone generator's audio resources.
        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }

    public void repaintAll() {
        if (control != null) {
            control.repaintAll();
        }
    }

    @Override
    public EpubCacheManager getEpubCacheManager() {
        return epubCacheManager;
    }

    @Override
    public boolean isDoublePaged() {
        return control != null && control.isDoublePaged();
    }

    @Override
    public boolean isDoublePagedForLandscape() {
        return doublePagedForLandscape;
    }

    @Override
    public void setDoublePagedForLandscape(boolean doublePaged) {
        doublePagedForLandscape = doublePaged;
        if (control != null) {
            control.setDoublePagedForLandscape(doublePaged);
        }
    }

    @Override
    public boolean isFixedLayout() {
        return fixedLayout;
    }

    @Override
    public boolean isRTL() {
        return control != null && control.isRTL();
    }

    @Override
    public boolean isPaging() {
        return control != null && control.isPaging();
    }

    /**
     * The stored highlights of the book, grouped by chapter under a header row each.
     */
    @Override
    public List<EpubHighlightData> getHightlights() {
        // Returned as a new list, so the caller can change it without touching the grouped result.
        return new ArrayList<>(EpubUtils.groupHighlights(epubCacheManager.getHighlights(), this));
    }

    @Override
    public List<EpubBookmarkData> getBookmarks() {
        List<EpubBookmarkData> bookmarks = new ArrayList<>();
        // Bookmarks come from stored data for this resource id; a chapter with no title is named
        // by its index (index 3 gives "Chapter 3"), and a missing datetime becomes "".
        for (PageInformation page : EpubDataHelper.getBookmarks(getContext(), resourceId)) {
            String title = getChapterTitle(page.chapterIndex);
            bookmarks.add(new EpubBookmarkData(title.isEmpty() ? "Chapter " + page.chapterIndex : title,
                    page.datetime == null ? "" : page.datetime, page));
        }
        return bookmarks;
    }

    @Override
    public String getTitle() {
        Book book = getBook();
        // A non-empty titleName wins; otherwise the book's title, and with no book or no book
        // title the empty titleName.
        return titleName.isEmpty() && book != null && book.title != null ? book.title : titleName;
    }

    @Override
    public Book getBook() {
        return control == null ? null : control.getBook();
    }

    @Override
    public NavPoints getNavPoints() {
        NavPoints navPoints = control == null ? null : control.getNavPoints();
        // Never null: an empty NavPoints stands in before init or when the control has none.
        return navPoints == null ? new NavPoints() : navPoints;
    }

    @Override
    public int getPageIndexInChapter() {
        return control == null ? 0 : control.getPageIndexInChapter();
    }

    @Override
    public int getChapterIndex() {
        return control == null ? 0 : control.getChapterIndex();
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    @Override
    public int getNumberOfChapters() {
        return control == null ? 0 : control.getNumberOfChapters();
    }

    @Override
    public int getNumberOfPagesInBook() {
        return control == null ? 0 : control.getNumberOfPagesInBook();
    }

    @Override
    public int getNumberOfPagesInChapter() {
        return control == null ? 0 : control.getNumberOfPagesInChapter();
    }

    @Override
    public int getPageIndexInBook() {
        return control == null ? 0 : control.getPageIndexInBook();
    }

    @Override
    public double getPagePosition() {
        // Read from the page-moved listener, not from the control, so it is 0 before init.
        return pageMovedListener == null ? 0 : pageMovedListener.getCurrentPosition();
    }

    @Override
    public boolean isGlobalPagination() {
        return control != null && control.isGlobalPagination();
    }

    /**
     * The window's brightness from 0 to 1, or -1 for the system's.
     */
    @Override
    public float getCurrentBrightness() {
        // -1 is also the value the window reports while no brightness override is set.
        return window == null ? -1 : window.getAttributes().screenBrightness;
    }

    @Override
    public int getRealHeight() {
        // Before init the view's own height is used.
        return control == null ? getHeight() : control.getRealHeight();
    }

    @Override
    public Highlight getCurrentHighlight() {
        return currentHighlight;
    }

    @Override
    public void setCurrentHighlight(Highlight highlight) {
        currentHighlight = highlight;
    }

    @Override
    public int getCurrentColor() {
        return currentColor;
    }

    @Override
    public void setCurrentColor(int color) {
        currentColor = color;
    }

    @Override
    public int getSelectorColor() {
        return control == null ? 0 : control.getSelectorColor();
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public void updateTitle() {
        epubUIElementsManager.setTitleValue(getTitle());
    }

    @Override
    public PageInformation getPageInformation(double pagePositionInBook) {
        return control == null ? null : control.getPageInformation(pagePositionInBook);
    }

    @Override
    public double getPagePositionInBookByPageIndexInBook(int pageIndexInBook) {
        return control == null ? 0 : control.getPagePositionInBookByPageIndexInBook(pageIndexInBook);
    }

    @Override
    public void gotoPage(int page) {
        if (control != null) {
            control.gotoPage(page);
        }
    }

    @Override
    public void gotoPageBySearchResult(SearchResult searchResult, int color) {
        if (control != null) {
            control.gotoPageBySearchResult(searchResult, color);
        }
    }

    @Override
    public void gotoPageByHighlight(Highlight highlight) {
        if (control != null) {
            control.gotoPageByHighlight(highlight);
        }
    }

    @Override
    public void gotoPageByNavPoint(NavPoint navPoint) {
        if (control != null) {
            control.gotoPageByNavPoint(navPoint);
        }
    }

    @Override
    public void gotoPageByPagePositionInBook(double pagePositionInBook) {
        if (control != null) {
            control.gotoPageByPagePositionInBook(pagePositionInBook);
        }
    }

    /**
     * 0 to 1, or a negative value for the system's brightness.
     */
    @Override
    public void setBrightness(float brightness) {
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A negative value hands brightness back to the system (-0.5 clears the override),
            // while 0.8 is applied as it is; before init there is no window and nothing changes.
            attributes.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void beep(int duration) {
        if (toneGenerator == null) {
            // System stream at a volume of 30 out of ToneGenerator's 0 to 100 range.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 30);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, duration);
    }

    @Override
    public void stopPlaying() {
        if (control != null) {
            control.stopPlayingParallel();
        }
    }

    @Override
    public void showPages() {
        if (control != null) {
            control.showPages();
        }
    }

    @Override
    public void lockRotation() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // The orientation requested before locking is kept so unlockRotation can restore it.
            orientationBeforeLock = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    public void unlockRotation() {
        // Does nothing when the context is not an Activity, as lockRotation does.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(orientationBeforeLock);
        }
    }

    @Override
    public Rect getStartRect(Highlight highlight) {
        // An empty Rect at the origin before init.
        return control == null ? new Rect() : control.getStartRect(highlight);
    }

    @Override
    public Rect getEndRect(Highlight highlight) {
        return control == null ? new Rect() : control.getEndRect(highlight);
    }

    @Override
    public String getChapterTitle(int chapterIndex) {
        String title = control == null ? null : control.getChapterTitle(chapterIndex);
        // A null title becomes "", which getBookmarks relies on to pick its fallback name.
        return title == null ? "" : title;
    }

    @Override
    public void changeFont(String family, int size) {
        if (control != null) {
            control.changeFont(family, size);
        }
    }

    @Override
    public void searchKey(String key) {
        if (control != null) {
            control.searchKey(key);
        }
    }

    @Override
    public void stopSearch() {
        if (control != null) {
            control.stopSearch();
        }
    }

    @Override
    public void searchMore() {
        if (control != null) {
            control.searchMore();
        }
    }

    @Override
    public void pauseSearch() {
        if (control != null) {
            control.pauseSearch();
        }
    }

    @Override
    public void setCurrentHighlightColor(int color) {
        // The same field setCurrentColor writes, so the next markSelection uses this colour.
        currentColor = color;
    }

    /**
     * Makes the selection a highlight in the current colour.
     */
    @Override
    public void markSelection() {
        if (control != null) {
            // The new highlight gets an empty note.
            control.markSelection(currentColor, "");
        }
    }

    @Override
    public void changeHighlightColor(Highlight highlight, int color) {
        if (control != null && highlight != null) {
            control.changeHighlightColor(highlight, color);
        }
    }

    @Override
    public void changeHighlightNote(Highlight highlight, String note) {
        if (control != null) {
            control.changeHighlightNote(highlight, note);
        }
    }

    @Override
    public void deleteHighlight(Highlight highlight) {
        if (control != null) {
            control.deleteHighlight(highlight);
        }
    }

    @Override
    public void deleteCurrentHighlight() {
        // The reference is cleared after deleting so a second call does nothing.
        if (control != null && currentHighlight != null) {
            control.deleteHighlight(currentHighlight);
            currentHighlight = null;
        }
    }

    @Override
    public void showProgress() {
        // bringToFront keeps the spinner above views added after it, including the engine's view.
        progress.setVisibility(VISIBLE);
        progress.bringToFront();
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(GONE);
    }
}
