/*
 * Parcelable description of a location inside a referenced file. It holds block, character and
 * word spans, a page range, an anchor, the file path and size, a preview-chapter flag, a type
 * string and the inherited title. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order and with the same types, because a Parcel carries no field names.
 * Getters expose the positions, and isContentType tests the type string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReferenceLocation extends TitledItem {
    /**
     * Parcel readers create instances through this field.
     */
    public static final Parcelable.Creator<ReferenceLocation> CREATOR = new ParcelableCreator(3);
    private int anchor;
    private int block_end;
    private int block_start;
    private int char_end;
    private int char_start;
    private String filepath;
    private int filesize;
    private boolean preview_chapter;
    private int reference_page_end;
    private int reference_page_start;
    private String type;
    private int word_end;
    private int word_start;

    /**
     * Reads fields alphabetically, with title between reference_page_start and type; changing this
     * order without matching writeToParcel shifts every later field.
     */
    public ReferenceLocation(Parcel parcel) {
        anchor = parcel.readInt();
        block_end = parcel.readInt();
        block_start = parcel.readInt();
        char_end = parcel.readInt();
        char_start = parcel.readInt();
        filepath = parcel.readString();
        filesize = parcel.readInt();
        // The boolean travels as one byte, and any non-zero byte reads as true.
        preview_chapter = parcel.readByte() != 0;
        reference_page_end = parcel.readInt();
        reference_page_start = parcel.readInt();
        title = parcel.readString();
        type = parcel.readString();
        word_end = parcel.readInt();
        word_start = parcel.readInt();
    }

    public int getAnchor() {
        return anchor;
    }

    public int getBlockEnd() {
        return block_end;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public int getBlockStart() {
        return block_start;
    }

    public int getCharEnd() {
        return char_end;
    }

    public int getCharStart() {
        return char_start;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getReferencePageEnd() {
        return reference_page_end;
    }

    public int getReferencePageStart() {
        return reference_page_start;
    }

    public int getWordEnd() {
        return word_end;
    }

    public int getWordStart() {
        return word_start;
    }

    public boolean isContentType() {
        // Putting the constant first makes a null type give false instead of throwing.
        return "content".equals(type);
    }

    public boolean isPreviewChapter() {
        return preview_chapter;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(anchor);
        parcel.writeInt(block_end);
        parcel.writeInt(block_start);
        parcel.writeInt(char_end);
        parcel.writeInt(char_start);
        parcel.writeString(filepath);
        parcel.writeInt(filesize);
        byte previewFlag;
        // Written as 1 or 0, which the constructor's non-zero test reads back correctly.
        if (preview_chapter) {
            previewFlag = 1;
        } else {
            previewFlag = 0;
        }

        parcel.writeByte(previewFlag);
        parcel.writeInt(reference_page_end);
        parcel.writeInt(reference_page_start);
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeInt(word_end);
        parcel.writeInt(word_start);
    }
}
