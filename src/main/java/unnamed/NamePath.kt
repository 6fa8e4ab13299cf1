/*
 * Wraps a QualifiedName as a path node, with resolve for building child paths and getParent for
 * walking up. The parent link is filled in lazily and marked @Transient, so it is left out of Java
 * serialization and rebuilt on demand.
 */
package unnamed

class NamePath {
    @JvmField
    val node: QualifiedName

    @Transient
    @JvmField
    var parent: NamePath? = null

    constructor(fqName: String) {
        node = QualifiedName(this, fqName)
    }

    constructor(node: QualifiedName) {
        this.node = node
    }

    constructor(node: QualifiedName, parent: NamePath?) {
        this.node = node
        this.parent = parent
    }

    fun resolve(name: kotlin.reflect.jvm.internal.impl.name.Name): NamePath {
        return NamePath(node.child(name), this)
    }

    /**
     * Returns the cached parent if one is set; otherwise it builds the parent from the node once
     * and caches it. Calling this on a root node throws IllegalStateException.
     */
    fun getParent(): NamePath {
        val cached = parent
        if (cached != null) {
            return cached
        }
        val node = this.node
        if (!node.isRoot) {
            val namePath = NamePath(node.parent()!!)
            parent = namePath
            return namePath
        }
        throw IllegalStateException("root")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NamePath) {
            return false
        }
        return node == other.node
    }

    /**
     * Hashes only the name string, while equals compares the nodes, so nodes that are equal must
     * share that string.
     */
    override fun hashCode(): Int {
        return node.fqName.hashCode()
    }

    override fun toString(): String {
        return node.toString()
    }

    companion object {
        @JvmField
        val ROOT = NamePath("")
    }
}
