/*
 * Keeps a user profile in the local Users table, indexed by server id and username, and carries
 * the full profile across Android Parcels. Fields with @Column are persisted by ActiveAndroid.
 * analytics_id, default_background_color, editorial_blurb and genres have no column and live only
 * in memory and the Parcel. select loads a stored row by server id, and updateWithValuesFrom
 * copies fresh values from another User into this row and saves it. Contribution-type checks
 * compare the stored type string with fixed lowercase words.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;
import com.solvirel.api.sync.SyncableModel;

@Table(name = "Users", id = "_id")
public class User extends SyncableModel implements Parcelable {

    @Column(name = "about")
    private String about;
    private String analytics_id;
    @Column(name = "collections_count")
    private int collections_count;
    @Column(name = "primary_contribution_type")
    private String primary_contribution_type;
    @Column(name = "created_at")
    private int created_at;
    @Column(name = "current_user_is_following")
    private boolean current_user_is_following;
    private String default_background_color;
    /**
     * Has no column, so it is not saved. It travels through the Parcel with writeParcelable and
     * may be null.
     */
    private EditorialBlurb editorial_blurb;
    @Column(name = "first_doc_color")
    private String first_doc_color;
    @Column(name = "first_doc_id")
    private int first_doc_id;
    @Column(name = "follower_count")
    private int follower_count;
    @Column(name = "following_count")
    private int following_count;
    /**
     * Category array with no column. It is parcelled as a typed array but never stored in the
     * table.
     */
    private Category[] genres;
    @Column(name = "has_profile_image")
    private boolean has_profile_image;
    @Column(name = "is_verified")
    private boolean is_verified;
    @Column(name = "most_popular_title")
    private String most_popular_title;
    @Column(name = "name")
    private String name;
    @Column(name = "profile_image_color")
    private String profile_image_color;
    @Column(name = "profile_image_text")
    private String profile_image_text;
    @Column(name = "published_count")
    private int published_count;
    @Column(name = "readcasts_count")
    private int readcasts_count;
    @Column(name = "reads_count")
    private int reads_count;
    /**
     * Server id read from the JSON key id and indexed for select. It is separate from the local
     * _id that ActiveAndroid manages.
     */
    @Column(name = "server_id", index = true)
    @SerializedName("id")
    private int server_id;
    /**
     * Defaults to false, so a user counts as available unless the data sets it. isAvailable
     * returns the negation.
     */
    @Column(name = "unavailable")
    private boolean unavailable = false;
    @Column(name = "updated_at")
    private int updated_at;
    @Column(name = "username", index = true)
    private String username;

    public String getAbout() {
        return about;
    }

    public String getAnalyticsId() {
        return analytics_id;
    }

    public String getDefaultBackgroundColor() {
        return default_background_color;
    }

    public EditorialBlurb getEditorialBlurb() {
        return editorial_blurb;
    }

    public int getFirstDocId() {
        return first_doc_id;
    }

    public Category[] getGenres() {
        return genres;
    }

    public boolean hasProfileImage() {
        return has_profile_image;
    }

    public boolean isVerified() {
        return is_verified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageColor() {
        return profile_image_color;
    }

    public String getProfileImageText() {
        return profile_image_text;
    }

    public int getPublishedCount() {
        return published_count;
    }

    public int getReadsCount() {
        return reads_count;
    }

    public int getServerId() {
        return server_id;
    }

    /**
     * Sets server_id, the value select searches by, and leaves the local row id untouched.
     */
    public void setId(int server_id) {
        this.server_id = server_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Falls back from name to username to an empty string, so callers never get null. For example,
     * name null and username set returns the username.
     */
    public String getNameOrUsername() {
        String name = this.name != null ? this.name : username;
        return name != null ? name : "";
    }

    /**
     * Returns a fixed type name whatever the user's data.
     */
    public String getImageServerTypeName() {
        return "word_user";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written here, including those without a column. readUserFromParcel must
        // read them in this exact order, so a new field needs the same position in both methods.
        dest.writeString(this.about);
        dest.writeString(this.analytics_id);
        dest.writeInt(this.collections_count);
        dest.writeString(this.primary_contribution_type);
        dest.writeInt(this.created_at);
        // Booleans travel as single bytes, 1 for true and 0 for false. The reader treats only 1 as
        // true.
        dest.writeByte(this.current_user_is_following ? (byte) 1 : (byte) 0);
        dest.writeString(this.default_background_color);
        dest.writeParcelable(this.editorial_blurb, flags);
        dest.writeString(this.first_doc_color);
        dest.writeInt(this.first_doc_id);
        dest.writeInt(this.follower_count);
        dest.writeInt(this.following_count);
        // Elements are written in Category's own parcel format. The reader rebuilds the array with
        // Category.CREATOR, and a null array comes back as null.
        dest.writeTypedArray(this.genres, flags);
        dest.writeByte(this.has_profile_image ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.most_popular_title);
        dest.writeString(this.name);
        dest.writeString(this.profile_image_color);
        dest.writeString(this.profile_image_text);
        dest.writeInt(this.published_count);
        dest.writeInt(this.readcasts_count);
        dest.writeInt(this.reads_count);
        dest.writeInt(this.server_id);
        dest.writeByte(this.unavailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.updated_at);
        dest.writeString(this.username);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return readUserFromParcel(source);
        }

        @Override
        public User[] newArray(int size) {
            return createUserArray(size);
        }

        public User[] createUserArray(int size) {
            return new User[size];
        }

        public User readUserFromParcel(Parcel source) {
            // Built with the no-argument constructor, then each field is assigned directly in the
            // same order writeToParcel used.
            User user = new User();
            user.about = source.readString();
            user.analytics_id = source.readString();
            user.collections_count = source.readInt();
            user.primary_contribution_type = source.readString();
            user.created_at = source.readInt();
            user.current_user_is_following = source.readByte() == 1;
            user.default_background_color = source.readString();
            user.editorial_blurb = source.readParcelable(EditorialBlurb.class.getClassLoader());
            user.first_doc_color = source.readString();
            user.first_doc_id = source.readInt();
            user.follower_count = source.readInt();
            user.following_count = source.readInt();
            user.genres = source.createTypedArray(Category.CREATOR);
            user.has_profile_image = source.readByte() == 1;
            user.is_verified = source.readByte() == 1;
            user.most_popular_title = source.readString();
            user.name = source.readString();
            user.profile_image_color = source.readString();
            user.profile_image_text = source.readString();
            user.published_count = source.readInt();
            user.readcasts_count = source.readInt();
            user.reads_count = source.readInt();
            user.server_id = source.readInt();
            user.unavailable = source.readByte() == 1;
            user.updated_at = source.readInt();
            user.username = source.readString();
            return user;
        }
    };

    public static User select(int server_id){
        // Parameterised query on the indexed server_id column; executeSingle yields a single row
        // for that id.
        return new Select().from(User.class).where("server_id=?", server_id).executeSingle();
    }

    public boolean isAvailable(){
        return !unavailable;
    }

    public String getPrimaryContributionType(){
        return primary_contribution_type;
    }

    /**
     * Combines the publisher and publication checks. The author and user types give false here.
     */
    public boolean isPrimaryContributionTypePublisherOrPublication() {
        return isPrimaryContributionTypePublisher() || isPrimaryContributionTypePublication();
    }

    public boolean isPrimaryContributionTypePublisher() {
        // Exact, case-sensitive comparisons with the literal first, so a null type returns false
        // instead of throwing. The same holds for the three checks below.
        return "publisher".equals(primary_contribution_type);
    }

    public boolean isPrimaryContributionTypePublication() {
        return "publication".equals(primary_contribution_type);
    }

    public boolean isPrimaryContributionTypeAuthor(){
        return "author".equals(primary_contribution_type);
    }

    public boolean isPrimaryContributionTypeUser(){
        return "user".equals(primary_contribution_type);
    }

    public String getMostPopularTitle() {
        return most_popular_title;
    }

    /**
     * Copies the column-backed values from user and then saves this row. server_id,
     * most_popular_title and the fields without a column keep their current values, so the row
     * keeps its identity. A null user throws NullPointerException on the first field access,
     * before anything is saved.
     */
    public void updateWithValuesFrom(User user) {
        this.about = user.about;
        this.collections_count = user.collections_count;
        this.primary_contribution_type = user.primary_contribution_type;
        this.created_at = user.created_at;
        this.current_user_is_following = user.current_user_is_following;
        this.first_doc_color = user.first_doc_color;
        this.first_doc_id = user.first_doc_id;
        this.follower_count = user.follower_count;
        this.following_count = user.following_count;
        this.has_profile_image = user.has_profile_image;
        this.is_verified = user.is_verified;
        this.name = user.name;
        this.profile_image_color = user.profile_image_color;
        this.profile_image_text = user.profile_image_text;
        this.published_count = user.published_count;
        this.readcasts_count = user.readcasts_count;
        this.reads_count = user.reads_count;
        this.unavailable = user.unavailable;
        this.updated_at = user.updated_at;
        this.username = user.username;
        save();
    }
}
