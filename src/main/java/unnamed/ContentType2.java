package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content type an interest can be browsed by ("book", "audiobook" ...): its server name, the
 * title and subtitle shown for it, and the id analytics logs for it.
 */
public class ContentType2 implements Parcelable {

    public static final Creator<ContentType2> CREATOR = new Creator<ContentType2>() {
        @Override
        public ContentType2 createFromParcel(Parcel parcel) {
            return new ContentType2(parcel);
        }

        @Override
        public ContentType2[] newArray(int size) {
            return new ContentType2[size];
        }
    };

    private String analytics_id;
    private String name;
    private String subtitle;
    private String title;
    /** The request parameter a home tab's modules are asked with for this type (HomeFragment). */
    private String type;

    public ContentType2() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected ContentType2(Parcel parcel) {
        this.name = parcel.readString();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.analytics_id = parcel.readString();
        this.type = parcel.readString();
    }

    public String getAnalyticsId() {
        return this.analytics_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.analytics_id);
        parcel.writeString(this.type);
    }
}
