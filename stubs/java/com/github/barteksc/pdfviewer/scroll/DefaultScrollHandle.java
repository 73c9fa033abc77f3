/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (not
 * served by Maven Central): the page scroll handle given to PDFView.Configurator.scrollHandle. The
 * stand-in PDFView draws no pages, so the handle has nothing to show.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
