/*
 * Carries the URLs, post data and optional credentials needed to open a WebView, and writes them
 * to a Parcel and reads them back by hand.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Helper class for passing necessary data to invoke WebView.
 */
data class WebViewData(
    val authUrl: String,
    val authPostData: String,
    val pageUrl: String,
    val authUsername: String?,
    val authPassword: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The write order must match the read order in createFromParcel, since Parcel fields are
        // positional.
        parcel.writeString(authUrl)
        parcel.writeString(authPostData)
        parcel.writeString(pageUrl)
        parcel.writeString(authUsername)
        parcel.writeString(authPassword)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<WebViewData> {
                // The first three strings must be present; requireNotNull throws
                // IllegalArgumentException if the parcel yields null for any of them.
                override fun createFromParcel(parcel: Parcel): WebViewData =
                    WebViewData(
                        requireNotNull(parcel.readString()),
                        requireNotNull(parcel.readString()),
                        requireNotNull(parcel.readString()),
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<WebViewData?> = arrayOfNulls(size)
            }
    }
}
