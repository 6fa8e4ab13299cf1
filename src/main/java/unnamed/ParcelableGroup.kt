/*
 * Holds a titled group of ParcelableItem entries with a key, a label, an enabled flag and a
 * mutable selection, and lets it cross process or component boundaries as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR is the reading side, which has
 * to consume them in that same order. equals and hashCode compare every field, including the items
 * list and the mutable selection state.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableGroup(
    val id: Long,
    val title: String,
    val items: ArrayList<ParcelableItem>,
    val enabled: Boolean,
    val key: String,
    val label: String,
    var selectedId: Long?,
    var selected: Boolean,
) : Parcelable {

    /**
     * Returns the first item whose id matches selectedId, or null when no item matches.
     */
    fun findSelectedItem(): ParcelableItem? = items.find { it.id == selectedId }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        with(parcel) {
            writeLong(id)
            writeString(title)
            // The count goes first so the reading side knows how many items follow.
            writeInt(items.size)
            // Each item writes its fields inline with the same flags and no separator, so item
            // boundaries depend only on the count and each item's own layout.
            for (item in items) item.writeToParcel(parcel, i)
            writeInt(if (enabled) 1 else 0)
            writeString(key)
            writeString(label)
            // Copied to a local because a var property cannot be smart-cast to non-null between
            // the check and the write.
            val currentSelectedId = selectedId
            // A presence flag precedes the optional id: selectedId 5 writes 1 then 5, while null
            // writes only 0 and no long.
            if (currentSelectedId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(currentSelectedId)
            }
            writeInt(if (selected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused", "UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ParcelableGroup> =
            ParcelableCreators(3) as Parcelable.Creator<ParcelableGroup>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParcelableGroup

        if (id != other.id) return false
        if (title != other.title) return false
        if (items != other.items) return false
        if (enabled != other.enabled) return false
        if (key != other.key) return false
        if (label != other.label) return false
        if (selectedId != other.selectedId) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Because selectedId and selected are vars, changing either after the group is placed in a
     * hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (selectedId?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }
}
