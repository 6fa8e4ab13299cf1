/*
 * Reads a Parcel laid out as an object header followed by sized fields, where each field header
 * carries its payload size either in its high 16 bits or in a following int. readHeader checks the
 * object marker and returns the absolute end offset, which is the value enforceFullyRead compares
 * the final cursor against. The readers for strings, arrays, bundles, binders and parcelables all
 * go through readSize, return null for a zero size, and then move the cursor to the field start
 * plus its size. The int, long and boolean readers instead require an exact size. A bad size or
 * position raises ParcelException with the parcel attached.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Static helpers for span styling, length-prefixed Parcel field reading and message formatting,
 * plus a mode-dependent hashCode and toString (the Compose tab-row layouts are in
 * ParcelUtilsLibraryTwin).
 */
public abstract class ParcelUtils {
    /**
     * Set to 1 by the only constructor and never reassigned, so toString and hashCode take their
     * case 1 branches.
     */
    public final int mode;

    public ParcelUtils() {
        mode = 1;
    }

    /**
     * When the size comes from a following int, readSize has already consumed that int, so the
     * jump is measured from just after it.
     */
    public static void skipField(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        parcel.setDataPosition(end);
    }
    /**
     * The size is read before the marker is checked, so on a bad marker the cursor has already
     * moved past the header and any extended size.
     */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        // The cast to char keeps only the low 16 bits, so the size stored above them does not
        // affect the comparison with the marker constant.
        if (((char)header) != 20293) {
            throw new ParcelException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header))), parcel);
        }
        int end = start + size;
        // end < start catches a negative size or int overflow. For example, start 100 with size
        // 0x7FFFFFF0 wraps end to a negative value. The second test keeps end within the parcel's
        // data.
        if (end < start || end > parcel.dataSize()) {
            String startText = String.valueOf(start);
            String endText = String.valueOf(end);
            // 32 is the combined length of the labels "Size read is invalid start=" and " end=",
            // and the builder's capacity is that plus the lengths of both numbers.
            StringBuilder sb = new StringBuilder(endText.length() + 32 + startText.length());
            sb.append("Size read is invalid start=");
            sb.append(start);
            sb.append(" end=");
            sb.append(end);
            throw new ParcelException(sb.toString(), parcel);
        }
        return end;
    }
    /**
     * For fixed-width fields this throws unless the header's size equals expectedSize, and it
     * consumes the extended size int if there is one.
     */
    public static void enforceObjectSize(Parcel parcel, int header, int expectedSize) {
        int size = ParcelUtils.readSize(parcel, header);
        if (size != expectedSize) {
            String hexSize = Integer.toHexString(size);
            int expectedLength = String.valueOf(expectedSize).length();
            int actualLength = String.valueOf(size).length();
            int hexLength = String.valueOf(hexSize).length();
            // 19 covers "Expected size " and " got ", 4 covers " (0x", and 1 covers ")". For
            // expected 4 and size 8, the message "Expected size 4 got 8 (0x8)" is exactly 27
            // characters.
            int capacity = expectedLength + 19 + actualLength + 4 + hexLength + 1;
            StringBuilder sb = new StringBuilder(capacity);
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(size);
            throw new ParcelException(TextBuilders.concat(sb, " (0x", hexSize, ")"), parcel);
        }
    }
    /**
     * This is the same check for a size the caller has already read, so nothing further is taken
     * from the parcel.
     */
    public static void enforceExactSize(Parcel parcel, int actualSize, int expectedSize) {
        if (actualSize != expectedSize) {
            String hexActual = Integer.toHexString(actualSize);
            int expectedLength = String.valueOf(expectedSize).length();
            int actualLength = String.valueOf(actualSize).length();
            int hexLength = String.valueOf(hexActual).length();
            int capacity = expectedLength + 19 + actualLength + 4 + hexLength + 1;
            StringBuilder sb = new StringBuilder(capacity);
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(actualSize);
            throw new ParcelException(TextBuilders.concat(sb, " (0x", hexActual, ")"), parcel);
        }
    }
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        // A size of 0 marks an absent value, so null is returned with the cursor left right after
        // the header. The other readers below follow the same rule.
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        int end = start + size;
        // Seeking to start + size rather than keeping the reader's position puts the cursor on the
        // next field even if the payload held more or fewer bytes than the reader took.
        parcel.setDataPosition(end);
        return bundle;
    }
    public static byte[] readByteArray(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] data = parcel.createByteArray();
        int end = start + size;
        parcel.setDataPosition(end);
        return data;
    }
    public static byte[][] readByteArrays(Parcel parcel, int header) {
        int length = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        // The element count is an int stored inside the payload ahead of the arrays. A negative
        // count makes the allocation below throw NegativeArraySizeException.
        int count = parcel.readInt();
        byte[][] arrays = new byte[count][];
        int i = 0;
        while (i < count) {
            arrays[i] = parcel.createByteArray();
            ++i;
        }
        int end = start + length;
        parcel.setDataPosition(end);
        return arrays;
    }
    public static int[] readIntArray(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int[] data = parcel.createIntArray();
        int end = start + size;
        parcel.setDataPosition(end);
        return data;
    }
    /**
     * The creator's result is cast to Parcelable, so a creator that produces another type fails
     * here with ClassCastException.
     */
    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable item = (Parcelable)creator.createFromParcel(parcel);
        int end = start + size;
        parcel.setDataPosition(end);
        return item;
    }
    public static String readString(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        int end = start + size;
        parcel.setDataPosition(end);
        return value;
    }
    public static ArrayList readStringList(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> list = parcel.createStringArrayList();
        int end = start + size;
        parcel.setDataPosition(end);
        return list;
    }
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int length = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        Object[] items = parcel.createTypedArray(creator);
        int end = start + length;
        parcel.setDataPosition(end);
        return items;
    }
    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = parcel.createTypedArrayList(creator);
        int end = start + size;
        parcel.setDataPosition(end);
        return list;
    }
    /**
     * This throws when the cursor differs from expectedEnd in either direction, that is, when
     * fields were left unread or read past the end.
     */
    public static void enforceFullyRead(Parcel parcel, int expectedEnd) {
        int dataPosition = parcel.dataPosition();
        if (dataPosition != expectedEnd) {
            String expectedString = String.valueOf(expectedEnd);
            int length = expectedString.length();
            // 26 is the length of the label "Overread allowed size end=", and the digits of
            // expectedEnd are added to it.
            int capacity = length + 26;
            StringBuilder builder = new StringBuilder(capacity);
            throw new ParcelException(TextBuilders.appendAndBuild(expectedEnd, builder.append("Overread allowed size end=")), parcel);
        }
    }
    /**
     * The value is stored as a 4-byte int, and any nonzero value, not only 1, reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        int i = 4;
        ParcelUtils.enforceObjectSize(parcel, header, i);
        int value = parcel.readInt();
        return value != 0;
    }
    public static IBinder readBinder(Parcel parcel, int header) {
        int size = ParcelUtils.readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        int end = start + size;
        parcel.setDataPosition(end);
        return binder;
    }
    /**
     * The header size must be exactly 4, or enforceObjectSize throws before the value is read.
     */
    public static int readInt(Parcel parcel, int header) {
        int value = 4;
        ParcelUtils.enforceObjectSize(parcel, header, value);
        return parcel.readInt();
    }
    /**
     * Unlike readInt, a size of 0 yields null, so an absent value and a stored zero stay distinct.
     */
    public static Integer readInteger(Parcel parcel, int header) {
        int amount = ParcelUtils.readSize(parcel, header);
        if (amount == 0) {
            return null;
        }
        // enforceExactSize is used because the size has already been read. enforceObjectSize would
        // call readSize again and, for an extended header, consume another int.
        ParcelUtils.enforceExactSize(parcel, amount, 4);
        return parcel.readInt();
    }
    /**
     * The second parameter is the field header, and its size must be exactly 8.
     */
    public static long readLong(Parcel parcel, int length) {
        int value = 8;
        ParcelUtils.enforceObjectSize(parcel, length, value);
        return parcel.readLong();
    }
    public static int readSize(Parcel parcel, int header) {
        // the size sits in the high 16 bits unless they are all set, then it follows as an int
        int mask = 0xFFFF0000;
        if ((header & mask) != mask) {
            // For example, header 0x00080003 gives 8. The char cast keeps the result unsigned, so
            // 0x80000003 gives 32768 rather than a negative size.
            return (char)(header >> 16);
        }
        // In the extended form this int moves the cursor by 4, so the payload starts after it,
        // which is the position the readers record as start.
        return parcel.readInt();
    }
    /**
     * With mode 1, the hash comes from the class's simple name, so every instance of the same
     * subclass gets the same hash.
     */
    @Override
    public int hashCode() {
        switch (mode) {
            case 1:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }
    @Override
    public String toString() {
        switch (mode) {
            case 1: {
                Class cls = getClass();
                // The runtime class is used, so a subclass reports its own Kotlin simple name
                // rather than ParcelUtils.
                return Reflection.getOrCreateKotlinClass(cls).getSimpleName();
            }
            default:
                return super.toString();
        }
    }
}
