/*
 * A tree node keyed by id, with parent, sibling and children links, a classifier result, an
 * optional upper bound and one MultiItemState per ItemStateFactory.all() entry.
 */
package unnamed

import java.util.ArrayList

class ClassifierNode(var id: Int) {
    /**
     * This is lateinit, and equals and hashCode read it, so both throw if it was never set.
     */
    lateinit var classifier: LayoutResult
    var parent: ClassifierNode? = null
    var sibling: ClassifierNode? = null
    var upperBound: FlexibleTypeUpperBound? = null
    @JvmField val children: ArrayList<ClassifierNode> = ArrayList(0)
    @JvmField val itemStates: ArrayList<MultiItemState> = ItemStateFactory.all()
        .map { MultiItemState() }
        .let { ArrayList(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ClassifierNode::class.java) return false

        other as ClassifierNode
        return id == other.id &&
                classifier == other.classifier &&
                children == other.children &&
                sibling == other.sibling &&
                parent?.id == other.parent?.id &&
                upperBound == other.upperBound &&
                itemStates == other.itemStates
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + classifier.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }
}
