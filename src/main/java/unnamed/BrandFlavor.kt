package unnamed

/** The brand flavor the app was built for; [flavorName] is the flavor's name ("documents", "premium"). */
enum class BrandFlavor(@JvmField val flavorName: String) {
    DOCUMENTS("documents"),
    PREMIUM("premium")
}
