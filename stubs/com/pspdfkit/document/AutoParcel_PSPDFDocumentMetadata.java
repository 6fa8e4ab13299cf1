// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// AutoParcel-generated implementation of PSPDFDocumentMetadata (the SDK ships it compiled).
package com.pspdfkit.document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Holds a document's metadata map, which must not be null, and sends it through a Parcel as a
 * Serializable. Two instances are equal when their maps have the same entries, even against
 * another PSPDFDocumentMetadata.
 */
final class AutoParcel_PSPDFDocumentMetadata extends PSPDFDocumentMetadata {

    public static final Parcelable.Creator<AutoParcel_PSPDFDocumentMetadata> CREATOR =
            new Parcelable.Creator<AutoParcel_PSPDFDocumentMetadata>() {
                @Override
                public AutoParcel_PSPDFDocumentMetadata createFromParcel(Parcel in) {
                    return new AutoParcel_PSPDFDocumentMetadata(in);
                }

                @Override
                public AutoParcel_PSPDFDocumentMetadata[] newArray(int size) {
                    return new AutoParcel_PSPDFDocumentMetadata[size];
                }
            };

    private final HashMap<String, String> metadata;

    AutoParcel_PSPDFDocumentMetadata(HashMap<String, String> metadata) {
        if (metadata == null) {
            throw new NullPointerException("Null metadata");
        }
        this.metadata = metadata;
    }

    @SuppressWarnings("unchecked")
    private AutoParcel_PSPDFDocumentMetadata(Parcel in) {
        this((HashMap<String, String>) in.readSerializable());
    }

    @Override
    public HashMap<String, String> getMetadata() {
        return metadata;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof PSPDFDocumentMetadata && metadata.equals(((PSPDFDocumentMetadata) o).getMetadata()));
    }

    @Override
    public int hashCode() {
        return 1000003 ^ metadata.hashCode();
    }

    @Override
    public String toString() {
        return "PSPDFDocumentMetadata{metadata=" + metadata + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(metadata);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
