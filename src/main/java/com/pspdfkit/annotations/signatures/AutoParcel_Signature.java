/*
 * Holds one signature as an immutable value: an id, an ink color, a line width and a list of
 * strokes, each stroke a list of points. It can be passed through an Android Parcel. The Parcel
 * constructor reads the four values in the order writeToParcel writes them and then hands them to
 * the main constructor. equals and hashCode both use the same four fields, so equal instances hash
 * alike.
 */
package com.pspdfkit.annotations.signatures;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_Signature extends Signature {

    private final long signatureId;

    private final int inkColor;

    private final float lineWidth;

    private final List<List<PointF>> lines;

    AutoParcel_Signature(
            long signatureId,
            int inkColor,
            float lineWidth,
            List<List<PointF>> lines) {
        this.signatureId = signatureId;
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        // Only lines is null-checked, because the other three fields are primitives; equals and
        // hashCode call lines without a guard and rely on this check.
        if (lines == null) {
            throw new NullPointerException("Null lines");
        }
        this.lines = lines;
    }

    @Override
    public long getId() {
        return signatureId;
    }

    @Override
    public int getInkColor() {
        return inkColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public List<List<PointF>> getLines() {
        return lines;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Signature) {
            Signature that = (Signature) o;
            // Compares through the getters, so any Signature implementation with the same values
            // is equal. lineWidth is compared by bit pattern, so NaN equals NaN while 0.0f and
            // -0.0f differ.
            return (this.signatureId == that.getId())
                    && (this.inkColor == that.getInkColor())
                    && (Float.floatToIntBits(this.lineWidth) == Float.floatToIntBits(that.getLineWidth()))
                    && (this.lines.equals(that.getLines()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves: id 4294967301 (high
        // half 1, low half 5) gives 1 ^ 5 = 4.
        h$ ^= (int) ((signatureId >>> 32) ^ signatureId);
        h$ *= 1000003;
        h$ ^= inkColor;
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(lineWidth);
        h$ *= 1000003;
        h$ ^= lines.hashCode();
        return h$;
    }

    private static final ClassLoader classLoader =
            com.pspdfkit.annotations.signatures.AutoParcel_Signature.class.getClassLoader();

    private AutoParcel_Signature(Parcel in) {
        // The boxed Long, Integer and Float results are unboxed into the primitive parameters, and
        // the list goes through the same null check as a direct construction.
        this((Long) in.readValue(classLoader),
                (Integer) in.readValue(classLoader),
                (Float) in.readValue(classLoader),
                (List<List<PointF>>) in.readValue(classLoader));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the values the Parcel constructor reads, in the same order; reordering either
        // side shifts every later value.
        dest.writeValue(signatureId);
        dest.writeValue(inkColor);
        dest.writeValue(lineWidth);
        dest.writeValue(lines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<com.pspdfkit.annotations.signatures.AutoParcel_Signature> CREATOR
            = new Parcelable.Creator<com.pspdfkit.annotations.signatures.AutoParcel_Signature>() {

        @Override
        public com.pspdfkit.annotations.signatures.AutoParcel_Signature createFromParcel(Parcel source) {
            return new com.pspdfkit.annotations.signatures.AutoParcel_Signature(source);
        }

        @Override
        public com.pspdfkit.annotations.signatures.AutoParcel_Signature[] newArray(int size) {
            return new com.pspdfkit.annotations.signatures.AutoParcel_Signature[size];
        }

    };

}
