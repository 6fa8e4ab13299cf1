/*
 * Holds one citation of a trusted source, its body text and url, and carries both strings across
 * Android Parcels. TrustedSource parcels arrays of it through CREATOR.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class TrustedSourceCitation extends BaseModel implements Parcelable {

    private String body;
    private String url;

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes body then url, and the Parcel constructor reads in the same order. Swapping
        // either line would swap the two fields on the receiving side.
        dest.writeString(this.body);
        dest.writeString(this.url);
    }

    public static final Parcelable.Creator<TrustedSourceCitation> CREATOR = new Parcelable.Creator<TrustedSourceCitation>() {
        @Override
        public TrustedSourceCitation createFromParcel(Parcel source) {
            return readTrustedSourceCitationFromParcel(source);
        }

        @Override
        public TrustedSourceCitation[] newArray(int size) {
            return createTrustedSourceCitationArray(size);
        }

        public TrustedSourceCitation[] createTrustedSourceCitationArray(int size){
            return new TrustedSourceCitation[size];
        }

        public TrustedSourceCitation readTrustedSourceCitationFromParcel(Parcel source){
            return new TrustedSourceCitation(source);
        }
    };

    /**
     * Reached only through CREATOR, which hands it the parcel positioned at this object's data.
     */
    protected TrustedSourceCitation(Parcel in) {
        this.body = in.readString();
        this.url = in.readString();
    }
}
