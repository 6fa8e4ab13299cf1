/*
 * Holds an audio stream's document id, runtime in milliseconds and optional URL. Gson reads it
 * from snake_case JSON keys, and it is passed between Android components as a Parcelable.
 */
package com.solvirel.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AudioStream(
    @SerializedName("document_id")
    val documentId: Int,
    @SerializedName("runtime_ms")
    val runtimeInMs: Int = 0,
    val url: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Fields are written as id, then runtime, then url, which is the order the Parcel constructor
     * reads them; changing either side alone would put values in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(documentId)
        parcel.writeInt(runtimeInMs)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioStream> {
        override fun createFromParcel(parcel: Parcel): AudioStream {
            return AudioStream(parcel)
        }

        override fun newArray(size: Int): Array<AudioStream?> {
            return arrayOfNulls(size)
        }
    }
}
