/*
 * A stand-in for Adyen Checkout's RedirectDetails (com.adyen.checkout.core, Adyen's checkout SDK, a
 * payment provider that is not rebuilt here): the page a payment redirects the user to.
 */
package com.adyen.checkout.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class RedirectDetails implements Parcelable {
    private final Uri uri;

    public RedirectDetails(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "RedirectDetails(uri=" + uri + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<RedirectDetails> CREATOR = new Creator<RedirectDetails>() {
        @Override
        public RedirectDetails createFromParcel(Parcel source) {
            return new RedirectDetails(source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public RedirectDetails[] newArray(int size) {
            return new RedirectDetails[size];
        }
    };
}
