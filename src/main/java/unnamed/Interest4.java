/*
 * Models an interest with a title, an optional short title, a parent, nested sub-interests and the
 * content types it offers, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel read and write the fields in the same fixed order, and go through
 * CREATOR for sub-interests. Two interests are equal when both id and title match. getContentType
 * picks one of the offered content types by name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Interest4 extends BaseModel implements Parcelable {

    /**
     * Rebuilds an instance from a Parcel through the Parcel constructor; newArray gives an array
     * of nulls of the requested size.
     */
    public static final Creator<Interest4> CREATOR = new Creator<Interest4>() {
        @Override
        public Interest4 createFromParcel(Parcel in) {
            return new Interest4(in);
        }

        @Override
        public Interest4[] newArray(int size) {
            return new Interest4[size];
        }
    };

    private String analytics_id;
    private ContentType2[] available_content_types;
    private String icon_type;
    private int id;
    private boolean is_article_publication;
    private boolean is_group;
    private int parent_id;
    private String short_title;
    private Interest4[] sub_interests;
    private String title;

    /**
     * Reads in exactly the order writeToParcel writes, so moving any read shifts every later
     * field. Each boolean comes back true for any nonzero byte.
     */
    public Interest4(Parcel parcel) {
        super(0);
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.short_title = parcel.readString();
        this.parent_id = parcel.readInt();
        this.sub_interests = (Interest4[])parcel.createTypedArray(Interest4.CREATOR);
        this.available_content_types = (ContentType2[])parcel.createTypedArray(ContentType2.CREATOR);
        this.is_group = (parcel.readByte() != 0);
        this.is_article_publication = (parcel.readByte() != 0);
        this.analytics_id = parcel.readString();
        this.icon_type = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if(object == this) {
            return true;
        }

        if(!(object instanceof Interest4)) {
            return false;
        }

        Interest4 interest = (Interest4)object;
        // The title is compared in a null-safe way, so two interests with the same id and no title
        // are equal.
        return Integer.valueOf(this.id).equals(((Interest4)object).id) && Objects.equals(this.title, interest.title);
    }

    public String getAnalyticsId() {
        return this.analytics_id;
    }

    public ContentType2[] getAvailableContentTypes() {
        return this.available_content_types;
    }

    /**
     * Returns the offered type whose name equals the requested one, otherwise the first offered
     * type, otherwise null. With offered types [A, B], asking for B gives B, and asking for C or
     * null gives A. With no offered types the result is null.
     */
    public ContentType2 getContentType(ContentType2 contentType) {
        ContentType2[] aavailableContentType = this.getAvailableContentTypes();
        if(contentType != null && aavailableContentType != null) {
            int index;
            for(index = 0; index < aavailableContentType.length; ++index) {
                if(contentType.getName().equals(aavailableContentType[index].getName())) {
                    return aavailableContentType[index];
                }
            }
        }

        return aavailableContentType == null || aavailableContentType.length <= 0 ? null : aavailableContentType[0];
    }

    public String getIconType() {
        return this.icon_type;
    }

    public int getId() {
        return this.id;
    }

    public int getParentId() {
        return this.parent_id;
    }

    public String getShortTitle() {
        return this.short_title;
    }

    public Interest4[] getSubInterests() {
        return this.sub_interests;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isArticlePublication() {
        return this.is_article_publication;
    }

    /** An interest can be shown: it has a title (as the home interest modules' ItemPredicate 27 checks). */
    public boolean isValid() {
        return !android.text.TextUtils.isEmpty(this.title);
    }

    public boolean isGroup() {
        return this.is_group;
    }

    public void setAnalytics_id(String s) {
        this.analytics_id = s;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubInterests(Interest4[] subInterests) {
        this.sub_interests = subInterests;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.short_title);
        parcel.writeInt(this.parent_id);
        parcel.writeTypedArray(this.sub_interests, flags);
        parcel.writeTypedArray(this.available_content_types, flags);
        parcel.writeByte((byte) (this.is_group ? 1 : 0));
        parcel.writeByte((byte) (this.is_article_publication ? 1 : 0));
        parcel.writeString(this.analytics_id);
        parcel.writeString(this.icon_type);
    }

    /**
     * Leaves every other field at its default, so the title is null and isValid returns false.
     */
    public Interest4(int id) {
        super(0);
        this.id = id;
    }

    public Interest4(int id, String title) {
        super(0);
        this.id = id;
        this.title = title;
    }

    public Interest4(int id, String title, String short_title, boolean is_group, String analytics_id) {
        super(0);
        this.id = id;
        this.title = title;
        this.short_title = short_title;
        this.is_group = is_group;
        this.analytics_id = analytics_id;
    }

    public Interest4() {
        super(0);
    }
}
