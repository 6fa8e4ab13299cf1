// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// content provider that shares documents written to the app's cache (authority <package>.pdf.share).
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class DocumentSharingProvider extends FileProvider {

    /** The directory shared documents are written to. */
    public static File getSharedFileDirectory(Context context) {
        return new File(context.getCacheDir(), "pspdfkit-shared");
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".pdf.share", file);
    }
}
