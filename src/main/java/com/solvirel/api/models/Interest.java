/*
 * Describes an interest category with display attributes, an optional tree of sub-interests and
 * the content types it offers. Parcel support writes nested sub-interests with this class's own
 * CREATOR, so a whole tree is written and rebuilt recursively. getContentType chooses among the
 * available content types, matching the caller's preferred type by name and falling back to the
 * first one.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;
import unnamed.ContentType2;

public class Interest extends BaseModel implements Parcelable {
    private String color;
    private String icon_type;
    private int id;
    private String title;
    private String short_title;
    private int parent_id;
    private Interest[] sub_interests;
    private ContentType2[] available_content_types;
    private boolean is_group;
    private boolean is_article_publication;
    private String analytics_id;

    public String getColor() {
        return color;
    }

    public String getIconType() {
        return icon_type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return short_title;
    }

    public int getParentId() {
        return parent_id;
    }

    public Interest[] getSubInterests() {
        return sub_interests;
    }
    
    public void setSubInterests(Interest[] sub_interests) {
        this.sub_interests = sub_interests;
    }

    public ContentType2[] getAvailableContentTypes() {
        return available_content_types;
    }

    public boolean isGroup() {
        return is_group;
    }

    public boolean isArticlePublication() {
        return is_article_publication;
    }

    public String getAnalyticsId() {
        return analytics_id;
    }

    // Returns the available content type matching the preferred one by name, else the first available
    public ContentType2 getContentType(ContentType2 preferredContentType) {
        ContentType2[] available_content_types = getAvailableContentTypes();
        ContentType2 preferredContentType2 = null;
        // Skips the search when either the preference or the array is null, so a null preference
        // goes straight to the fallback.
        if(preferredContentType != null && available_content_types != null) {
            for(ContentType2 temp : available_content_types) {
                // The first entry with an equal name wins; later duplicates are ignored.
                if(preferredContentType.getName().equals(temp.getName())) {
                    preferredContentType2 = temp;
                    break;
                }
            }
        }
        
        // Example: types [A, B] with preference C returns A. A null or empty array returns null.
        if(preferredContentType2 == null &&  available_content_types!=null && available_content_types.length>0) {
            preferredContentType2 = available_content_types[0];
        }
        
        return preferredContentType2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.short_title);
        dest.writeInt(this.parent_id);
        // Each sub-interest writes its own fields, including its children, so the recursion ends
        // at interests whose sub-interest array is null or empty.
        dest.writeTypedArray(this.sub_interests, flags);
        dest.writeTypedArray(this.available_content_types, flags);
        dest.writeByte(is_group ? (byte) 1 : (byte) 0);
        dest.writeByte(is_article_publication ? (byte) 1 : (byte) 0);
        dest.writeString(this.analytics_id);
        dest.writeString(this.color);
        dest.writeString(this.icon_type);
    }

    public Interest() {
        super();
    }

    /**
     * Reads in the same order writeToParcel writes, with the sub-interest array rebuilt through
     * this class's CREATOR.
     */
    protected Interest(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.short_title = in.readString();
        this.parent_id = in.readInt();
        this.sub_interests = in.createTypedArray(CREATOR);
        this.available_content_types = in.createTypedArray(ContentType2.CREATOR);
        this.is_group = in.readByte() != 0;
        this.is_article_publication = in.readByte() != 0;
        this.analytics_id = in.readString();
        this.color = in.readString();
        this.icon_type = in.readString();
    }

    public static final Parcelable.Creator<Interest> CREATOR = new Parcelable.Creator<Interest>() {
        @Override
        public Interest createFromParcel(Parcel source) {
            return new Interest(source);
        }

        @Override
        public Interest[] newArray(int size) {
            return new Interest[size];
        }
    };
}
