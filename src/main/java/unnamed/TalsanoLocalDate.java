/*
 * Holds a calendar date as plain year, month and day ints and moves it through Android parcels.
 * writeToParcel writes the three ints in year, month, day order, and the nested creator reads them
 * back in that same order, so both must change together. toCalendar turns the date into a Calendar
 * at midnight in the default time zone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public final class TalsanoLocalDate implements Parcelable {
    public static final Parcelable.Creator<TalsanoLocalDate> CREATOR = new ParcelableCreator(12);
    public final int day;
    /**
     * One-based, so 1 is January; toCalendar subtracts one for Calendar's zero-based months.
     */
    public final int month;
    public final int year;

    public TalsanoLocalDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final Calendar toCalendar() {
        Calendar instance = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, set to zero before YEAR
        // (1), MONTH (2) and DAY_OF_MONTH (5) are set.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.set(1, this.year);
        // Month 3 becomes Calendar month 2.
        instance.set(2, this.month - 1);
        instance.set(5, this.day);
        return instance;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalsanoLocalDate)) {
            return false;
        }
        TalsanoLocalDate talsanoLocalDate = (TalsanoLocalDate) obj;
        if (this.year != talsanoLocalDate.year) {
            return false;
        }
        if (this.month != talsanoLocalDate.month) {
            return false;
        }
        // Equal only when year, month and day all match, the same three fields that hashCode uses.
        return this.day == talsanoLocalDate.day;
    }

    public final int hashCode() {
        return HashUtils.mix(this.month, Integer.hashCode(this.year) * 31, 31) + Integer.hashCode(this.day);
    }

    public final String toString() {
        StringBuilder append = new StringBuilder().append("TalsanoLocalDate(year=").append(this.year).append(", month=").append(this.month);
        return StringBuilders.finish(append.append(", day="), this.day, ')');
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Dereferences parcel, so a null parcel fails before any int is written.
        parcel.getClass();
        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
        parcel.writeInt(this.day);
    }

    /**
     * Reads a date back in the order writeToParcel writes it: year, month, day. The kind passed
     * in is the shared creator numbering of the app's parcelables.
     */
    static final class ParcelableCreator implements Parcelable.Creator<TalsanoLocalDate> {
        final int kind;

        ParcelableCreator(int kind) {
            this.kind = kind;
        }

        @Override
        public TalsanoLocalDate createFromParcel(Parcel parcel) {
            int year = parcel.readInt();
            int month = parcel.readInt();
            return new TalsanoLocalDate(year, month, parcel.readInt());
        }

        @Override
        public TalsanoLocalDate[] newArray(int size) {
            return new TalsanoLocalDate[size];
        }
    }
}
