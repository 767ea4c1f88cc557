/*
 * Stand-in for the AndroidPdfViewer library (not served by any registry): hears that a PDFView has
 * opened its file.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
