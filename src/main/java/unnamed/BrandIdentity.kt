package unnamed

/**
 * The two app brands. [id] is the brand string that documents list in their supported brands and
 * that crosslinks carry; callers also switch on the ordinal, so DOCUMENTS stays first.
 */
enum class BrandIdentity(val id: String) {
    DOCUMENTS("solvirel"),
    PREMIUM("everand");

    companion object {
        /** The brand of a build flavor, matched by its name ("documents", "premium"). */
        @JvmStatic
        fun fromFlavorName(flavorName: String): BrandIdentity =
            entries.first { it.name.equals(flavorName, ignoreCase = true) }
    }
}
