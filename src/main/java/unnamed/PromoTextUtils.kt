/*
 * Returns a promo's first text label of title or subtitle type, or null if text is null or none
 * matches.
 */
package unnamed

import com.solvirel.api.models.Promo

object PromoTextUtils {
    @JvmStatic
    fun findTitle(promoCard: Promo): PromoLabel? =
        promoCard.text?.firstOrNull { it.type == PromoLabel.PromoLabelType.TITLE.type }

    @JvmStatic
    fun findSubtitle(promoCard: Promo): PromoLabel? =
        promoCard.text?.firstOrNull { it.type == PromoLabel.PromoLabelType.SUBTITLE.type }
}
