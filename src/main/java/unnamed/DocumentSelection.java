/*
 * Parcelable record of a page range chosen within a document, holding id, type, title, start page
 * and end page. The reader getters return each page minus one. Parceling writes and reads the
 * fields in the same order: id, type, title, start, end. Changing one side therefore requires the
 * same change on the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentSelection extends BaseModel implements Parcelable {
    /**
     * Lets the platform rebuild instances from a parcel through the parcel constructor.
     */
    public static final Parcelable.Creator<DocumentSelection> CREATOR = new Parcelable.Creator<DocumentSelection>() {
        @Override
        public DocumentSelection createFromParcel(Parcel in) {
            return new DocumentSelection(in);
        }

        @Override
        public DocumentSelection[] newArray(int size) {
            return new DocumentSelection[size];
        }
    };
    private int document_id;
    private String document_type;
    private int page_end;
    private int page_start;
    private String title;

    public DocumentSelection(Parcel parcel) {
        super(0);
        // Read order must match writeToParcel exactly; any mismatch puts values into the wrong
        // fields or misreads types.
        this.document_id = parcel.readInt();
        this.document_type = parcel.readString();
        this.title = parcel.readString();
        this.page_start = parcel.readInt();
        this.page_end = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDocumentId() {
        return this.document_id;
    }

    public String getDocumentType() {
        return this.document_type;
    }

    public int getPageEnd() {
        return this.page_end;
    }

    public int getPageStart() {
        return this.page_start;
    }

    /**
     * Returns one less than the stored end page. For example, page_end 10 gives 9, and an unset
     * page_end of 0 gives -1.
     */
    public int getReaderPageEnd() {
        return this.page_end - 1;
    }

    public int getReaderPageStart() {
        return this.page_start - 1;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.document_id);
        parcel.writeString(this.document_type);
        parcel.writeString(this.title);
        parcel.writeInt(this.page_start);
        parcel.writeInt(this.page_end);
    }

    /**
     * The document type is not set here and stays null, so a null string is what gets parceled for
     * it.
     */
    public DocumentSelection(String title, int documentId, int pageStart, int pageEnd) {
        super(0);
        this.title = title;
        this.document_id = documentId;
        this.page_start = pageStart;
        this.page_end = pageEnd;
    }

    /**
     * Leaves the ints at 0 and the strings null.
     */
    public DocumentSelection() {
        super(0);
    }
}
