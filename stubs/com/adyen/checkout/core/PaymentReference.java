/*
 * A stand-in for Adyen Checkout's PaymentReference (com.adyen.checkout.core, Adyen's checkout SDK, a
 * payment provider that is not rebuilt here): names one payment session by id and hands out its one
 * PaymentHandler, which runs no payment (see PaymentHandler).
 */
package com.adyen.checkout.core;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class PaymentReference implements Parcelable {
    private static final Map<String, PaymentHandler> HANDLERS = new HashMap<>();

    private final String id;

    public PaymentReference(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The payment's handler; every reference with the same id shares one. */
    public PaymentHandler getPaymentHandler(Activity activity) {
        synchronized (HANDLERS) {
            PaymentHandler handler = HANDLERS.get(id);
            if (handler == null) {
                handler = new PaymentHandler(this);
                HANDLERS.put(id, handler);
            }
            return handler;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Creator<PaymentReference> CREATOR = new Creator<PaymentReference>() {
        @Override
        public PaymentReference createFromParcel(Parcel source) {
            return new PaymentReference(source.readString());
        }

        @Override
        public PaymentReference[] newArray(int size) {
            return new PaymentReference[size];
        }
    };
}
