package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The editor's note of a document, user or collection as the legacy API models carry it
 * ("editorial_blurb"): a title, a description, and a header and footer around them, any of which
 * may be null. Parcelled in that order.
 */
data class EditorialBlurb2(
    val title: String?,
    val description: String?,
    val header: String?,
    val footer: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(header)
        dest.writeString(footer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorialBlurb2> = object : Parcelable.Creator<EditorialBlurb2> {
            override fun createFromParcel(source: Parcel): EditorialBlurb2 =
                EditorialBlurb2(source.readString(), source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<EditorialBlurb2?> = arrayOfNulls(size)
        }
    }
}
