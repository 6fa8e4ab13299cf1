/*
 * Holds a document's access, pricing, discount, merchandising and DRM restrictions, set through
 * setters or rebuilt from a Parcel, and derives availability and timing checks from them. The
 * timing checks compare stored second-based ints with Joda's DateTimeUtils.currentTimeMillis(),
 * either by dividing the current millis by 1000 or by converting the stored expiry to millis. The
 * Parcel constructor and writeToParcel share one fixed layout: eight booleans as bytes, nine ints,
 * one string, then the AccessLevel parcelable. toString renders the object as JSON through
 * GsonProvider.gson.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;
import unnamed.GsonProvider;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;

public class DocumentRestriction extends BaseModel implements Parcelable {

    private boolean is_expiring;
    /**
     * Epoch seconds; the exact-expiry getters add one day to this value before it is compared with
     * the current time.
     */
    int discount_expiration_date;
    private int user_expiration_date;
    private int credit_cost;
    private int credit_type;
    private String discount_expiration_date_text;

    private boolean is_excerpt;
    private boolean is_pmp;
    private boolean is_preview;
    private boolean is_store;
    private int price;

    private boolean is_drm_managed;
    private int drm_offline_seconds;
    private int drm_device_limit;

    /**
     * Epoch seconds, compared in isCurrentlyMerchandising against the current time divided by
     * 1000.
     */
    int merchandising_expiration_date;
    private boolean copy_enabled;
    /**
     * May be null; each access-level check below decides separately what null means.
     */
    private AccessLevel access_level;

    private int min_client_version;

    boolean is_discounted;

    public void setDiscountExpirationDate(int discount_expiration_date) {
        this.discount_expiration_date = discount_expiration_date;
    }

    public void setDiscountExpirationDateText(String discount_expiration_date_text) {
        this.discount_expiration_date_text = discount_expiration_date_text;
    }
    
    public void setIsDiscounted(boolean is_discounted) {
        this.is_discounted = is_discounted;
    }

    public int getMinClientVersion() {
        return min_client_version;
    }

    public void setMinClientVersion(int min_client_version) {
        this.min_client_version = min_client_version;
    }

    public int getCreditCost() {
        return credit_cost;
    }

    public int getCreditType() {
        return credit_type;
    }

    public boolean isExpiring() {
        return is_expiring;
    }

    public void setIsExpiring(boolean is_expiring) {
        this.is_expiring = is_expiring;
    }

    public int getUserExpirationDate() {
        return user_expiration_date;
    }

    public boolean isDiscounted() {
        return is_discounted;
    }

    public int getDiscountExpirationDateInSeconds() {
        return discount_expiration_date;
    }

    /**
     * Adds one day to the discount expiration seconds and returns the result as an integer.
     */
    public int getExactDiscountExpirationTimeInSeconds() {
        // TimeUnit.convert yields 86400 for one day, so a stored 1000 gives 87400. The long sum is
        // cast to int, so a stored value above Integer.MAX_VALUE minus 86400 wraps to a negative
        // number.
        return (int) (discount_expiration_date + TimeUnit.SECONDS.convert(1, TimeUnit.DAYS));
    }

    /**
     * Convert the seconds to milliseconds
     */
    public long getExactDiscountExpirationTimeInMillis() {
        // Widening to long before multiplying keeps the product from overflowing int: 87400
        // seconds becomes 87,400,000 ms.
        return ((long) getExactDiscountExpirationTimeInSeconds()) * 1000;
    }

    public String getDiscountExpirationDateText() {
        return discount_expiration_date_text;
    }

    public boolean isDrmManaged() {
        return is_drm_managed;
    }

    public void setAccessLevel(AccessLevel accessLevel){
        this.access_level = accessLevel;
    }

    public void setDrmDeviceLimit(int drm_device_limit) {
        this.drm_device_limit = drm_device_limit;
    }

    public void setDrmOfflineSeconds(int drm_offline_seconds) {
        this.drm_offline_seconds = drm_offline_seconds;
    }

    public void setIsDrmManaged(boolean is_drm_managed) {
        this.is_drm_managed = is_drm_managed;
    }

    public int getDrmDeviceLimit() {
        return drm_device_limit;
    }

    public int getDrmOfflineSeconds() {
        return drm_offline_seconds;
    }

    public AccessLevel getAccessLevel() { return access_level; }

    public void setExcerpt(boolean is_excerpt) {
        this.is_excerpt = is_excerpt;
    }

    public void setPreview(boolean is_preview) {
        this.is_preview = is_preview;
    }

    public void setPmp(boolean is_pmp) {
        this.is_pmp = is_pmp;
    }

    public void setStore(boolean is_store) {
        this.is_store = is_store;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * An excerpt is never full. Otherwise, when the access level is not full (or is null), the pmp
     * flag decides the result; a full access level returns true.
     */
    public boolean isFullVersionAvailable() {
        if (is_excerpt) {
            return false;
        } else {
            if(isAccessLevelPreviewOrNone()) {
                return is_pmp;
            }
        }

        return true;
    }

    // Access levels: 0 = none, 1 = preview, 2 = full
    public boolean isAccessLevelPreviewOrNone(){
        // A null access level counts as preview-or-none here, while the three checks below all
        // return false for null.
        return access_level == null || access_level.getLevel() != 2;
    }

    public boolean isAccessLevelPreview(){
        return access_level != null && access_level.getLevel() == 1;
    }

    public boolean isAccessLevelNone(){
        return access_level != null && access_level.getLevel() == 0;
    }

    public boolean isAccessLevelFull(){
        return access_level != null && access_level.getLevel() == 2;
    }

    /**
     * Returns true no matter what the DRM fields hold.
     */
    public boolean shouldCheckDRM() {
        return true;
    }

    public boolean isExcerpt() {
        return is_excerpt;
    }

    public boolean isPreview() {
        return is_preview;
    }

    public boolean isPmp() {
        return is_pmp;
    }

    public boolean isStore() {
        return is_store;
    }

    public int getPrice() {
        return price;
    }

    public void setMerchandisingExpirationDate(int merchandising_expiration_date) {
        this.merchandising_expiration_date = merchandising_expiration_date;
    }

    public int getMerchandisingExpirationDate(){
        return merchandising_expiration_date;
    }

    /**
     * Strictly greater, so an expiry equal to the current second already counts as not
     * merchandising; a zero expiry is never merchandising.
     */
    public boolean isCurrentlyMerchandising() { return merchandising_expiration_date > DateTimeUtils.currentTimeMillis() / 1000L; }

    public boolean isCopyEnabled() {
        return copy_enabled;
    }

    public void setCopyEnabled(boolean copy_enabled) {
        this.copy_enabled = copy_enabled;
    }

    /**
     * Delegates to the private Parcel constructor, so the read order lives in one place.
     */
    public static final Creator<DocumentRestriction> CREATOR = new Creator<DocumentRestriction>() {
        @SuppressWarnings("SuspiciousNameCombination")
        private DocumentRestriction readDocumentRestrictionFromParcel(Parcel in) {
            return new DocumentRestriction(in);
        }

        @Override
        public DocumentRestriction createFromParcel(Parcel source) {
            return readDocumentRestrictionFromParcel(source);
        }

        @Override
        public DocumentRestriction[] newArray(int size) {
            return new DocumentRestriction[size];
        }
    };

    /**
     * Leaves every field at its default: false, 0 or null, with no access level.
     */
    public DocumentRestriction() {
        super();
    }

    // Field order must match writeToParcel
    private DocumentRestriction(Parcel in) {
        // Any nonzero byte reads back as true, matching the 1/0 bytes written in writeToParcel.
        is_excerpt = in.readByte() != 0;
        is_pmp = in.readByte() != 0;
        is_preview = in.readByte() != 0;
        is_store = in.readByte() != 0;
        copy_enabled = in.readByte() != 0;
        is_drm_managed = in.readByte() != 0;
        is_expiring = in.readByte() != 0;
        is_discounted = in.readByte() != 0;

        price = in.readInt();
        drm_offline_seconds = in.readInt();
        drm_device_limit = in.readInt();
        user_expiration_date = in.readInt();
        min_client_version = in.readInt();
        discount_expiration_date = in.readInt();
        merchandising_expiration_date = in.readInt();
        credit_cost = in.readInt();
        credit_type = in.readInt();
        discount_expiration_date_text = in.readString();

        // The class loader lets the nested AccessLevel be rebuilt; a null written by writeToParcel
        // reads back as null.
        access_level = in.readParcelable(AccessLevel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, in the same order the constructor reads them.
        dest.writeByte((byte) (is_excerpt ? 1 : 0));
        dest.writeByte((byte) (is_pmp ? 1 : 0));
        dest.writeByte((byte) (is_preview ? 1 : 0));
        dest.writeByte((byte) (is_store ? 1 : 0));
        dest.writeByte((byte) (copy_enabled ? 1 : 0));
        dest.writeByte((byte) (is_drm_managed ? 1 : 0));
        dest.writeByte((byte) (is_expiring ? 1 : 0));
        dest.writeByte((byte) (is_discounted ? 1 : 0));

        dest.writeInt(price);
        dest.writeInt(drm_offline_seconds);
        dest.writeInt(drm_device_limit);
        dest.writeInt(user_expiration_date);
        dest.writeInt(min_client_version);
        dest.writeInt(discount_expiration_date);
        dest.writeInt(merchandising_expiration_date);
        dest.writeInt(credit_cost);
        dest.writeInt(credit_type);
        dest.writeString(discount_expiration_date_text);

        // Writes the nested object with flags 0, not with the flags passed in.
        dest.writeParcelable(access_level, 0);
    }

    public boolean isInGracePeriod() {
        // True only when merchandising has ended, the item is discounted, and now is still before
        // the discount expiry plus one day. Example: expiry 1000 gives 87,400,000 ms, so at now =
        // 50,000,000 ms with merchandising over, this returns true.
        return !isCurrentlyMerchandising() && is_discounted && getExactDiscountExpirationTimeInMillis() > DateTimeUtils.currentTimeMillis();
    }

    public boolean isGracePeriodEnded() {
        // Ignores merchandising. A current time exactly equal to the extended expiry is neither in
        // the grace period nor ended.
        return is_discounted && getExactDiscountExpirationTimeInMillis() < DateTimeUtils.currentTimeMillis();
    }

    public void setCostCredit(int credit_cost) {
        this.credit_cost = credit_cost;
    }

    public void setCreditType(int credit_type) {
        this.credit_type = credit_type;
    }

    public boolean isRedeemed() {
        // Requires both no discount and a credit cost of exactly zero.
        return !isDiscounted() && getCreditCost() == 0;
    }

    @Override
    public String toString() {
        // Output follows Gson's field serialization, so the JSON keys are the snake_case field
        // names.
        return GsonProvider.gson.toJson(this);
    }

}
