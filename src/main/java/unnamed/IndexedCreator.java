/*
 * Rebuilds objects from a Parcel for one of three types, picked by the index fixed at
 * construction: 10 gives a DisplayOptions2 filled one field at a time, 11 gives a
 * SurveyPointImageBindingData around an optional SurveyPointImage, and 25 gives a LibrarySection
 * constant found by its name. createFromParcel and newArray switch on the same index, so an
 * instance's arrays hold the type it builds. Any other index makes both methods throw
 * IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsano.surveys.entities.survey.questions.SurveyPointImage;

import java.util.Locale;

/**
 * Creator shared by several parcelable types; the index given at construction selects the type,
 * and each case reads the fields in the order that type's writeToParcel wrote them.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (index) {
            // The reads are positional and carry no field names. Swapping two neighbouring reads
            // of the same kind, such as minWidth and minHeight, would not fail; it would just put
            // each value in the other field.
            case 10: {
                DisplayOptions2 options = new DisplayOptions2(0);
                options.version = parcel.readInt();
                // The boxed fields go through readSerializable, so a null written for them comes
                // back as null. If the stream holds another type at that spot, the cast throws
                // ClassCastException.
                options.minWidth = (Integer) parcel.readSerializable();
                options.minHeight = (Integer) parcel.readSerializable();
                options.maxWidth = (Integer) parcel.readSerializable();
                options.maxHeight = (Integer) parcel.readSerializable();
                options.iconResId = (Integer) parcel.readSerializable();
                options.textResId = (Integer) parcel.readSerializable();
                options.colorResId = (Integer) parcel.readSerializable();
                options.alpha = parcel.readInt();
                options.label = parcel.readString();
                options.widthMode = parcel.readInt();
                options.heightMode = parcel.readInt();
                options.sizeMode = parcel.readInt();
                options.title = parcel.readString();
                options.description = parcel.readString();
                options.offsetX = parcel.readInt();
                options.textColor = (Integer) parcel.readSerializable();
                options.backgroundColor = (Integer) parcel.readSerializable();
                options.strokeColor = (Integer) parcel.readSerializable();
                options.strokeWidth = (Integer) parcel.readSerializable();
                options.cornerRadius = (Integer) parcel.readSerializable();
                options.paddingStart = (Integer) parcel.readSerializable();
                options.paddingEnd = (Integer) parcel.readSerializable();
                options.paddingTop = (Integer) parcel.readSerializable();
                options.paddingBottom = (Integer) parcel.readSerializable();
                options.elevation = (Integer) parcel.readSerializable();
                options.offsetY = parcel.readInt();
                options.enabled = (Boolean) parcel.readSerializable();
                options.locale = (Locale) parcel.readSerializable();
                options.visible = (Boolean) parcel.readSerializable();
                options.gravity = (Integer) parcel.readSerializable();
                return options;
            }
            case 11:
                // A leading int of 0 marks an absent image and gives null. Any other value means a
                // SurveyPointImage follows, and its own CREATOR reads it from the current
                // position.
                return new SurveyPointImageBindingData(
                        parcel.readInt() == 0 ? null : SurveyPointImage.CREATOR.createFromParcel(parcel));
            case 25:
                // The constant is found by its name. A name no constant has makes valueOf throw
                // IllegalArgumentException, and a null string makes it throw NullPointerException.
                return LibrarySection.valueOf(parcel.readString());
            default:
                throw new IllegalArgumentException("Unknown creator index " + index);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (index) {
            case 10:
                return new DisplayOptions2[size];
            case 11:
                return new SurveyPointImageBindingData[size];
            case 25:
                return new LibrarySection[size];
            default:
                throw new IllegalArgumentException("Unknown creator index " + index);
        }
    }
}
