/*
 * Rebuilds one of five parcelable types from a Parcel, picked by the index fixed at construction;
 * newArray switches on the same index, so its arrays match the built type. Cases 19 and 23 first
 * read an object header that gives the end position, then loop over field headers and act on each
 * field's id. The other cases pass the Parcel, at its current position, to the type's own
 * constructor. An index outside 19, 22, 23, 24 and 27 throws IllegalStateException from both
 * methods.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator shared by several parcelable types; the index given at construction selects the type.
 * 19 ActivityRecord and 23 ByteArrayParcelable are read in the safe-parcelable layout their
 * writeToParcel uses (fields by id, unknown ids skipped); 22 MediaCustomAction, 24
 * SavedDocumentFile and 27 PushMessage read themselves through their Parcel constructors.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int index;

    public IndexedParcelCreator(int index) {
        this.index = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.index) {
            case 19: {
                // The returned end bounds the loop below. Fields may come in any order, and a
                // field that never appears keeps its start value: 0 for the hash code, null for
                // the name and the intent.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int activityHashCode = 0;
                String activityName = null;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            activityHashCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            activityName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            // Skipping uses the size in the header, so a field id with no case
                            // here is stepped over and the fields after it still line up.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws if reading ended anywhere other than exactly at end, so a malformed
                // object fails here rather than leaving the Parcel misplaced for later reads.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityRecord(activityHashCode, activityName, intent);
            }
            case 22:
                // The constructor reads the fields itself, so it must read them in the order this
                // type's writeToParcel writes them.
                return new MediaCustomAction(parcel);
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Only field id 2 holds the bytes; for example, a field with id 1 goes to
                    // skipUnknownField. If id 2 never appears, the ByteArrayParcelable is built
                    // with null.
                    if (SafeParcelReader.getFieldId(header) == 2) {
                        data = SafeParcelReader.createByteArray(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ByteArrayParcelable(data);
            }
            case 24:
                return new SavedDocumentFile(parcel);
            case 27:
                return new PushMessage(parcel);
            default:
                throw new IllegalStateException("Unknown parcelable creator index " + this.index);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.index) {
            case 19:
                return new ActivityRecord[size];
            case 22:
                return new MediaCustomAction[size];
            case 23:
                return new ByteArrayParcelable[size];
            case 24:
                return new SavedDocumentFile[size];
            case 27:
                return new PushMessage[size];
            default:
                throw new IllegalStateException("Unknown parcelable creator index " + this.index);
        }
    }
}
