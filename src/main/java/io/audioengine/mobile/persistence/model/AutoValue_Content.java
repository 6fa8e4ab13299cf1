/*
 * Carries a Content value through Android Parcels. writeToParcel emits the id bare, then for each
 * of the 24 remaining properties in constructor order writes a marker int (0 means a value
 * follows, 1 means null) and then the value. CREATOR's createFromParcel consumes the same sequence
 * to call the constructor. Strings, lists, longs, dates and booleans each use a different Parcel
 * encoding, and reader and writer must agree on both order and encoding.
 */
package io.audioengine.mobile.persistence.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * AutoValue implementation for {@link Content}
 */
@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
final class AutoValue_Content extends $AutoValue_Content {
    public static final Parcelable.Creator<AutoValue_Content> CREATOR = new Parcelable.Creator<AutoValue_Content>() {
        @Override
        public AutoValue_Content createFromParcel(Parcel in) {
            // Each ternary reads its marker first and reads a value only on 0. Java evaluates
            // arguments left to right, which keeps this list in step with writeToParcel. Lists
            // come back from readArrayList as new ArrayLists, and Dates as new objects cast from
            // readSerializable.
            return new AutoValue_Content(
                    (java.lang.String) in.readString(),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.util.List<String>) (in.readInt() == 0 ? in.readArrayList(String.class.getClassLoader()) : null),
                    (java.util.List<io.audioengine.model.Chapter>) (in.readInt() == 0 ? in.readArrayList(io.audioengine.model.Chapter.class.getClassLoader()) : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.util.List<String>) (in.readInt() == 0 ? in.readArrayList(String.class.getClassLoader()) : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.Long) (in.readInt() == 0 ? in.readLong() : null),
                    (java.util.List<String>) (in.readInt() == 0 ? in.readArrayList(String.class.getClassLoader()) : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.util.List<String>) (in.readInt() == 0 ? in.readArrayList(String.class.getClassLoader()) : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.util.List<String>) (in.readInt() == 0 ? in.readArrayList(String.class.getClassLoader()) : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.util.Date) (in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.util.Date) (in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null),
                    (java.lang.Boolean) (in.readInt() == 0 ? in.readInt() == 1 : null),
                    (java.lang.Boolean) (in.readInt() == 0 ? in.readInt() == 1 : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_Content[] newArray(int size) {
            return new AutoValue_Content[size];
        }
    };


    // Passes every property straight to the superclass. This parameter order is the order the
    // reader's arguments must follow.
    AutoValue_Content(
            String id,
            String title,
            String subTitle,
            List<String> bisacCodes,
            List<io.audioengine.model.Chapter> chapters,
            String description,
            String abridgement,
            List<String> authors,
            String coverUrl,
            String sampleUrl,
            Long size,
            List<String> awards,
            String publisher,
            String runtime,
            List<String> narrators,
            String copyright,
            List<String> series,
            String gradeLevel,
            Date streetDate,
            String language,
            Date timesBestSellerDate,
            Boolean commonCore,
            Boolean chapterized,
            String titleAcquisitionStastus,
            String metadataSignature) {
        super(
                id,
                title,
                subTitle,
                bisacCodes,
                chapters,
                description,
                abridgement,
                authors,
                coverUrl,
                sampleUrl,
                size,
                awards,
                publisher,
                runtime,
                narrators,
                copyright,
                series,
                gradeLevel,
                streetDate,
                language,
                timesBestSellerDate,
                commonCore,
                chapterized,
                titleAcquisitionStastus,
                metadataSignature);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id has no null marker, so the reader always calls readString for it first. A null id
        // is written as Parcel's null string and read back as null.
        dest.writeString(id());
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (subTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(subTitle());
        }
        if (bisacCodes() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // writeList records the size and each element. The reader rebuilds the list with
            // readArrayList, resolving elements through the String class loader.
            dest.writeList(bisacCodes());
        }
        if (chapters() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // writeList encodes each Chapter through Parcel's writeValue, so Chapter must be a
            // type Parcel can write, such as Parcelable or Serializable; otherwise this throws at
            // run time. Reading uses the Chapter class loader.
            dest.writeList(chapters());
        }
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
        if (abridgement() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(abridgement());
        }
        if (authors() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(authors());
        }
        if (coverUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(coverUrl());
        }
        if (sampleUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(sampleUrl());
        }
        if (size() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The Long is unboxed for writeLong after the null check, and the reader boxes
            // readLong's result back into a Long.
            dest.writeLong(size());
        }
        if (awards() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(awards());
        }
        if (publisher() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(publisher());
        }
        if (runtime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(runtime());
        }
        if (narrators() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(narrators());
        }
        if (copyright() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(copyright());
        }
        if (series() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(series());
        }
        if (gradeLevel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(gradeLevel());
        }
        if (streetDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Dates use Java serialization, matching the readSerializable cast on the reading
            // side.
            dest.writeSerializable(streetDate());
        }
        if (language() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(language());
        }
        if (timesBestSellerDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(timesBestSellerDate());
        }
        if (commonCore() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // A Boolean takes two ints: the marker, then 1 or 0. For commonCore true the writer
            // sends 0 then 1; the reader sees marker 0, reads 1, and 1 == 1 gives true. The
            // unboxing cannot see null because of the check above.
            dest.writeInt(commonCore() ? 1 : 0);
        }
        if (chapterized() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(chapterized() ? 1 : 0);
        }
        if (titleAcquisitionStastus() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(titleAcquisitionStastus());
        }
        // metadataSignature is the last value written. A new property appended after it needs a
        // matching read after the last argument in createFromParcel.
        if (metadataSignature() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(metadataSignature());
        }
    }


}
