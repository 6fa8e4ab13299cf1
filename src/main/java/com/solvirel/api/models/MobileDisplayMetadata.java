/*
 * Holds display strings for a mobile listing (price text, badge, frequency text, byline, display
 * variant) plus a flag for highlighting the price. Instances are built through setters or from a
 * Parcel, and the Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class MobileDisplayMetadata extends BaseModel implements Parcelable {

    private String price_display;
    private boolean price_highlight;
    private String badge_text;
    private String freq_text;
    private String byline;
    private String display_variant;

    public String getPriceDisplay() {
        return price_display;
    }

    public boolean isPriceHighlight() {
        return price_highlight;
    }

    public String getBadgeText() {
        return badge_text;
    }

    public String getFreqText() {
        return freq_text;
    }

    public String getByline() {
        return byline;
    }

    public void setPriceDisplay(String price_display) {
        this.price_display = price_display;
    }

    public void setPriceHighlight(boolean price_highlight) {
        this.price_highlight = price_highlight;
    }

    public void setBadgeText(String badge_text) {
        this.badge_text = badge_text;
    }

    public void setFreqText(String freq_text) {
        this.freq_text = freq_text;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public String getDisplayVariant() {
        return display_variant;
    }

    public void setDisplayVariant(String display_variant) {
        this.display_variant = display_variant;
    }

    /**
     * The only constructor shown takes a Parcel, and the CREATOR is its only caller here.
     */
    protected MobileDisplayMetadata(Parcel in) {
        price_display = in.readString();
        // The flag travels as an int: writeToParcel writes 1 or 0, and any nonzero value reads
        // back as true.
        price_highlight = in.readInt() != 0;
        badge_text = in.readString();
        freq_text = in.readString();
        byline = in.readString();
        display_variant = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match the Parcel constructor: one string, the flag as an int, then four
        // strings.
        out.writeString(price_display);
        out.writeInt(price_highlight ? 1 : 0);
        out.writeString(badge_text);
        out.writeString(freq_text);
        out.writeString(byline);
        out.writeString(display_variant);
    }

    /**
     * The private helper only forwards to the protected constructor.
     */
    public static final Parcelable.Creator<MobileDisplayMetadata> CREATOR = new Parcelable.Creator<MobileDisplayMetadata>() {
        @SuppressWarnings("SuspiciousNameCombination")
        private MobileDisplayMetadata readMobileDisplayMetadataFromParcel(Parcel in){
            return new MobileDisplayMetadata(in);
        }

        @Override
        public MobileDisplayMetadata createFromParcel(Parcel in) {
            return readMobileDisplayMetadataFromParcel(in);
        }

        @Override
        public MobileDisplayMetadata[] newArray(int size) {
            return new MobileDisplayMetadata[size];
        }
    };
}
