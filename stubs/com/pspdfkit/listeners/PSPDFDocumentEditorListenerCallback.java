// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): told
// when the page editor's file was written.
package com.pspdfkit.listeners;

import android.net.Uri;

public interface PSPDFDocumentEditorListenerCallback {
    void onFileWriteComplete(Uri uri);
}
