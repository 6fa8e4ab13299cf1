package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A document given only by its properties (for example "doc_id"), as a PropertyBag that can travel
 * in an Intent. The properties are written to the parcel as one map.
 */
class DocumentProperties(properties: HashMap<Any?, Any?>) : PropertyBag() {

    init {
        values = properties
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(values)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentProperties> = object : Parcelable.Creator<DocumentProperties> {
            override fun createFromParcel(source: Parcel): DocumentProperties {
                val properties = HashMap<Any?, Any?>()
                source.readMap(properties, DocumentProperties::class.java.classLoader)
                return DocumentProperties(properties)
            }

            override fun newArray(size: Int): Array<DocumentProperties?> = arrayOfNulls(size)
        }
    }
}
