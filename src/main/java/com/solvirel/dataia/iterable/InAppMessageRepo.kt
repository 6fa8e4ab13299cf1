/*
 * Declares storage for in-app promotional messages. Callers can check for and fetch promos not yet
 * displayed, mark one as displayed by its id, or clear the pending ones, and each of these
 * operations may throw JSONException. Promos form a sealed hierarchy, and its PromoDrawer variant
 * maps JSON keys to its fields through Gson serialized names.
 */
package com.solvirel.dataia.iterable

import com.google.gson.annotations.SerializedName
import org.json.JSONException

interface InAppMessageRepo {

    @Throws(JSONException::class)
    fun hasPendingPromo(): Boolean

    @Throws(JSONException::class)
    fun clearPendingPromo()

    @Throws(JSONException::class)
    fun markPromoShown(promoId: String)

    /**
     * Get all the pending promos that haven't been shown yet.
     *
     * @return List of Promos that haven't been shown yet.
     */
    @Throws(JSONException::class)
    fun getPendingPromos(): List<InAppPromo>

    sealed class InAppPromo {

        // Long.MIN_VALUE marks a promo with no recorded display time. This is a mutable property
        // of the sealed base class, so PromoDrawer's data-class equality, hashing and copy ignore
        // it.
        var shownAt = Long.MIN_VALUE

        data class PromoDrawer(
            @SerializedName("headline")
            val headline: String,
            @SerializedName("subheadline")
            val subheadline: String,
            @SerializedName("document_ids")
            val docIds: List<Int>,
            @SerializedName("cta_copy")
            val ctaText: String,
            @SerializedName("cta_deeplink")
            val deeplink: String,
            @SerializedName("content_type")
            val contentType: String,
            @SerializedName("layout_type")
            val layoutType: String,
            @SerializedName("editorial_header")
            val editorialHeader: String?,
            @SerializedName("editorial_blurb_title")
            val blurbTitle: String?,
            @SerializedName("editorial_blurb")
            val blurb: String?,
            @SerializedName("campaign")
            val campaign: String
        ) : InAppPromo()
    }
}
