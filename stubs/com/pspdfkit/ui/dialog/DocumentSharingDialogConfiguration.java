// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's settings of the document sharing dialog, whose AutoParcel implementation the tree holds (AutoParcel_DocumentSharingDialogConfiguration).
package com.pspdfkit.ui.dialog;

import android.os.Parcelable;

public abstract class DocumentSharingDialogConfiguration implements Parcelable {

    public abstract String getDialogTitle();

    public abstract String getPositiveButtonText();

    public abstract int getCurrentPage();

    public abstract int getDocumentPages();

    public abstract String getInitialDocumentName();
}
