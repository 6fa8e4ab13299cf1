package com.solvirel.dataia.iterable

import ar.c_2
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

    /**
     * Sealed, so a when over promo kinds must be exhaustive. PromoDrawer is the only subtype
     * declared here.
     */
    sealed class InAppPromo {

        // A promo whose shownAt was never assigned keeps Long.MIN_VALUE.
        var shownAt = Long.MIN_VALUE

        // Only editorialHeader, blurbTitle and blurb are declared nullable. Every other field is
        // non-null.
        data class PromoDrawer(
            @c_2("headline")
            val headline: String,
            @c_2("subheadline")
            val subheadline: String,
            @c_2("document_ids")
            val docIds: List<Int>,
            @c_2("cta_copy")
            val ctaText: String,
            @c_2("cta_deeplink")
            val deeplink: String,
            @c_2("content_type")
            val contentType: String,
            @c_2("layout_type")
            val layoutType: String,
            @c_2("editorial_header")
            val editorialHeader: String?,
            @c_2("editorial_blurb_title")
            val blurbTitle: String?,
            @c_2("editorial_blurb")
            val blurb: String?,
            @c_2("campaign")
            val campaign: String
        ) : InAppPromo()
    }
}
