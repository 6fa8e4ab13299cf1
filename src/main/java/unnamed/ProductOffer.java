/*
 * Parcelable holder of an offer's display texts and a price-highlight flag. A Parcel is read back
 * by position, so writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order. CREATOR uses that constructor to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOffer extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<ProductOffer> CREATOR = new Parcelable.Creator<ProductOffer>() {
        @Override
        public ProductOffer createFromParcel(Parcel in) {
            return new ProductOffer(in);
        }

        @Override
        public ProductOffer[] newArray(int size) {
            // newArray only allocates the array; its entries stay null until they are filled.
            return new ProductOffer[size];
        }
    };

    private String badge_text;

    private String byline;

    private String description;

    private String display_variant;

    private String freq_text;

    private String price_display;

    private boolean price_highlight;

    public ProductOffer(String price_display, boolean price_highlight, String badge_text, String freq_text, String byline,
            String display_variant, String description) {
        super(0);
        this.price_display = price_display;
        this.price_highlight = price_highlight;
        this.badge_text = badge_text;
        this.freq_text = freq_text;
        this.byline = byline;
        this.display_variant = display_variant;
        this.description = description;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getBadgeText() {
        return this.badge_text;
    }

    public String getByline() {
        return this.byline;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDisplayVariant() {
        return this.display_variant;
    }

    public String getFreqText() {
        return this.freq_text;
    }

    public String getPriceDisplay() {
        return this.price_display;
    }

    public boolean isPriceHighlight() {
        return this.price_highlight;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is price, highlight, badge, frequency, byline, variant, description, and the
        // Parcel constructor reads the same sequence.
        parcel.writeString(this.price_display);
        parcel.writeInt(this.price_highlight ? 1 : 0);
        parcel.writeString(this.badge_text);
        parcel.writeString(this.freq_text);
        parcel.writeString(this.byline);
        parcel.writeString(this.display_variant);
        parcel.writeString(this.description);
    }

    /**
     * Reading in any other order than writeToParcel uses would shift values into the wrong fields
     * without raising an error, because each slot takes whatever was written there.
     */
    public ProductOffer(Parcel parcel) {
        super(0);
        this.price_display = parcel.readString();
        // Any non-zero int reads back as true, which matches the 1 written for true.
        this.price_highlight = parcel.readInt() != 0;
        this.badge_text = parcel.readString();
        this.freq_text = parcel.readString();
        this.byline = parcel.readString();
        this.display_variant = parcel.readString();
        this.description = parcel.readString();
    }
}
