/*
 * Stand-in for the PDF engine (com.seldavex.plugpdf.core), written from the app's calls. The engine is a
 * renderer and is not rebuilt: this plain view opens the document it is given (a file, a stream, bytes
 * or a URL) with PDFBox, knows its pages, outline and text, goes to pages, searches, saves, and tells
 * its ReaderListener; its display shows a placeholder page. Annotations are kept as the XFDF the code
 * imports and exported unchanged; the stand-in has no annotation tools. Opening runs on the calling
 * thread and its result comes to the listener through the main looper, after the call.
 */
package com.seldavex.plugpdf.core.viewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.seldavex.plugpdf.core.OutlineItem;
import com.seldavex.plugpdf.core.PDFDocument;
import com.seldavex.plugpdf.core.annotation.AnnotEventListener;
import com.seldavex.plugpdf.core.annotation.AnnotToolEventListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ReaderView extends FrameLayout {
    private static boolean enableUseRecentPage;

    private final BasePlugPDFDisplay display;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private ReaderListener readerListener;
    private PageViewListener pageViewListener;
    private AnnotEventListener annotEventListener;
    private AnnotToolEventListener annotToolListener;
    private PDFDocument document;
    private String path;
    private int page = -1;
    private BasePlugPDFDisplay.PageDisplayMode displayMode = BasePlugPDFDisplay.PageDisplayMode.HORIZONTAL;
    private BasePlugPDFDisplay.FitType fitType = BasePlugPDFDisplay.FitType.MINIMUM;
    private List<OutlineItem> outline;
    private String annotations;
    private final Set<String> annotFeatures = new HashSet<>();

    public ReaderView(Context context) {
        super(context);
        display = new BasePlugPDFDisplay(context);
        addView(display, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (readerListener != null) readerListener.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (readerListener != null) readerListener.onDoubleTapUp(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (readerListener != null) readerListener.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (readerListener != null) readerListener.onScroll((int) distanceX, (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean horizontal = displayMode == BasePlugPDFDisplay.PageDisplayMode.HORIZONTAL;
                float velocity = horizontal ? velocityX : velocityY;
                goToPage(page + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** Whether a reopened document starts at its last page; the stand-in keeps the switch only. */
    public static void setEnableUseRecentPage(boolean enable) {
        enableUseRecentPage = enable;
    }

    public void setReaderListener(ReaderListener listener) { readerListener = listener; }
    public void setPageViewListener(PageViewListener listener) { pageViewListener = listener; }
    public void setAnnotEventListener(AnnotEventListener listener) { annotEventListener = listener; }
    public void setAnnotToolListener(AnnotToolEventListener listener) { annotToolListener = listener; }
    public BasePlugPDFDisplay getPlugPDFDisplay() { return display; }
    public PDFDocument getDocument() { return document; }
    public void setFitType(BasePlugPDFDisplay.FitType type) { fitType = type; refreshLayout(); }
    public void enableAnnotFeature(String feature, boolean enable) { if (enable) annotFeatures.add(feature); else annotFeatures.remove(feature); }

    // ---- opening

    private interface Source {
        PDDocument load() throws IOException;
    }

    public void openFile(final String path, final String password) {
        this.path = path;
        open(() -> Loader.loadPDF(new File(path), password));
    }

    public void openStream(FileInputStream stream, int offset, String password) {
        path = null;
        open(() -> {
            if (stream.skip(offset) < offset) throw new IOException("stream shorter than " + offset);
            return Loader.loadPDF(readAll(stream), password);
        });
    }

    public void openData(byte[] data, int size, String password) {
        path = null;
        open(() -> Loader.loadPDF(Arrays.copyOf(data, size), password));
    }

    public void openJetStreamUrl(String url, int size, String referer, String userID) {
        openJetStreamUrl(url, size, referer, userID, null);
    }

    /** Downloads the document (off the main thread), then opens it; userID is the engine service's, not sent. */
    public void openJetStreamUrl(String url, int size, String referer, String userID, String cookies) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (referer != null) connection.setRequestProperty("Referer", referer);
                if (cookies != null) connection.setRequestProperty("Cookie", cookies);
                byte[] data;
                try (InputStream in = connection.getInputStream()) {
                    data = readAll(in);
                }
                main.post(() -> openData(data, data.length, ""));
            } catch (IOException e) {
                main.post(() -> finish(DocumentState.OPEN.FAILED));
            }
        }).start();
    }

    private void open(Source source) {
        clear();
        DocumentState.OPEN state;
        try {
            document = new PDFDocument(source.load());
            page = 0;
            state = DocumentState.OPEN.SUCCESS;
        } catch (InvalidPasswordException e) {
            state = DocumentState.OPEN.WRONG_PASSWD;
        } catch (IOException e) {
            state = DocumentState.OPEN.FAILED;
        }
        DocumentState.OPEN result = state;
        main.post(() -> finish(result));
    }

    private void finish(DocumentState.OPEN state) {
        showPage();
        if (readerListener != null) readerListener.onLoadFinish(state);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Closes the document. */
    public void clear() {
        if (document != null) {
            try {
                document.getPDDocument().close();
            } catch (IOException ignored) {
                // closing a read document
            }
        }
        document = null;
        page = -1;
        outline = null;
        showPage();
    }

    // ---- pages

    /** Shows the page (0-based, kept within the document) and tells the listener its number from 1. */
    public void goToPage(int index) {
        if (document == null) return;
        page = Math.max(0, Math.min(index, document.getPageCount() - 1));
        showPage();
        if (readerListener != null) readerListener.onGoToPage(page + 1, document.getPageCount());
    }

    /** The page shown (0-based), -1 without a document. */
    public int getPageIdx() {
        return page;
    }

    public Object getState() {
        return page;
    }

    public void restoreSavedState(Object state) {
        if (state instanceof Integer) goToPage((Integer) state);
    }

    private void showPage() {
        if (document == null || page < 0) {
            display.showPage("", 0, "");
            return;
        }
        PDRectangle box = document.getPDDocument().getPage(page).getMediaBox();
        display.showPage((page + 1) + " / " + document.getPageCount(), box.getHeight() / box.getWidth(), getPageText(page));
    }

    public String getPageText(int index) {
        return document == null || index < 0 || index >= document.getPageCount() ? "" : document.getPageText(index);
    }

    public void refreshLayout() {
        requestLayout();
        display.invalidate();
    }

    public BasePlugPDFDisplay.PageDisplayMode getPageDisplayMode() {
        return displayMode;
    }

    /** Changes how pages are laid out; the listener hears of a change. */
    public void setPageDisplayMode(BasePlugPDFDisplay.PageDisplayMode mode) {
        if (mode == displayMode) return;
        displayMode = mode;
        if (readerListener != null) readerListener.onChangeDisplayMode(mode, page);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Finds the text from the page onwards, wrapping round; goes to the first page that has it. */
    public void search(String query, int initialPage) {
        boolean found = false;
        if (document != null && query != null && !query.isEmpty()) {
            int count = document.getPageCount();
            String key = query.toLowerCase(Locale.ROOT);
            for (int i = 0; i < count && !found; i++) {
                int index = ((initialPage + i) % count + count) % count;
                if (getPageText(index).toLowerCase(Locale.ROOT).contains(key)) {
                    goToPage(index);
                    found = true;
                }
            }
        }
        if (readerListener != null) readerListener.onSearchFinish(found);
    }

    public void stopSearch() {
        // a search runs to its end on the calling thread
    }

    // ---- outline

    /** The outline the code set, else the document's; a copy the caller may change. */
    public List<OutlineItem> getOutlineItem() {
        if (outline != null) return new ArrayList<>(outline);
        return document == null ? null : document.getOutline();
    }

    public void updateOutline(List<OutlineItem> items) {
        outline = items == null ? null : new ArrayList<>(items);
    }

    // ---- annotations, forms, saving

    public void importAnnotFromXFDF(String xfdfPath) {
        try {
            File file = new File(xfdfPath);
            annotations = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            annotations = null;
        }
    }

    public void exportAnnotToXFDF(String xfdfPath) {
        if (annotations == null) return;
        try {
            Files.write(new File(xfdfPath).toPath(), annotations.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the annotations stay held
        }
    }

    /** Draws the form fields' values into the pages. */
    public void flattenFromFields(boolean flatten) {
        PDAcroForm form = document == null ? null : document.getPDDocument().getDocumentCatalog().getAcroForm();
        if (!flatten || form == null) return;
        try {
            form.flatten();
        } catch (IOException ignored) {
            // the fields stay fields
        }
    }

    /** The annotations are held as XFDF beside the document, not in it: nothing to flatten. */
    public void flattenAnnots() {
    }

    /** Protects the document with the passwords and permission bits, from its next save. */
    public boolean setEncrypt(String userPassword, String ownerPassword, int permission) {
        if (document == null) return false;
        try {
            document.getPDDocument().protect(new StandardProtectionPolicy(ownerPassword, userPassword, new AccessPermission(permission)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the document back to the file it was opened from. */
    public void save() {
        if (document == null || path == null) return;
        File target = new File(path);
        File temporary = new File(path + ".saving");
        if (document.saveAsFile(temporary.getPath()) != null && !temporary.renameTo(target)) temporary.delete();
    }

    public String saveAsFile(String fileName) {
        return document == null ? null : document.saveAsFile(fileName);
    }
}
