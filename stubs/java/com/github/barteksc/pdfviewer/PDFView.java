/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the library and its native
 * PDFium renderer are not served by Maven Central, and no renderer can be had here). It takes a
 * document through fromFile(File) and the Configurator calls the app uses; load() reads the file
 * itself: the page count is the number of "/Type /Page" objects (or the page tree's /Count when the
 * objects are compressed), the metadata comes from the plain-text entries of the Info dictionary.
 * It reports the count through onLoad and the default page through onPageChange, or a failure to
 * read through onPageError. It renders no page content: each page of a loaded document shows as one
 * plain light placeholder with the proportions of the document's first /MediaBox (A4 without one),
 * stacked vertically with the configured spacing on a darker background and scrolled as the library
 * scrolls its pages; the page at the middle of the view (the first or last at either end) is the
 * current page, reported through onPageChange and shown by the scroll handle.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGE_COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PdfDocument.Meta documentMeta;
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener onPageChangeListener;
    private DefaultScrollHandle scrollHandle;
    private LinearLayout pages;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The document's metadata, null until a document has loaded. */
    public PdfDocument.Meta getDocumentMeta() {
        return documentMeta;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private boolean annotationRendering;
        private DefaultScrollHandle scrollHandle;
        private int spacing;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        /** Reads the document; the listeners are called on the main thread after load() returns. */
        public void load() {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                handler.post(() -> {
                    if (onPageErrorListener != null) onPageErrorListener.onPageError(defaultPage, e);
                });
                return;
            }
            int count = countPages(text);
            PdfDocument.Meta meta = readMeta(text);
            float aspect = pageAspect(text);
            handler.post(() -> {
                pageCount = count;
                documentMeta = meta;
                currentPage = Math.max(0, Math.min(defaultPage, count - 1));
                PDFView.this.onPageChangeListener = onPageChangeListener;
                PDFView.this.scrollHandle = scrollHandle;
                showPages(count, aspect, spacing, pageFitPolicy);
                if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(count);
                pageChanged(currentPage);
            });
        }
    }

    /** One placeholder a page in a vertical scroller, the handle on top, the default page scrolled to. */
    private void showPages(int count, float aspect, int spacingDp, FitPolicy fitPolicy) {
        removeAllViews();
        setBackgroundColor(0xFF606060);
        ScrollView scroller = new ScrollView(getContext());
        pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setGravity(Gravity.CENTER_HORIZONTAL);
        int spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < count; i++) {
            View page = new View(getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    int width = MeasureSpec.getSize(widthSpec);
                    int height = Math.round(width / aspect);
                    if (fitPolicy != FitPolicy.WIDTH && PDFView.this.getHeight() > 0 && height > PDFView.this.getHeight()) {
                        height = PDFView.this.getHeight();
                        width = Math.round(height * aspect);
                    }
                    setMeasuredDimension(width, height);
                }
            };
            page.setBackgroundColor(0xFFF4F4F4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = i == 0 ? 0 : spacing;
            pages.addView(page, params);
        }
        scroller.addView(pages);
        // At the top the first page, at the bottom the last, else the page at the middle of the view.
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> pageChanged(pageAt(y == 0 ? 0
                : scroller.canScrollVertically(1) ? y + scroller.getHeight() / 2 : Integer.MAX_VALUE)));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (scrollHandle != null) scrollHandle.setupLayout(this);
        scroller.post(() -> {
            if (currentPage < pages.getChildCount()) scroller.scrollTo(0, pages.getChildAt(currentPage).getTop());
        });
    }

    /** The page whose placeholder (with the spacing above it) holds the given offset. */
    private int pageAt(int offset) {
        int page = 0;
        while (page + 1 < pages.getChildCount() && pages.getChildAt(page + 1).getTop() <= offset) page++;
        return page;
    }

    private void pageChanged(int page) {
        currentPage = page;
        if (scrollHandle != null) scrollHandle.setPageNum(page + 1);
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(page, pageCount);
    }

    static int countPages(String text) {
        int count = 0;
        Matcher m = PAGE_OBJECT.matcher(text);
        while (m.find()) count++;
        if (count > 0) return count;
        // Pages kept in compressed object streams: the page tree root's /Count is the largest.
        m = PAGE_COUNT.matcher(text);
        while (m.find()) {
            String n = m.group(1) != null ? m.group(1) : m.group(2);
            count = Math.max(count, Integer.parseInt(n));
        }
        return count;
    }

    /** Width over height of the first /MediaBox, A4's when the document gives none. */
    static float pageAspect(String text) {
        Matcher m = MEDIA_BOX.matcher(text);
        if (!m.find()) return 595f / 842f;
        float width = Math.abs(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)));
        float height = Math.abs(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)));
        return width > 0 && height > 0 ? width / height : 595f / 842f;
    }

    static PdfDocument.Meta readMeta(String text) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = readEntry(text, "Title");
        meta.author = readEntry(text, "Author");
        meta.subject = readEntry(text, "Subject");
        meta.keywords = readEntry(text, "Keywords");
        meta.creator = readEntry(text, "Creator");
        meta.producer = readEntry(text, "Producer");
        meta.creationDate = readEntry(text, "CreationDate");
        meta.modDate = readEntry(text, "ModDate");
        return meta;
    }

    /** A literal-string entry "/Key (value)"; "" when absent, as PDFium gives. */
    private static String readEntry(String text, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(text);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : "";
    }
}
