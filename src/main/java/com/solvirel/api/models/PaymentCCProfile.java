/*
 * Holds whether a payment card is on file and the card's last four digits, and builds a masked
 * form of those digits for display. Both fields go through a Parcel as an int flag followed by a
 * string.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.BaseModel;

public class PaymentCCProfile extends BaseModel implements Parcelable  {

    private boolean card_on_file;
    private String card_last_four;

    public boolean isCardOnFile() {
        return card_on_file;
    }

    public void setCardOnFile(boolean card_on_file) {
        this.card_on_file = card_on_file;
    }

    public String getCardLastFour() {
        return card_last_four;
    }

    public void setCardLastFour(String card_last_four) {
        this.card_last_four = card_last_four;
    }

    public String getCardMasked() {
        // Example: "1234" becomes two bullet characters followed by "1234". A null or empty value
        // gives an empty string, never bullets alone.
        return TextUtils.isEmpty(card_last_four) ? "" : "\u2022\u2022" + card_last_four;
    }

    public PaymentCCProfile(Parcel in){
        // Only an int equal to 1 reads as true, which matches the 1/0 written by writeToParcel.
        card_on_file = in.readInt() == 1;
        card_last_four = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(card_on_file ? 1 : 0);
        out.writeString(card_last_four);
    }

    /**
     * Declared as a raw Creator, so createFromParcel returns Object, and callers receive a
     * PaymentCCProfile only through a cast.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){
        private PaymentCCProfile readPaymentCCProfileFromParcel(Parcel in){
            return new PaymentCCProfile(in);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return readPaymentCCProfileFromParcel(parcel);
        }

        @Override
        public PaymentCCProfile[] newArray(int size) {
            return newPaymentCCProfileArray(size);
        }

        public PaymentCCProfile[] newPaymentCCProfileArray(int size){
            return new PaymentCCProfile[size];
        }

    };
}
