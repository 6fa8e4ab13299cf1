/*
 * Holds an immutable set of annotation rendering settings behind the abstract
 * AnnotationRenderConfiguration getters: a list of excluded annotation types and four link
 * annotation colors. Instances can be sent through an Android Parcel. The Parcel constructor reads
 * back the five values that writeToParcel writes, in the same order, and passes them to the
 * package-private constructor, which rejects a null list. equals, hashCode and toString all use
 * the same five fields, so two instances with equal lists and equal colors compare equal and hash
 * alike.
 */
package com.pspdfkit.configuration.rendering;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;

final class AutoParcel_AnnotationRenderConfiguration extends AnnotationRenderConfiguration {
    /**
     * Stored by reference as passed in, not copied, so later changes to the caller's list show
     * through the getter, equals and hashCode.
     */
    private final ArrayList<AnnotationType> excludedAnnotationTypes;
    private final int linkAnnotationBackgroundColor;
    private final int linkAnnotationBorderColor;
    private final int linkAnnotationHighlightBackgroundColor;
    private final int linkAnnotationHighlightBorderColor;

    AutoParcel_AnnotationRenderConfiguration(ArrayList<AnnotationType> excludedAnnotationTypes, int linkAnnotationBackgroundColor, int linkAnnotationBorderColor, int linkAnnotationHighlightBackgroundColor, int linkAnnotationHighlightBorderColor) {
        // This is the only null check. The colors are primitives and cannot be null, while equals
        // and hashCode dereference this list without a guard.
        if (excludedAnnotationTypes == null) {
            throw new NullPointerException("Null excludedAnnotationTypes");
        }

        this.excludedAnnotationTypes = excludedAnnotationTypes;
        this.linkAnnotationBackgroundColor = linkAnnotationBackgroundColor;
        this.linkAnnotationBorderColor = linkAnnotationBorderColor;
        this.linkAnnotationHighlightBackgroundColor = linkAnnotationHighlightBackgroundColor;
        this.linkAnnotationHighlightBorderColor = linkAnnotationHighlightBorderColor;
    }

    public ArrayList<AnnotationType> getExcludedAnnotationTypes() {
        return excludedAnnotationTypes;
    }
    public int getLinkAnnotationBackgroundColor() {
        return linkAnnotationBackgroundColor;
    }
    public int getLinkAnnotationBorderColor() {
        return linkAnnotationBorderColor;
    }
    public int getLinkAnnotationHighlightBackgroundColor() {
        return linkAnnotationHighlightBackgroundColor;
    }
    public int getLinkAnnotationHighlightBorderColor() {
        return linkAnnotationHighlightBorderColor;
    }

    @Override
    public String toString() {
        return "AnnotationRenderConfiguration{"
                + "excludedAnnotationTypes=" + excludedAnnotationTypes
                + ", linkAnnotationBackgroundColor=" + linkAnnotationBackgroundColor
                + ", linkAnnotationBorderColor=" + linkAnnotationBorderColor
                + ", linkAnnotationHighlightBackgroundColor=" + linkAnnotationHighlightBackgroundColor
                + ", linkAnnotationHighlightBorderColor=" + linkAnnotationHighlightBorderColor + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AnnotationRenderConfiguration, not just this class, and reads the other side
        // through its getters. The list comparison uses ArrayList.equals, so both element order
        // and element equality matter.
        if (o instanceof AnnotationRenderConfiguration) {
            AnnotationRenderConfiguration that = (AnnotationRenderConfiguration) o;
            return (this.excludedAnnotationTypes.equals(that.getExcludedAnnotationTypes()))
                    && (this.linkAnnotationBackgroundColor == that.getLinkAnnotationBackgroundColor())
                    && (this.linkAnnotationBorderColor == that.getLinkAnnotationBorderColor())
                    && (this.linkAnnotationHighlightBackgroundColor == that.getLinkAnnotationHighlightBackgroundColor())
                    && (this.linkAnnotationHighlightBorderColor == that.getLinkAnnotationHighlightBorderColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order by multiplying by 1000003 and XORing in each
        // value. Starting from h = 1, the first step gives 1000003 before the list hash is mixed
        // in, and the next multiply overflows int and wraps, which is harmless for a hash.
        int h = 1;
        h *= 1000003;
        h ^= excludedAnnotationTypes.hashCode();
        h *= 1000003;
        h ^= linkAnnotationBackgroundColor;
        h *= 1000003;
        h ^= linkAnnotationBorderColor;
        h *= 1000003;
        h ^= linkAnnotationHighlightBackgroundColor;
        h *= 1000003;
        h ^= linkAnnotationHighlightBorderColor;
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_AnnotationRenderConfiguration> CREATOR
            = new Parcelable.Creator<AutoParcel_AnnotationRenderConfiguration>() {
        @Override
        public AutoParcel_AnnotationRenderConfiguration createFromParcel(Parcel in) {
            return new AutoParcel_AnnotationRenderConfiguration(in);
        }

        @Override
        public AutoParcel_AnnotationRenderConfiguration[] newArray(int size) {
            return new AutoParcel_AnnotationRenderConfiguration[size];
        }
    };

    /**
     * Passed to readValue so the AnnotationType elements of the list can be resolved while
     * unparceling.
     */
    private static final ClassLoader classLoader
                = AutoParcel_AnnotationRenderConfiguration.class.getClassLoader();

    /**
     * Reads the five values in the exact order writeToParcel writes them, so reordering either
     * side scrambles the fields. The (int) casts unbox and throw if their slot holds null or a
     * non-Integer. A null list passes through here and raises NullPointerException in the main
     * constructor.
     */
    private AutoParcel_AnnotationRenderConfiguration(Parcel in) {
        this(
                (ArrayList<AnnotationType>) in.readValue(classLoader),
                (int) in.readValue(classLoader),
                (int) in.readValue(classLoader),
                (int) in.readValue(classLoader),
                (int) in.readValue(classLoader)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which is what lets the Parcel constructor use
        // readValue and cast back.
        dest.writeValue(this.excludedAnnotationTypes);
        dest.writeValue(this.linkAnnotationBackgroundColor);
        dest.writeValue(this.linkAnnotationBorderColor);
        dest.writeValue(this.linkAnnotationHighlightBackgroundColor);
        dest.writeValue(this.linkAnnotationHighlightBorderColor);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
