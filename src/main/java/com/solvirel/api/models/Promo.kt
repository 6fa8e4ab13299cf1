/*
 * Promo is a model that can travel through an Android Parcel and be rebuilt from it. writeToParcel
 * and CREATOR.createFromParcel must stay in lockstep: each field is written and read in the same
 * order. The nullable text array is prefixed by a 0/1 presence flag. Equality and hashing use only
 * id and type, so promos that differ in text or actions still compare equal.
 */
package com.solvirel.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import unnamed.Alias
import unnamed.BaseModel
import unnamed.PromoLabel
import unnamed.PromoLink

/**
 * Promos have a background color, type, text, and links (buttons).
 * Equality is based on the promo's id and type only.
 */
data class Promo @JvmOverloads constructor(
    val type: String,
    val text: Array<PromoLabel>?,
    val actions: Array<PromoLink>,
    val id: Int = 0,
    val closeable: Boolean = false,
    @Alias("background_color")
    val backgroundColor: String = "",
    @Alias("image_url")
    val imageUrl: String? = "",
    val link: String? = null,
    val analyticsId: String? = null
) : BaseModel(), Parcelable {

    /**
     * Compares only id and type, so a promo with id 3 and type "banner" equals any other Promo
     * with that same pair, whatever its text or actions. A subclass instance never equals a Promo
     * because javaClass must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Promo

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal promos hash alike. For example, id
     * 2 gives 31*2 + type.hashCode().
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * contentToString prints the array elements, and a null text prints as null.
     */
    override fun toString(): String {
        return "Promo(type=$type, text=${text.contentToString()}, actions=${actions.contentToString()}, id=$id, " +
                "closeable=$closeable, backgroundColor=$backgroundColor, imageUrl=$imageUrl, link=$link, " +
                "analyticsId=$analyticsId)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // 0 marks a null text. 1 is followed by the count and then each label written inline with
        // no class name, which createFromParcel reads back with PromoLabel's creator.
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(text.size)
            for (label in text) {
                label.writeToParcel(parcel, flags)
            }
        }
        val actionSize = actions.size
        parcel.writeInt(actionSize)
        for (i in 0 until actionSize) {
            // writeParcelable records each action's class, so readParcelable needs a class loader.
            parcel.writeParcelable(actions[i], flags)
        }
        parcel.writeInt(id)
        parcel.writeInt(if (closeable) 1 else 0)
        parcel.writeString(backgroundColor)
        parcel.writeString(imageUrl)
        parcel.writeString(link)
        parcel.writeString(analyticsId)
    }

    companion object {
        const val IMAGE_SERVER_TYPE_NAME = "promo"
        const val WIDE_IMAGE_SERVER_TYPE_NAME = "promo_wide"

        @JvmField
        val CREATOR: Parcelable.Creator<Promo> = object : Parcelable.Creator<Promo> {

            override fun createFromParcel(inParcel: Parcel): Promo {
                val type = inParcel.readString()!!
                val text: Array<PromoLabel>?
                if (inParcel.readInt() == 0) {
                    text = null
                } else {
                    val len = inParcel.readInt()
                    text = Array(len) { parcelableCreator<PromoLabel>().createFromParcel(inParcel) }
                }
                val len = inParcel.readInt()
                @Suppress("UNCHECKED_CAST")
                val actions = Array(len) {
                    inParcel.readParcelable<PromoLink>(Promo::class.java.classLoader)
                } as Array<PromoLink>
                val id = inParcel.readInt()
                val closeable = inParcel.readInt() != 0
                val color = inParcel.readString()!!
                val imageUrl = inParcel.readString()
                val link = inParcel.readString()
                val analyticsId = inParcel.readString()
                return Promo(type, text, actions, id, closeable, color, imageUrl, link, analyticsId)
            }

            override fun newArray(size: Int) = arrayOfNulls<Promo>(size)
        }
    }
}
