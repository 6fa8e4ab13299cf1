/*
 * Holds the fixed settings for a document sharing dialog: a title, a positive button label, the
 * current page, the page count and a starting document name. Values are checked once in the
 * constructor and exposed through the overriding getters. They cross an Android Parcel by writing
 * and reading the five fields in one fixed order.
 */
package com.pspdfkit.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_DocumentSharingDialogConfiguration extends DocumentSharingDialogConfiguration {
    /**
     * Rebuilds instances when Android unparcels them: createFromParcel hands the Parcel to the
     * private constructor.
     */
    public static final Parcelable.Creator<AutoParcel_DocumentSharingDialogConfiguration> CREATOR = new Parcelable.Creator<AutoParcel_DocumentSharingDialogConfiguration>() {
        @Override
        public final AutoParcel_DocumentSharingDialogConfiguration createFromParcel(Parcel source) {
            return new AutoParcel_DocumentSharingDialogConfiguration(source);
        }

        @Override
        public final AutoParcel_DocumentSharingDialogConfiguration[] newArray(int size) {
            return new AutoParcel_DocumentSharingDialogConfiguration[size];
        }
    };
    
    /**
     * This class loader is passed to every readValue call in the Parcel constructor.
     */
    private static final ClassLoader CL = AutoParcel_DocumentSharingDialogConfiguration.class.getClassLoader();
    
    private final String dialogTitle;
    private final String positiveButtonText;
    private final int currentPage;
    private final int documentPages;
    private final String initialDocumentName;
    
    AutoParcel_DocumentSharingDialogConfiguration (
            String dialogTitle,
            String positiveButtonText,
            int currentPage,
            int documentPages,
            String initialDocumentName) {
        // The three String fields are rejected when null, so equals, hashCode and toString can use
        // them without null checks. The two ints take any value, including zero or negative.
        if (dialogTitle == null) {
            throw new NullPointerException("Null dialogTitle");
        }
        this.dialogTitle = dialogTitle;
        if (positiveButtonText == null) {
            throw new NullPointerException("Null positiveButtonText");
        }
        this.positiveButtonText = positiveButtonText;
        this.currentPage = currentPage;
        this.documentPages = documentPages;
        if (initialDocumentName == null) {
            throw new NullPointerException("Null initialDocumentName");
        }
        this.initialDocumentName = initialDocumentName;
    }
    
    @Override
    public final String getDialogTitle() {
            return dialogTitle;
    }
    
    @Override
    public final String getPositiveButtonText() {
            return positiveButtonText;
    }
    
    @Override
    public final int getCurrentPage() {
            return currentPage;
    }
    
    @Override
    public final int getDocumentPages() {
            return documentPages;
    }
    
    @Override
    public final String getInitialDocumentName() {
            return initialDocumentName;
    }
    
    @Override
    public final String toString() {
            return "DocumentSharingDialogConfiguration{"
                    + "dialogTitle=" + dialogTitle + ", "
                    + "positiveButtonText=" + positiveButtonText + ", "
                    + "currentPage=" + currentPage + ", "
                    + "documentPages=" + documentPages + ", "
                    + "initialDocumentName=" + initialDocumentName
                    + "}";
    }
    
    @Override
    public final boolean equals(Object o) {
            if (o == this) {
                    return true;
            }
            if (o instanceof DocumentSharingDialogConfiguration) {
                    DocumentSharingDialogConfiguration that = (DocumentSharingDialogConfiguration) o;
                    // Compares against any DocumentSharingDialogConfiguration through its getters,
                    // not only this class, so another implementation with the same five values
                    // counts as equal.
                    return (this.dialogTitle.equals(that.getDialogTitle()))
                            && (this.positiveButtonText.equals(that.getPositiveButtonText()))
                            && (this.currentPage == that.getCurrentPage())
                            && (this.documentPages == that.getDocumentPages())
                            && (this.initialDocumentName.equals(that.getInitialDocumentName()));
            }
            return false;
    }
    
    @Override
    public final int hashCode() {
            // Folds in each field by multiplying the running value by 1000003 and XOR-ing in the
            // field's hash, with int overflow wrapping silently. For example, the first step turns
            // 1 into 1000003 ^ dialogTitle.hashCode(). Equal objects hash alike because this uses
            // the same five fields as equals.
            int h = 1;
            h = (h * 1000003) ^ dialogTitle.hashCode();
            h = (h * 1000003) ^ positiveButtonText.hashCode();
            h = (h * 1000003) ^ currentPage;
            h = (h * 1000003) ^ documentPages;
            h = (h * 1000003) ^ initialDocumentName.hashCode();
            return h;
    }
    
    /**
     * Reads the five values back in exactly the order writeToParcel wrote them. The ints arrive
     * boxed as Integer because writeValue boxed them, and the delegated constructor repeats the
     * null checks.
     */
    private AutoParcel_DocumentSharingDialogConfiguration(Parcel in) {
            this(
                    (String) in.readValue(CL),
                    (String) in.readValue(CL),
                    ((Integer) in.readValue(CL)).intValue(),
                    ((Integer) in.readValue(CL)).intValue(),
                    (String) in.readValue(CL)
            );
    }
    
    @Override
    public final int describeContents() {
            return 0;
    }
    
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
            // Each value goes through writeValue, which tags it with its type. Changing this order
            // means changing the Parcel constructor to match.
            dest.writeValue(dialogTitle);
            dest.writeValue(positiveButtonText);
            dest.writeValue(currentPage);
            dest.writeValue(documentPages);
            dest.writeValue(initialDocumentName);
    }
    
}
