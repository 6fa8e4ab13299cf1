/*
 * Each method switches on the mode and casts data to the type that mode needs, so data must be a
 * list for modes 0 and 1 and a NamePath for mode 2.
 */
package unnamed

/**
 * Mode 0 wraps a plain list, mode 1 combines several [AnnotationList]s,
 * mode 2 matches a single [NamePath].
 */
class MatcherWrapper private constructor(
    private val mode: Int,
    private val data: Any?,
) : AnnotationList {

    /**
     * Mode 1 requires a non-null list and throws NullPointerException at construction if it gets
     * null.
     */
    constructor(mode: Int, data: List<*>?) : this(mode, data as Any?) {
        if (mode == 1) data!!
    }

    constructor(target: NamePath) : this(2, target)

    override fun matches(other: NamePath): Boolean = when (mode) {
        0 -> AnnotationLists.matches(this, other)
        1 -> (data as List<AnnotationList>).any { it.matches(other) }
        else -> AnnotationLists.matches(this, other)
    }

    /**
     * A union with no lists, or whose lists are all empty, is empty; a single NamePath is never
     * empty.
     */
    override fun isEmpty(): Boolean = when (mode) {
        0 -> (data as List<*>).isEmpty()
        1 -> {
            val lists = data as List<AnnotationList>
            if (lists.isEmpty()) {
                true
            } else {
                lists.all { it.isEmpty() }
            }
        }
        else -> false
    }

    /**
     * Mode 1 asks the lists lazily and in order, returning the first hit. Mode 2 returns
     * MatchedAnnotation only when other equals the held path.
     */
    override fun findMatch(other: NamePath): AnnotationEntry? = when (mode) {
        0 -> AnnotationLists.findMatch(this, other)
        1 -> (data as List<AnnotationList>)
            .asSequence()
            .mapNotNull { it.findMatch(other) }
            .firstOrNull()
        else -> if (other == data as NamePath) MatchedAnnotation else null
    }

    /**
     * Mode 1 chains each list's items lazily in list order; mode 2 yields no items.
     */
    override fun iterator(): Iterator<*> = when (mode) {
        0 -> (data as List<*>).iterator()
        1 -> (data as List<AnnotationList>)
            .asSequence()
            .flatMap { it.iterator().asSequence() }
            .iterator()
        else -> EmptyItemIterator
    }

    override fun toString(): String = if (mode == 0) {
        (data as List<*>).toString()
    } else {
        super.toString()
    }
}
