/*
 * Parcelable pairing of a group name with an array of Category objects. Its getters return "" and
 * an empty array in place of nulls, and the nested categories go through Category.CREATOR when
 * parcelled.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

/**
 *  The container class for categories and the name of their group.
 */
public class ClassifiedCategoryGroup extends BaseModel implements Parcelable {

    private String name;
    private Category[] categories;

    public ClassifiedCategoryGroup(String name, Category[] categories) {
        this.name = name;
        this.categories = categories;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public Category[] getCategories() {
        // When categories is null, a new empty array is made on each call; otherwise the stored
        // array itself is returned, so writes into it change this group.
        return categories == null ? new Category[0] : categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        // writeTypedArray records a null array as a marker, and createTypedArray then gives back
        // null, which getCategories turns into an empty array.
        out.writeTypedArray(categories, flags);
    }

    public static final Creator<ClassifiedCategoryGroup> CREATOR = new Creator<ClassifiedCategoryGroup>() {
        public ClassifiedCategoryGroup createFromParcel(Parcel in) {
            return new ClassifiedCategoryGroup(in);
        }

        public ClassifiedCategoryGroup[] newArray(int size) {
            return new ClassifiedCategoryGroup[size];
        }
    };

    protected ClassifiedCategoryGroup(Parcel in) {
        name = in.readString();
        categories = in.createTypedArray(Category.CREATOR);
    }
}
