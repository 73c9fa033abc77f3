/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.util.FitPolicy (not served by Maven
 * Central): how pages are fitted to the view.
 */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
