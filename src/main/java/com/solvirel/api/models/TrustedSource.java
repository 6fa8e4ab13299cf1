/*
 * Holds a trusted source's id, title, description, owner id, name and analytics id, together with
 * its attached documents and citations. It offers read-only getters and carries everything across
 * Android Parcels. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them. The class has no setters.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class TrustedSource extends BaseModel implements Parcelable {

    private int id;
    private String title;
    private String description;
    private int user_id;
    private String trusted_source_name;
    private Document[] documents;
    private TrustedSourceCitation[] citations;
    private String analytics_id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getUserId() {
        return user_id;
    }

    public String getTrustedSourceName() {
        return trusted_source_name;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object.
     * It may be null after a parcel round trip of a null array.
     */
    public Document[] getDocuments() {
        return documents;
    }

    public TrustedSourceCitation[] getCitations() {
        return citations;
    }

    public String getAnalyticsId() {
        return this.analytics_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved with two typed arrays. The constructor below must read
        // the same sequence, or every later field is misread.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.user_id);
        dest.writeString(this.trusted_source_name);
        dest.writeTypedArray(this.documents, flags);
        dest.writeTypedArray(this.citations, flags);
        dest.writeString(this.analytics_id);
    }

    public static final Parcelable.Creator<TrustedSource> CREATOR = new Parcelable.Creator<TrustedSource>() {
        @Override
        public TrustedSource createFromParcel(Parcel source) {
            return readTrustedSourceFromParcel(source);
        }

        @Override
        public TrustedSource[] newArray(int size) {
            return createTrustedSourceArray(size);
        }

        public TrustedSource[] createTrustedSourceArray(int size){
            return new TrustedSource[size];
        }

        public TrustedSource readTrustedSourceFromParcel(Parcel source){
            return new TrustedSource(source);
        }
    };

    protected TrustedSource(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.user_id = in.readInt();
        this.trusted_source_name = in.readString();
        // Each typed array is rebuilt through the element class's CREATOR, so Document and
        // TrustedSourceCitation must keep their own write and read orders matched.
        this.documents = in.createTypedArray(Document.CREATOR);
        this.citations = in.createTypedArray(TrustedSourceCitation.CREATOR);
        this.analytics_id = in.readString();
    }
}
