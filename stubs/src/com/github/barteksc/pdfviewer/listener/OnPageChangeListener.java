/*
 * Stand-in for the AndroidPdfViewer library (not served by any registry): hears which page a
 * PDFView shows.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page counts from 1 (the first page is 1), pageCount is the number of pages. */
    void onPageChanged(int page, int pageCount);
}
