package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

/**
 * Model object that tracks a single Document object and its page range within a Chapter
 */
public class ChapterDocument extends BaseModel implements Parcelable {

    private int document_id;
    private String document_type;

    private String title;

    private int page_start;
    private int page_end;

    /**
     * Neither constructor sets document_type, so it stays null when built this way. This one also
     * leaves the ids and pages at 0.
     */
    public ChapterDocument() {
    }

    public ChapterDocument(String title, int document_id, int page_start, int page_end) {
        this.title = title;
        this.document_id = document_id;
        this.page_start = page_start;
        this.page_end = page_end;
    }

    /**
     * Returns server id for corresponding Document object instance
     *
     * @return Document id
     */
    public int getDocumentId() {
        return document_id;
    }

    /**
     * Returns the document type for this particular document.
     *
     * @return document type
     */
    public String getDocumentType() {
        return document_type;
    }

    /**
     * Returns a String title for this ChapterDocument object
     *
     * @return String title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns starting page (1-based index) for Document corresponding to this ChapterDocument
     *
     * @return starting page index
     */
    public int getPageStart() {
        return page_start;
    }

    /**
     * Returns starting page (0-based index) for Document corresponding to this ChapterDocument.
     * To be used for the reader
     *
     * @return reader starting page index
     */
    public int getReaderPageStart() {
        // This converts the 1-based page_start to a 0-based reader index: page 1 gives 0. An unset
        // page_start of 0 gives -1.
        return page_start - 1;
    }

    /**
     * Returns end page (0-based index) for Document corresponding to this ChapterDocument.
     * To be used for the reader
     *
     * @return reader end page index
     */
    public int getReaderPageEnd() {
        // This is the same shift as the start page: page_end 12 gives reader index 11.
        return page_end - 1;
    }

    /**
     * Returns end page (1-based index) for Document corresponding to this ChapterDocument
     *
     * @return end page index
     */
    public int getPageEnd() {
        return page_end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(document_id);
        out.writeString(document_type);
        out.writeString(title);
        out.writeInt(page_start);
        out.writeInt(page_end);
    }

    public static final Creator<ChapterDocument> CREATOR = new Creator<ChapterDocument>() {
        public ChapterDocument createFromParcel(Parcel in) {
            return new ChapterDocument(in);
        }

        public ChapterDocument[] newArray(int size) {
            return new ChapterDocument[size];
        }
    };

    protected ChapterDocument(Parcel in) {
        document_id = in.readInt();
        document_type = in.readString();
        title = in.readString();
        page_start = in.readInt();
        page_end = in.readInt();
    }
}
