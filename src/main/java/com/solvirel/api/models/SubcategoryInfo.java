/*
 * Groups categories into classified groups and plain unclassified categories, and passes both
 * arrays across Android Parcels as typed arrays.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class SubcategoryInfo extends BaseModel implements Parcelable {

    private ClassifiedCategoryGroup[] classified;
    private Category[] unclassified;

    public SubcategoryInfo(){}

    public ClassifiedCategoryGroup[] getClassified() {
        return classified;
    }

    public Category[] getUnclassified() {
        return unclassified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. A null array is written with a length of
        // -1, and createTypedArray reads it back as null.
        dest.writeTypedArray(classified, flags);
        dest.writeTypedArray(unclassified, flags);
    }

    public static final Parcelable.Creator<SubcategoryInfo> CREATOR = new Parcelable.Creator<SubcategoryInfo>() {
        @Override
        public SubcategoryInfo createFromParcel(Parcel source) {
            return readSubcategoryInfoFromParcel(source);
        }

        @Override
        public SubcategoryInfo[] newArray(int size) {
            return createSubcategoryInfoArray(size);
        }

        public SubcategoryInfo[] createSubcategoryInfoArray(int size){
            return new SubcategoryInfo[size];
        }

        public SubcategoryInfo readSubcategoryInfoFromParcel(Parcel source){
            return new SubcategoryInfo(source);
        }
    };

    protected SubcategoryInfo(Parcel in) {
        // Each array is rebuilt through its element type's CREATOR, so those types must read
        // exactly what they write.
        this.classified = in.createTypedArray(ClassifiedCategoryGroup.CREATOR);
        this.unclassified = in.createTypedArray(Category.CREATOR);
    }

    /**
     * True when at least one array is non-null and non-empty. For example, classified null with
     * two unclassified entries gives true, and two empty arrays give false.
     */
    public boolean hasCategories(){
        return (this.classified != null && this.classified.length > 0) || (this.unclassified != null && this.unclassified.length > 0);
    }

}
