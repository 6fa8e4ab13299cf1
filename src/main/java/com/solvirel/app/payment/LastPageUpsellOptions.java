/*
 * Holds the display settings for the last-page upsell screen as a value that is filled through a
 * chained Builder and carried between components as a Parcelable. The private constructor copies
 * each builder field, and after that only getters expose the values. writeToParcel and the Parcel
 * constructor encode the same ten fields in one fixed order, so the two must change together.
 */
package com.solvirel.app.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class LastPageUpsellOptions implements Parcelable {
    private int pageCount;
    private String title;
    private boolean showSubscribe;
    private boolean showCredits;
    private boolean showPrice;
    private String productId;
    private int discountPercent;
    private boolean showTrial;
    private boolean showDismiss;
    private boolean showRestore;

    /**
     * Reached only through Builder.build(). Fields never set on the builder keep Java defaults, so
     * an unset title or productId stays null, numbers stay 0 and flags stay false.
     */
    private LastPageUpsellOptions(Builder builder) {
        pageCount = builder.pageCount;
        title = builder.title;
        showSubscribe = builder.showSubscribe;
        showCredits = builder.showCredits;
        showPrice = builder.showPrice;
        productId = builder.productId;
        discountPercent = builder.discountPercent;
        showTrial = builder.showTrial;
        showRestore = builder.showRestore;
        showDismiss = builder.showDismiss;
    }

    /**
     * Each setter stores one value and returns the same builder so calls can be chained. build()
     * may be called more than once, and each call makes a new options object from the builder's
     * current state.
     */
    public static class Builder {
        private int pageCount;
        private String title;
        private boolean showSubscribe;
        private boolean showCredits;
        private boolean showPrice;
        private String productId;
        private int discountPercent;
        private boolean showTrial;
        private boolean showRestore;
        private boolean showDismiss;

        public Builder setShowSubscribe(boolean showSubscribe) {
            this.showSubscribe = showSubscribe;
            return this;
        }

        public Builder setPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowCredits(boolean showCredits) {
            this.showCredits = showCredits;
            return this;
        }

        public Builder setShowPrice(boolean showPrice) {
            this.showPrice = showPrice;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setDiscountPercent(int discountPercent) {
            this.discountPercent = discountPercent;
            return this;
        }

        public Builder setShowTrial(boolean showTrial) {
            this.showTrial = showTrial;
            return this;
        }

        public Builder setShowDismiss(boolean showDismiss) {
            this.showDismiss = showDismiss;
            return this;
        }

        public LastPageUpsellOptions build() {
            return new LastPageUpsellOptions(this);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowSubscribe() {
        return showSubscribe;
    }

    public boolean isShowCredits() {
        return showCredits;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public String getProductId() {
        return productId;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public boolean isShowTrial() {
        return showTrial;
    }

    public boolean isShowDismiss() {
        return showDismiss;
    }

    /**
     * Returns 0 because no written field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, and ints and strings use
     * the matching Parcel writers. This order is the format the Parcel constructor reads back:
     * pageCount, title, three flags, productId, discountPercent, then the last three flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageCount);
        dest.writeString(this.title);
        dest.writeByte((byte) (showSubscribe ? 1 : 0));
        dest.writeByte((byte) (showCredits ? 1 : 0));
        dest.writeByte((byte) (showPrice ? 1 : 0));
        dest.writeString(this.productId);
        dest.writeInt(this.discountPercent);
        dest.writeByte((byte) (showTrial ? 1 : 0));
        dest.writeByte((byte) (this.showRestore ? 1 : 0));
        dest.writeByte((byte) (showDismiss ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a mismatch would shift
     * every later value. Any nonzero byte reads as true, so a written 1 comes back true and a 0
     * comes back false. A null string written by writeString is read back as null.
     */
    protected LastPageUpsellOptions(Parcel in) {
        this.pageCount = in.readInt();
        this.title = in.readString();
        this.showSubscribe = in.readByte() != 0;
        this.showCredits = in.readByte() != 0;
        this.showPrice = in.readByte() != 0;
        this.productId = in.readString();
        this.discountPercent = in.readInt();
        this.showTrial = in.readByte() != 0;
        this.showRestore = in.readByte() != 0;
        this.showDismiss = in.readByte() != 0;
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel, for example when the options
     * travel as an Intent extra. newArray supplies typed arrays when arrays of options are
     * parcelled.
     */
    public static final Creator<LastPageUpsellOptions> CREATOR = new Creator<LastPageUpsellOptions>() {
        @Override
        public LastPageUpsellOptions createFromParcel(Parcel source) {
            return new LastPageUpsellOptions(source);
        }

        @Override
        public LastPageUpsellOptions[] newArray(int size) {
            return new LastPageUpsellOptions[size];
        }
    };
}
