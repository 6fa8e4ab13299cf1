/*
 * Holds the access and DRM rules for one piece of content: excerpt, preview and pmp flags, copy
 * permission, price, DRM limits, expiry, minimum client version, an access level and an optional
 * catalog tier transition. It can be built from all its fields at once, filled through setters, or
 * rebuilt from a Parcel by CREATOR, which goes through the private Parcel constructor. The access
 * checks read access_level's level and treat 0 as none, 1 as preview and 2 as full.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentAccessInfo extends BaseModel implements Parcelable {

    private boolean is_excerpt;
    private boolean is_pmp;
    private boolean is_preview;
    private boolean copy_enabled;
    private int price;

    private boolean is_drm_managed;
    private int drm_offline_seconds;
    private int drm_device_limit;
    private AccessStatus access_level;

    private boolean is_expiring;
    private long user_expiration_date;
    private int min_client_version;
    private Long catalog_tier_transition_date; // seconds
    private Integer catalog_tier_transition_type;

    /**
     * Maps the integer stored in catalog_tier_transition_type to a named direction and back.
     */
    public enum CatalogTierTransitionType {
        MOVING_TO_STANDARD(1), MOVING_TO_PLUS(2);

        public final int value;

        CatalogTierTransitionType(int value) {
            this.value = value;
        }

        /**
         * Scans the two constants in turn; null, or any number other than 1 or 2, gives null.
         */
        public static CatalogTierTransitionType fromInt(Integer type) {
            if (type == null) {
                return null;
            }

            for (CatalogTierTransitionType catalogTierTransitionType : values()) {
                if (catalogTierTransitionType.value == type) {
                    return catalogTierTransitionType;
                }
            }

            return null;
        }
    }

    public ContentAccessInfo(boolean is_excerpt, boolean is_pmp, boolean is_preview,
                             boolean copy_enabled, int price, boolean is_drm_managed,
                             int drm_offline_seconds, int drm_device_limit, AccessStatus access_level,
                             boolean is_expiring, long user_expiration_date, int min_client_version,
                             Long catalogTierTransitionDateSeconds, Integer catalogTierTransitionType) {
        super(0);

        this.is_excerpt = is_excerpt;
        this.is_pmp = is_pmp;
        this.is_preview = is_preview;
        this.copy_enabled = copy_enabled;
        this.price = price;

        this.is_drm_managed = is_drm_managed;
        this.drm_offline_seconds = drm_offline_seconds;
        this.drm_device_limit = drm_device_limit;
        this.access_level = access_level;
        this.is_expiring = is_expiring;

        this.user_expiration_date = user_expiration_date;
        this.min_client_version = min_client_version;
        this.catalog_tier_transition_date = catalogTierTransitionDateSeconds;
        this.catalog_tier_transition_type = catalogTierTransitionType;
    }

    public ContentAccessInfo() {
        super(0);
    }

    /**
     * The int argument is ignored; CREATOR uses this constructor to reach the private Parcel
     * constructor.
     */
    public ContentAccessInfo(Parcel in, int ignored) {
        this(in);
    }

    public int getDrmDeviceLimit() {
        return drm_device_limit;
    }

    public int getDrmOfflineSeconds() {
        return drm_offline_seconds;
    }

    public int getPrice() {
        return price;
    }

    public boolean isAccessLevelFull() {
        // A null access level counts as not full.
        return access_level != null && access_level.getLevel() == 2;
    }

    public boolean isCopyEnabled() {
        return copy_enabled;
    }

    public boolean isExpiring() {
        return is_expiring;
    }

    public long getUserExpirationDate() {
        return user_expiration_date;
    }


    /**
     * Excerpts never count as full. Otherwise level 2 is enough, and any other or missing level
     * falls back to is_pmp; for example, level 1 with is_pmp true gives true, and with is_pmp
     * false gives false.
     */
    public boolean isFullVersionAvailable() {
        if (isExcerpt()) {
            return false;
        }

        if (isAccessLevelPreviewOrNone()) {
            return isPmp();
        } else {
            return true;
        }
    }

    public boolean isPmp() {
        return is_pmp;
    }

    public boolean isPreview() {
        return is_preview;
    }

    public boolean isExcerpt() {
        return is_excerpt;
    }

    public boolean isAccessLevelNone() {
        return access_level != null && access_level.getLevel() == 0;
    }

    public boolean isAccessLevelPreview() {
        return access_level != null && access_level.getLevel() == 1;
    }

    public boolean isAccessLevelPreviewOrNone() {
        // Unlike the two checks above, this returns true for a null access level, and for any
        // level other than 2.
        return access_level == null || access_level.getLevel() != 2;
    }

    public boolean isDrmManaged() {
        return is_drm_managed;
    }

    /**
     * Returns true whatever the DRM fields hold.
     */
    public boolean shouldCheckDRM() {
        return true;
    }

    public int getMinClientVersion() {
        return min_client_version;
    }

    @Override public int describeContents() { return 0;  }

    @Override public String toString() {
        // Prints the object as JSON through the shared Gson instance.
        return GsonProvider.gson.toJson(this);
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setExcerpt(boolean is_excerpt) {
        this.is_excerpt = is_excerpt;
    }

    public void setPmp(boolean is_pmp) {
        this.is_pmp = is_pmp;
    }

    public void setPreview(boolean is_preview) {
        this.is_preview = is_preview;
    }

    public void setCopyEnabled(boolean copy_enabled) {
        this.copy_enabled = copy_enabled;
    }

    public void setIsDrmManaged(boolean is_drm_managed) {
        this.is_drm_managed = is_drm_managed;
    }

    public void setDrmOfflineSeconds(int drm_offline_seconds) {
        this.drm_offline_seconds = drm_offline_seconds;
    }

    public void setDrmDeviceLimit(int drm_device_limit) {
        this.drm_device_limit = drm_device_limit;
    }

    public void setIsExpiring(boolean is_expiring) {
        this.is_expiring = is_expiring;
    }

    public void setUserExpirationDate(long user_expiration_date) {
        this.user_expiration_date = user_expiration_date;
    }

    public AccessStatus getAccessLevel() {
        return access_level;
    }

    public void setAccessLevel(AccessStatus access_level) {
        this.access_level = access_level;
    }

    public void setMinClientVersion(int min_client_version) {
        this.min_client_version = min_client_version;
    }

    public Long getCatalogTierTransitionDateSeconds() {
        return catalog_tier_transition_date;
    }

    public void setCatalogTierTransitionType(CatalogTierTransitionType transitionType) {
        // Stores the enum's number, 1 or 2, or null when the argument is null, so the getter's
        // fromInt lookup gets the same constant back.
        catalog_tier_transition_type = transitionType != null ? transitionType.value : null;
    }

    public void setCatalogTierTransitionDateSeconds(Long catalogTierTransitionDateSeconds) {
        this.catalog_tier_transition_date = catalogTierTransitionDateSeconds;
    }

    public CatalogTierTransitionType getCatalogTierTransitionType() {
        return CatalogTierTransitionType.fromInt(catalog_tier_transition_type);
    }

    public static final Creator<ContentAccessInfo> CREATOR = new Creator<ContentAccessInfo>() {
        @Override
        public ContentAccessInfo createFromParcel(Parcel in) {
            return new ContentAccessInfo(in, 0);
        }

        @Override
        public ContentAccessInfo[] newArray(int size) {
            return new ContentAccessInfo[size];
        }
    };

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The booleans are written as single bytes in this order, which is not the order the
        // fields are declared in. The Parcel constructor reads them back in exactly this order, so
        // a new field has to go at the same position in both places.
        dest.writeByte((byte) (this.is_excerpt ? 1 : 0));
        dest.writeByte((byte) (this.is_pmp ? 1 : 0));
        dest.writeByte((byte) (this.is_preview ? 1 : 0));
        dest.writeByte((byte) (this.copy_enabled ? 1 : 0));
        dest.writeByte((byte) (this.is_drm_managed ? 1 : 0));
        dest.writeByte((byte) (this.is_expiring ? 1 : 0));

        // price, the two DRM ints, the expiration long and min_client_version follow; the reader
        // must take them in the same order and with the same types.
        dest.writeInt(this.price);

        dest.writeInt(this.drm_offline_seconds);
        dest.writeInt(this.drm_device_limit);

        dest.writeLong(this.user_expiration_date);

        dest.writeInt(this.min_client_version);

        // access_level is written as a nested Parcelable and may be null.
        dest.writeParcelable(this.access_level, 0);

        // writeLong and writeInt take primitives, so a null value is written as -1.
        dest.writeLong(this.catalog_tier_transition_date != null ? this.catalog_tier_transition_date : -1L);
        dest.writeInt(this.catalog_tier_transition_type != null ? this.catalog_tier_transition_type : -1);
    }

    private ContentAccessInfo(Parcel in) {
        super(0);
        this.is_excerpt = in.readByte() != 0;
        this.is_pmp = in.readByte() != 0;
        this.is_preview = in.readByte() != 0;
        this.copy_enabled = in.readByte() != 0;
        this.is_drm_managed = in.readByte() != 0;
        this.is_expiring = in.readByte() != 0;

        this.price = in.readInt();

        this.drm_offline_seconds = in.readInt();
        this.drm_device_limit = in.readInt();

        this.user_expiration_date = in.readLong();

        this.min_client_version = in.readInt();

        // Uses AccessStatus's class loader so the nested Parcelable class can be found.
        this.access_level = in.readParcelable(AccessStatus.class.getClassLoader());

        long transitionDate = in.readLong();
        // Any value of 0 or below reads back as null, so a stored date or type of 0 does not
        // survive a round trip; -1 only marks null.
        this.catalog_tier_transition_date = transitionDate > 0 ? transitionDate : null;

        int transitionType = in.readInt();
        this.catalog_tier_transition_type = transitionType > 0 ? transitionType : null;
    }
}
