package unnamed

/**
 * The catalog a document's label names (CatalogLabel.applyStyle shows ACTIONS, RELATED and
 * SPOKEN; the hero publication module shows UNLIMITED). Constants as the callers name them.
 */
enum class CatalogLabel2 {
    ACTIONS,
    RELATED,
    SPOKEN,
    UNLIMITED
}
