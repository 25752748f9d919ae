// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.scroll.ScrollHandle (not served here):
// the type of PDFView.Configurator.scrollHandle; the stand-in PDFView shows no scroll handle.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
