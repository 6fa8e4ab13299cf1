/*
 * Parcelable record of 32 fields. It has two constructors that take the same values in different
 * argument orders, and a writer that stores each field under a numbered tag inside one object
 * header. The second constructor rejects an empty id and turns an empty token into null; the first
 * stores every argument as given. Fields are written in ascending tag order. A null rated value is
 * left out entirely, so tag 21 appears only when rated is non-null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableRecord2 extends AuthenticationExtension {
    /**
     * Parcels are read back through this creator, so any change to the tags or field order in
     * writeToParcel has to be mirrored in ModelCreator2.
     */
    public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new ModelCreator2(11);
    public final String id;
    public final String token;
    public final String title;
    public final String url;
    public final String path;
    public final String category;
    public final Boolean rated;
    public final List tags;
    public final String author;
    public final String subtitle;
    public final String description;
    public final String cover;
    public final String language;
    public final String locale;
    public final boolean downloaded;
    public final boolean hidden;
    public final boolean featured;
    public final boolean pinned;
    public final boolean archived;
    public final long updatedAt;
    public final long size;
    public final long expiresAt;
    public final long position;
    public final long duration;
    public final long version;
    public final long lastSeen;
    public final long startedAt;
    public final long endedAt;
    public final int rank;
    public final int level;
    public final int count;
    public final int kind;

    /**
     * Stores every argument unchecked. Order matters: url is the fourth argument, then size (j)
     * and expiresAt (j2), and updatedAt comes later as j3, after the two booleans.
     */
    public ParcelableRecord2(String str, String str2, String str3, String str4, long j, long j2, String str5, boolean z, boolean z2, long j3, String str6, long j4, int i, boolean z3, boolean z4, Boolean bool, long j5, ArrayList list, String str7, String str8, String str9, boolean z5, long j6, int i2, String str10, int i3, long j7, String str11, String str12, long j8, int i4, long j9) {
        super(0);
        this.id = str;
        this.token = str2;
        this.title = str3;
        this.url = str4;
        this.size = j;
        this.expiresAt = j2;
        this.path = str5;
        this.downloaded = z;
        this.hidden = z2;
        this.updatedAt = j3;
        this.category = str6;
        this.position = j4;
        this.rank = i;
        this.featured = z3;
        this.pinned = z4;
        this.rated = bool;
        this.duration = j5;
        this.tags = list;
        this.author = str7;
        this.subtitle = str8;
        this.description = str9;
        this.archived = z5;
        this.version = j6;
        this.level = i2;
        this.cover = str10;
        this.count = i3;
        this.lastSeen = j7;
        this.language = str11;
        this.locale = str12;
        this.startedAt = j8;
        this.kind = i4;
        this.endedAt = j9;
    }

    /**
     * This constructor takes updatedAt (j) as the fourth argument, before url, then size (j2) and
     * expiresAt (j3). Swapping calls between the two constructors without reordering would mix
     * these longs up.
     */
    public ParcelableRecord2(String str, String str2, String str3, long j, String str4, long j2, long j3, String str5, boolean z, boolean z2, String str6, long j4, int i, boolean z3, boolean z4, Boolean bool, long j5, List list, String str7, String str8, String str9, boolean z5, long j6, int i2, String str10, int i3, long j7, String str11, String str12, long j8, int i4, long j9) {
        super(0);
        // A null or empty id throws IllegalArgumentException here, before any field is set.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        this.id = str;
        // An empty token is stored as null, so an empty and a null token both end up null, while a
        // non-empty token is kept as is.
        this.token = true == TextUtils.isEmpty(str2) ? null : str2;
        this.title = str3;
        this.updatedAt = j;
        this.url = str4;
        this.size = j2;
        this.expiresAt = j3;
        this.path = str5;
        this.downloaded = z;
        this.hidden = z2;
        this.category = str6;
        this.position = j4;
        this.rank = i;
        this.featured = z3;
        this.pinned = z4;
        this.rated = bool;
        this.duration = j5;
        this.tags = list;
        this.author = str7;
        this.subtitle = str8;
        this.description = str9;
        this.archived = z5;
        this.version = j6;
        this.level = i2;
        this.cover = str10;
        this.count = i3;
        this.lastSeen = j7;
        this.language = str11;
        this.locale = str12;
        this.startedAt = j8;
        this.kind = i4;
        this.endedAt = j9;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here is handed to finishObjectHeader after the last field,
        // which closes the object.
        int start = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeString(parcel, 2, this.id);
        ParcelWriter2.writeString(parcel, 3, this.token);
        ParcelWriter2.writeString(parcel, 4, this.title);
        ParcelWriter2.writeString(parcel, 5, this.url);
        // Each primitive is written as a header giving its tag and its byte size, 8 for a long and
        // 4 for an int or boolean, followed by the raw value.
        ParcelWriter2.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.size);
        ParcelWriter2.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.expiresAt);
        ParcelWriter2.writeString(parcel, 8, this.path);
        ParcelWriter2.writeHeader(parcel, 9, 4);
        // Booleans travel as an int, 1 for true and 0 for false.
        parcel.writeInt(this.downloaded ? 1 : 0);
        ParcelWriter2.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.hidden ? 1 : 0);
        ParcelWriter2.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.updatedAt);
        ParcelWriter2.writeString(parcel, 12, this.category);
        // Tag 13 is never written, and neither are 17, 19, 20, 24 and 33, so the tags are not
        // contiguous.
        ParcelWriter2.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.position);
        ParcelWriter2.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.rank);
        ParcelWriter2.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.featured ? 1 : 0);
        ParcelWriter2.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.pinned ? 1 : 0);
        Boolean bool = this.rated;
        // A null rated value writes neither a header nor a value, so tag 21 is absent. A true or
        // false value writes 1 or 0 under tag 21.
        if (bool != null) {
            ParcelWriter2.writeHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter2.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.duration);
        // The tags list is written through writeStringList under tag 23, so its elements go out as
        // strings.
        ParcelWriter2.writeStringList(parcel, 23, this.tags);
        ParcelWriter2.writeString(parcel, 25, this.author);
        ParcelWriter2.writeString(parcel, 26, this.subtitle);
        ParcelWriter2.writeString(parcel, 27, this.description);
        ParcelWriter2.writeHeader(parcel, 28, 4);
        parcel.writeInt(this.archived ? 1 : 0);
        ParcelWriter2.writeHeader(parcel, 29, 8);
        parcel.writeLong(this.version);
        ParcelWriter2.writeHeader(parcel, 30, 4);
        parcel.writeInt(this.level);
        ParcelWriter2.writeString(parcel, 31, this.cover);
        ParcelWriter2.writeHeader(parcel, 32, 4);
        parcel.writeInt(this.count);
        ParcelWriter2.writeHeader(parcel, 34, 8);
        parcel.writeLong(this.lastSeen);
        ParcelWriter2.writeString(parcel, 35, this.language);
        ParcelWriter2.writeString(parcel, 36, this.locale);
        ParcelWriter2.writeHeader(parcel, 37, 8);
        parcel.writeLong(this.startedAt);
        ParcelWriter2.writeHeader(parcel, 38, 4);
        parcel.writeInt(this.kind);
        ParcelWriter2.writeHeader(parcel, 39, 8);
        parcel.writeLong(this.endedAt);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
