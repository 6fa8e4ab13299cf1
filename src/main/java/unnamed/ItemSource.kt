package unnamed

/**
 * A loaded list of modules (e.g. SearchModuleList): its [name] (null when it has none) and its
 * items in display order, as TransformingCollector and CaseToViewContentImpl2 read them.
 */
interface ItemSource {
    val name: String?

    fun getItems(): List<Any>
}
