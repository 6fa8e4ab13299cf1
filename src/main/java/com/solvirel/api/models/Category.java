/*
 * Parcelable model for one category: its name, id, colour, document count, theme id, icon type and
 * two flags. The string constants name the instrument and difficulty icon types, and
 * KNOWN_ICON_TYPES gathers them. Instances come from one of the two constructors or are rebuilt
 * from a Parcel. writeToParcel and Category(Parcel) must handle the same fields in the same order.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

import java.util.Arrays;
import java.util.List;

public class Category extends BaseModel implements Parcelable {
	
	public static final String TYPE_INSTRUMENT_BRASS = "Brass";
	public static final String TYPE_INSTRUMENT_GUITAR = "Guitar-Bass-and-Fretted";
	public static final String TYPE_INSTRUMENT_PIANO = "Piano";
	public static final String TYPE_INSTRUMENT_PERCUSSION = "Drums-and-Percussion";
	public static final String TYPE_INSTRUMENT_STRINGS = "Strings";
	public static final String TYPE_INSTRUMENT_VOCAL = "Vocal";
	public static final String TYPE_INSTRUMENT_WOODWINDS = "Woodwinds";

	public static final String TYPE_DIFFICULTY_EASY = "Beginner-Level";
	public static final String TYPE_DIFFICULTY_INTERMEDIATE = "Intermediate-Level";
	public static final String TYPE_DIFFICULTY_ADVANCED = "Advanced-Level";
	public static final String TYPE_DIFFICULTY_MIXED = "Mixed-Levels";

    /**
     * Arrays.asList gives a fixed-size list over the eleven constants, difficulty types first and
     * then instruments, so add or remove on it throws UnsupportedOperationException.
     */
    public static final List<String> KNOWN_ICON_TYPES = Arrays.asList(TYPE_DIFFICULTY_EASY, TYPE_DIFFICULTY_INTERMEDIATE, TYPE_DIFFICULTY_ADVANCED, TYPE_DIFFICULTY_MIXED, TYPE_INSTRUMENT_BRASS, TYPE_INSTRUMENT_GUITAR, TYPE_INSTRUMENT_PIANO, TYPE_INSTRUMENT_PERCUSSION, TYPE_INSTRUMENT_STRINGS, TYPE_INSTRUMENT_VOCAL, TYPE_INSTRUMENT_WOODWINDS);
	
	private String color; // Hex value for color
	private int id;
	private boolean has_subcategories;
	private String name;
	private int documents_count;
    private int theme_id;
    private boolean is_top_level;
    private String icon_type;
	
	/**
	 * An id of -1 marks a category known only by name; color stays null, the counts and theme id
	 * are 0 and both flags are false.
	 */
	public Category(String name) {
		this.name = name;
		this.id = -1;
	}
	
	/**
	 * theme_id, documents_count, icon_type and both flags keep their Java defaults here.
	 */
	public Category(String name, int id, String color) {
		this.name = name;
		this.id = id;
		this.color = color;
	}

    public int getThemeId() {
        return theme_id;
    }
	
	public String getColor() {
		return this.color;
	}
	
	public String getName() {
		return this.name;
	}

	public boolean hasSubcategories() {
		return has_subcategories;
	}

	public int getId() {
		return id;
	}

	public int getDocumentsCount() {
		return documents_count;
	}

    public boolean isTopLevel() {
        return is_top_level;
    }

    public String getIconType() {
        return icon_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order (color, id, flag, name, count, theme, flag, icon) must match the reads in
        // Category(Parcel), or every later field is read from the wrong slot.
        out.writeString(color);
        out.writeInt(id);
        out.writeByte(has_subcategories ? (byte) 1 : (byte) 0);
        out.writeString(name);
        out.writeInt(documents_count);
        out.writeInt(theme_id);
        // Despite the negated test, the mapping is the same as for has_subcategories: false is
        // written as 0 and true as 1.
        out.writeByte(!is_top_level ? (byte) 0 : (byte) 1);
        out.writeString(icon_type);
    }

    /**
     * Android uses this to rebuild categories from a Parcel; ClassifiedCategoryGroup also passes
     * it to createTypedArray to read its nested array.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    protected Category(Parcel in) {
        color = in.readString();
        id = in.readInt();
        // Any nonzero byte reads as true, so both boolean flags round-trip through the 1 and 0
        // written above.
        has_subcategories = in.readByte() != 0;
        name = in.readString();
        documents_count = in.readInt();
        theme_id = in.readInt();
        is_top_level = in.readByte() != 0;
        icon_type = in.readString();
    }

}
