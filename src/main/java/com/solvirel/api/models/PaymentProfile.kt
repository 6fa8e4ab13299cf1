/*
 * Carries whether a payment method is on file and an optional summary, and is Parcelable so that
 * both fields can pass through a Parcel.
 */
package com.solvirel.api.models

import android.os.Parcel
import android.os.Parcelable
import unnamed.Alias

data class PaymentProfile @JvmOverloads constructor(
    @Alias("present")
    val hasPaymentOnFile: Boolean = false,
    @Alias("summary")
    val summary: String? = null): Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them; any nonzero byte means
     * true.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Stores the Boolean as one byte, 1 or 0.
            writeByte(if (hasPaymentOnFile) 1 else 0)
            writeString(summary)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentProfile> {
        override fun createFromParcel(parcel: Parcel): PaymentProfile {
            return PaymentProfile(parcel)
        }

        override fun newArray(size: Int): Array<PaymentProfile?> {
            return arrayOfNulls(size)
        }
    }
}
