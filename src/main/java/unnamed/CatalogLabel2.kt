package unnamed

import com.solvirel.app.reader0.R

/**
 * The catalog a document's label names (CatalogLabel.applyStyle shows ACTIONS, RELATED and
 * SPOKEN; the hero publication module shows UNLIMITED). Constants as the callers name them, each
 * with the label's text, text colour and background.
 */
enum class CatalogLabel2(val textRes: Int, val colorRes: Int, val backgroundRes: Int) {
    ACTIONS(R.string.catalog_label_actions, R.color.catalog_label_actions_text, R.drawable.catalog_label_actions_background),
    RELATED(R.string.catalog_label_related, R.color.catalog_label_related_text, R.drawable.catalog_label_related_background),
    SPOKEN(R.string.catalog_label_spoken, R.color.catalog_label_spoken_text, R.drawable.catalog_label_spoken_background),
    UNLIMITED(R.string.catalog_label_unlimited, R.color.catalog_label_unlimited_text, R.drawable.catalog_label_unlimited_background)
}
