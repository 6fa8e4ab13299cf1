/*
 * Holds display data for a bottom upsell: button text and enablement, optional texts, text
 * clickability and whether unlock is needed.
 */
package unnamed

data class ReaderBottomHudUpsell(val upsellButtonText: String,
                                 val enableButton: Boolean,
                                 val upsellText: CharSequence?,
                                 val isTextClickable: Boolean,
                                 val additionalUpsellText: String?,
                                 val needsUnlock: Boolean)
