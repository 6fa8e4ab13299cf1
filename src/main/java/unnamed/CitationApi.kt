package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A trusted source's citation as the API sends it within a collection: the quoted body, the url
 * it comes from and its analytics id, any of which may be null. Parcelled in that order.
 */
data class CitationApi(
    val body: String?,
    val url: String?,
    @Alias("analytics_id") val analyticsId: String?,
) : Parcelable {

    /** Reads a citation written by [writeToParcel]. */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeString(url)
        dest.writeString(analyticsId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CitationApi> = object : Parcelable.Creator<CitationApi> {
            override fun createFromParcel(source: Parcel): CitationApi = CitationApi(source)

            override fun newArray(size: Int): Array<CitationApi?> = arrayOfNulls(size)
        }
    }
}
