/*
 * Category record that can be put into a Parcel. writeToParcel and the Parcel constructor move
 * eight fields in one fixed order, and CREATOR rebuilds instances from that stream. The other
 * constructors fill all fields, only name, id and color, or only a name with id -1.
 * KNOWN_ICON_TYPES gathers the difficulty and instrument icon type strings defined as constants
 * here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class DocumentCategory extends BaseModel implements Parcelable {
    /**
     * Entry point Android uses to unparcel; createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DocumentCategory> CREATOR = new Parcelable.Creator<DocumentCategory>() {
        @Override
        public DocumentCategory createFromParcel(Parcel in) {
            return new DocumentCategory(in);
        }

        @Override
        public DocumentCategory[] newArray(int size) {
            return new DocumentCategory[size];
        }
    };
    /**
     * Fixed-size list from Arrays.asList over a copy of the local array: set works, but add or
     * remove throw UnsupportedOperationException.
     */
    public static final List<String> KNOWN_ICON_TYPES;
    public static final String TYPE_DIFFICULTY_ADVANCED = "Advanced-Level";
    public static final String TYPE_DIFFICULTY_EASY = "Beginner-Level";
    public static final String TYPE_DIFFICULTY_INTERMEDIATE = "Intermediate-Level";
    public static final String TYPE_DIFFICULTY_MIXED = "Mixed-Levels";
    public static final String TYPE_INSTRUMENT_BRASS = "Brass";
    public static final String TYPE_INSTRUMENT_GUITAR = "Guitar-Bass-and-Fretted";
    public static final String TYPE_INSTRUMENT_PERCUSSION = "Drums-and-Percussion";
    public static final String TYPE_INSTRUMENT_PIANO = "Piano";
    public static final String TYPE_INSTRUMENT_STRINGS = "Strings";
    public static final String TYPE_INSTRUMENT_VOCAL = "Vocal";
    public static final String TYPE_INSTRUMENT_WOODWINDS = "Woodwinds";
    private String color;
    private int documents_count;
    private String icon_type;
    private int id;
    private boolean is_top_level;
    private boolean has_subcategories;
    private String name;
    private int theme_id;

    static {
        String[] iconTypes = {TYPE_DIFFICULTY_EASY, TYPE_DIFFICULTY_INTERMEDIATE, TYPE_DIFFICULTY_ADVANCED, TYPE_DIFFICULTY_MIXED, TYPE_INSTRUMENT_BRASS, TYPE_INSTRUMENT_GUITAR, TYPE_INSTRUMENT_PIANO, TYPE_INSTRUMENT_PERCUSSION, TYPE_INSTRUMENT_STRINGS, TYPE_INSTRUMENT_VOCAL, TYPE_INSTRUMENT_WOODWINDS};
        KNOWN_ICON_TYPES = Arrays.asList(Arrays.copyOf(iconTypes, iconTypes.length));
    }

    /**
     * Must read in exactly the order writeToParcel writes: color, id, has_subcategories, name,
     * documents_count, theme_id, is_top_level, icon_type. Reordering either side shifts every
     * later field.
     */
    public DocumentCategory(Parcel parcel) {
        super(0);
        this.color = parcel.readString();
        this.id = parcel.readInt();
        // Booleans travel as one byte; any nonzero byte reads back as true, and writeToParcel
        // writes 1 or 0.
        this.has_subcategories = parcel.readByte() != 0;
        this.name = parcel.readString();
        this.documents_count = parcel.readInt();
        this.theme_id = parcel.readInt();
        this.is_top_level = parcel.readByte() != 0;
        this.icon_type = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getColor() {
        return this.color;
    }

    public int getDocumentsCount() {
        return this.documents_count;
    }

    public String getIconType() {
        return this.icon_type;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getThemeId() {
        return this.theme_id;
    }

    public boolean hasSubcategories() {
        return this.has_subcategories;
    }

    public boolean isTopLevel() {
        return this.is_top_level;
    }

    /**
     * The flags argument is not used; each field is written unconditionally, and null strings go
     * through writeString as they are.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.color);
        parcel.writeInt(this.id);
        parcel.writeByte(this.has_subcategories ? (byte) 1 : 0);
        parcel.writeString(this.name);
        parcel.writeInt(this.documents_count);
        parcel.writeInt(this.theme_id);
        parcel.writeByte(this.is_top_level ? (byte) 1 : 0);
        parcel.writeString(this.icon_type);
    }

    public DocumentCategory(String color, int id, boolean has_subcategories, String name, int documents_count, int theme_id, boolean is_top_level, String icon_type) {
        super(0);
        this.color = color;
        this.id = id;
        this.has_subcategories = has_subcategories;
        this.name = name;
        this.documents_count = documents_count;
        this.theme_id = theme_id;
        this.is_top_level = is_top_level;
        this.icon_type = icon_type;
    }

    /**
     * Leaves documents_count and theme_id at 0, both flags false and icon_type null.
     */
    public DocumentCategory(String name, int id, String color) {
        super(0);
        this.name = name;
        this.id = id;
        this.color = color;
    }

    /**
     * Id -1 marks a category built from a name alone. Color and icon_type stay null, and every
     * other field takes its default.
     */
    public DocumentCategory(String name) {
        super(0);
        this.name = name;
        this.id = -1;
    }
}
