/*
 * Parcelable set of display settings: size bounds, resource ids, colours, paddings, texts, locale
 * and flags, most of them nullable boxed values. writeToParcel writes every field in one fixed
 * order, and the CREATOR rebuilds instances from a Parcel, so reading and writing must keep the
 * same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class DisplayOptions2 implements Parcelable {
    /**
     * Shared creator that Android uses to rebuild instances from a Parcel; its reads must follow
     * the write order in writeToParcel.
     */
    public static final Parcelable.Creator<DisplayOptions2> CREATOR = new IndexedCreator(10);
    public int version;
    public Integer minWidth;
    public Integer minHeight;
    public Integer maxWidth;
    public Integer maxHeight;
    public Integer iconResId;
    public Integer textResId;
    public Integer colorResId;
    public int alpha;
    public String label;
    public int widthMode;
    public int heightMode;
    public int sizeMode;
    public CharSequence title;
    public CharSequence description;
    public int offsetX;
    public Integer textColor;
    public Integer backgroundColor;
    public Integer strokeColor;
    public Integer strokeWidth;
    public Integer cornerRadius;
    public Integer paddingStart;
    public Integer paddingEnd;
    public Integer paddingBottom;
    public Integer elevation;
    public Integer paddingTop;
    public int offsetY;
    public Boolean enabled;
    public Locale locale;
    public Boolean visible;
    public Integer gravity;

    /**
     * Default instance: alpha 255 (fully opaque), all three size modes -2, enabled TRUE; every
     * other field stays null or 0.
     */
    public DisplayOptions2() {
        alpha = 255;
        widthMode = -2;
        heightMode = -2;
        sizeMode = -2;
        enabled = Boolean.TRUE;
    }

    /**
     * Leaves every field at its Java default (alpha 0, modes 0, enabled null), unlike the
     * no-argument constructor.
     */
    public DisplayOptions2(int ignored) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        // Boxed Integers go through writeSerializable, so a null survives the round trip; writeInt
        // would throw a NullPointerException when unboxing null.
        dest.writeSerializable(minWidth);
        dest.writeSerializable(minHeight);
        dest.writeSerializable(maxWidth);
        dest.writeSerializable(maxHeight);
        dest.writeSerializable(iconResId);
        dest.writeSerializable(textResId);
        dest.writeSerializable(colorResId);
        dest.writeInt(alpha);
        dest.writeString(label);
        dest.writeInt(widthMode);
        dest.writeInt(heightMode);
        dest.writeInt(sizeMode);
        CharSequence title = this.title;
        // CharSequences are flattened to String, so any styling spans are lost; null stays null.
        dest.writeString(title != null ? title.toString() : null);
        CharSequence description = this.description;
        dest.writeString(description != null ? description.toString() : null);
        dest.writeInt(offsetX);
        dest.writeSerializable(textColor);
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(strokeColor);
        dest.writeSerializable(strokeWidth);
        dest.writeSerializable(cornerRadius);
        dest.writeSerializable(paddingStart);
        dest.writeSerializable(paddingEnd);
        // paddingTop is written before paddingBottom even though it is declared after it; the
        // reader must follow this order, not the order of declaration.
        dest.writeSerializable(paddingTop);
        dest.writeSerializable(paddingBottom);
        dest.writeSerializable(elevation);
        dest.writeInt(offsetY);
        dest.writeSerializable(enabled);
        dest.writeSerializable(locale);
        dest.writeSerializable(visible);
        dest.writeSerializable(gravity);
    }
}
