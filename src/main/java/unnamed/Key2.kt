/*
 * Parcelable key made of a string and a string map, compared by value on both parts and written to
 * a Parcel field by field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class Key2(
  val key: String,
  val extras: Map<String, String>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Key2) return false

    return this.key == other.key &&
      this.extras == other.extras
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString(): String {
    return "Key(key=$key, extras=$extras)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(key)
    // The size comes before the pairs so a reader knows how many strings follow; each pair writes
    // its key, then its value, in the map's iteration order.
    dest.writeInt(extras.size)
    extras.forEach { (key, value) -> dest.writeString(key); dest.writeString(value) }
  }

  companion object {
    // Shared creator; index 2 builds Key2 instances
    @java.lang.Deprecated
    @JvmField
    val CREATOR: Parcelable.Creator<Key2> = IndexedParcelableCreator(2)
  }
}
