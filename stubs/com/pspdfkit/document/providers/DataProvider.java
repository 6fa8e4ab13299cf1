// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// source a document's bytes are read from.
package com.pspdfkit.document.providers;

public interface DataProvider {
    long NO_SIZE = -1L;

    byte[] read(long size, long offset);

    long getSize();

    String getUid();

    String getTitle();

    void release();
}
