// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): told
// when the page editor is done, exports pages or gets a file the user chose.
package com.pspdfkit.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.pspdfkit.ui.PSPDFDocumentEditor;

import java.util.HashSet;

public interface PSPDFDocumentEditorListener {
    void onDone(Context context, PSPDFDocumentEditor documentEditor, View anchorView, boolean showDefaultPopup,
            PSPDFDocumentEditorListenerCallback listenerCallback);

    void onExportPages(Context context, PSPDFDocumentEditor documentEditor, HashSet<Integer> selectedPages,
            PSPDFDocumentEditorListenerCallback listenerCallback);

    void onFileChooserResult(Context context, PSPDFDocumentEditor documentEditor, Uri uri, HashSet<Integer> selectedPages,
            int requestCode, PSPDFDocumentEditorListenerCallback listenerCallback);
}
