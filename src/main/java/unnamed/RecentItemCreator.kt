package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel creator of [RecentItem] (creator index 4). Reads the fields in the order
 * RecentItem.writeToParcel writes them: timestamp, key, label.
 */
class RecentItemCreator(val index: Int) : Parcelable.Creator<RecentItem> {
    override fun createFromParcel(parcel: Parcel): RecentItem {
        val timestamp = parcel.readLong()
        val key = parcel.readString()!!
        val label = parcel.readString()!!
        return RecentItem(key, timestamp, label)
    }

    override fun newArray(size: Int): Array<RecentItem?> = arrayOfNulls(size)
}
