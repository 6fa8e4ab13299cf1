package unnamed

import com.zendesk.util.CollectionUtils

/**
 * Twin kept out of the build: the members of IntervalTreeNode that no file
 * calls, moved here word for word from unnamed/IntervalTreeNode.kt: the kind-0 constructor (a reading
 * source with its settings and a lazily built repost task) and the kind-2 constructor with the
 * build() that turns its fields into a ModuleList. IntervalTreeNode keeps kind 1, the interval tree
 * node AudioCreditTracker uses.
 */
class IntervalTreeNodeUnbuiltCases {

    val kind: Int

    constructor(source: Source, settings: Settings, index: Int) {
        this.kind = 0

        data = source
        parent = settings
        maxEnd = index
        left = CountedTag(index, 22)
        right = Registry()
        tree = LazyFactory.create(DispatchingLambda(17, this))
    }

    constructor() {
        this.kind = 2
    }

    @JvmField var data: Any? = null
    @JvmField var parent: Any? = null
    @JvmField var left: Any? = null
    @JvmField var right: Any? = null
    @JvmField var tree: Any? = null
    @JvmField var isBlack = false
    @JvmField var maxEnd = 0

    /**
     * Builds a module list from the stored fields.
     */
    fun build(): ModuleList {
        // A null list in `data` becomes an empty list.
        return ModuleList(
            CollectionUtils.ensureEmpty(data as List<Any?>?),
            isBlack, parent as MultiTypeHolder?, left as ConnectionState2?,
            right as String?, tree as Cache3?, maxEnd
        )
    }

}
