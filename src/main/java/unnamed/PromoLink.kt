package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A button of a promo: the [action] it triggers (e.g. "update_cc_details", "read_free") and the
 * [text] it shows. Parcelled in that order.
 */
data class PromoLink(
    val action: String,
    val text: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoLink> = object : Parcelable.Creator<PromoLink> {
            override fun createFromParcel(source: Parcel): PromoLink = PromoLink(source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<PromoLink?> = arrayOfNulls(size)
        }
    }
}
