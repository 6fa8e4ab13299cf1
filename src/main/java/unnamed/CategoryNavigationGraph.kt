package unnamed

/**
 * Navigation graph of DevFeaturesCategoryActivity (one dev feature category's settings): the activity shows its
 * list itself and opens no destination in place, so every destination goes to the app's launcher
 * (NavigatorImpl opens in place only the destinations a graph's keys hold). Like LayoutSpec's
 * graphs, it has no entries and no source; 0: no fragment container.
 */
class CategoryNavigationGraph : ContentIndex {

    override fun getEntries(): Map<Any?, Any?> = emptyMap()

    override fun getKeys(): Set<Any?> = emptySet()

    override fun getSize(): Int = 0

    override fun getSource(): IntentNavHandler? = null
}
