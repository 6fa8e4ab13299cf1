/*
 * Parcelable record of a key, a timestamp and a changeable label, equal by value on all three.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class RecentItem(
    val key: String,
    val timestamp: Long,
    var label: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecentItem
        if (timestamp != other.timestamp) return false
        if (key != other.key) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + key.hashCode()
        // Label is mutable yet hashed, so relabeling an item kept in a hash set or as a map key
        // strands it under its old hash.
        result = 31 * result + label.hashCode()
        return result
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Fields go out as timestamp, key, label, and reading must follow this order.
        parcel.writeLong(timestamp)
        parcel.writeString(key)
        parcel.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = RecentItemCreator(4)
    }
}
