package unnamed

/**
 * A loaded list of modules (e.g. SearchModuleList): its [name] (null when it has none) and its
 * items in display order, as TransformingCollector and CaseToViewContentImpl2 read them. It is the
 * first commit's [NameProvider] (same getName/getItems), which it joins: callers read it as one.
 */
interface ItemSource : NameProvider {
    override fun getName(): String?

    override fun getItems(): List<Any>
}
