/*
 * Dot-separated qualified name keyed only by its fqName string, where an empty string is the root.
 * parent() and shortName() call splitParentAndName on first use and cache its result. That split
 * happens at the last dot that is neither inside backticks nor escaped. child() builds names with
 * both cached fields already filled in. The cached fields are transient and are ignored by equals
 * and hashCode. toUnsafe lazily creates one NamePath view and keeps it.
 */
package unnamed

import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.name.Name

/** FQN: Fully qualified name */
class QualifiedName {
    @JvmField
    val fqName: String

    @JvmField
    @Transient
    var unsafeView: NamePath? = null

    @JvmField
    @Transient
    var parent: QualifiedName? = null

    @JvmField
    @Transient
    var shortName: Name? = null

    constructor(unsafeView: NamePath?, fqName: String) {
        this.fqName = fqName
        this.unsafeView = unsafeView
    }

    constructor(fqName: String) {
        this.fqName = fqName
    }

    constructor(fqName: String, parent: QualifiedName?, shortName: Name?) {
        this.fqName = fqName
        this.parent = parent
        this.shortName = shortName
    }

    fun child(shortName: Name): QualifiedName {
        // Example: root.child(a) gives "a", and "a".child(b) gives "a.b"; the root never adds a
        // leading dot.
        val resolvedName = if (isRoot) shortName.asString() else "$fqName.${shortName.asString()}"
        return QualifiedName(resolvedName, this, shortName)
    }

    fun splitParentAndName() {
        // find the dot that separates the parent name from the short name
        var dot = -1
        var inBackticks = false
        var ix = fqName.length - 1
        while (ix >= 0) {
            val c = fqName[ix]
            if (c == '.' && !inBackticks) {
                dot = ix
                break
            } else if (c == '`') {
                inBackticks = !inBackticks
            } else if (c == '\\') {
                // the character before the backslash is escaped, skip it
                --ix
            }
            ix--
        }

        if (dot >= 0) {
            shortName = Name.guessByFirstCharacter(fqName.substring(dot + 1))
            // The new parent carries no cached parts; it will be split lazily when asked for them.
            parent = QualifiedName(fqName.substring(0, dot))
        } else {
            shortName = Name.guessByFirstCharacter(fqName)
            // A name with no separating dot hangs directly under the root.
            parent = NamePath.ROOT.node
        }
    }

    val isRoot: Boolean get() = fqName.isEmpty()

    /**
     * A name counts as safe when it already has an unsafe view or contains no '<'.
     */
    val isSafe: Boolean get() = unsafeView != null || fqName.indexOf('<') < 0

    fun parent(): QualifiedName? {
        if (parent != null) {
            return parent
        } else if (!isRoot) {
            splitParentAndName()
            return parent!!
        }

        // The root has neither a parent nor a short name, so ErrorReporter.fail is called and null
        // is returned.
        ErrorReporter.fail("root")
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QualifiedName) return false

        if (fqName != other.fqName) return false

        return true
    }

    fun shortName(): Name? {
        if (shortName != null) {
            return shortName
        } else if (!isRoot) {
            splitParentAndName()
            return shortName!!
        }

        ErrorReporter.fail("root")
        return null
    }

    fun startsWith(candidate: Name): Boolean {
        if (isRoot) return false

        val firstDot = fqName.indexOf('.')
        // Only a whole first segment matches: "foo.bar" starts with "foo" but not with "fo",
        // because the lengths must be equal.
        var firstNameLen = firstDot
        if (firstDot == -1) {
            firstNameLen = fqName.length
        }

        val candidateName = candidate.asString()
        return firstNameLen == candidateName.length && fqName.regionMatches(0, candidateName, 0, firstNameLen)
    }

    override fun hashCode(): Int = fqName.hashCode()

    /**
     * The root's fqName is empty, so it prints the ROOT special name instead.
     */
    override fun toString(): String = if (isRoot) ROOT.asString() else fqName

    fun toUnsafe(): NamePath {
        if (unsafeView == null) {
            unsafeView = NamePath(this)
        }
        return unsafeView!!
    }

    companion object {
        @JvmField
        val ROOT = Name.special("<root>")

        private val DOT_PATTERN = Pattern.compile("\\.")

        @JvmStatic
        fun segments(qualifiedName: QualifiedName): MutableList<Name> =
            if (qualifiedName.isRoot) {
                ArrayList()
            } else {
                // Recurses up to the root first, so "a.b.c" yields [a, b, c], with one call per
                // segment.
                val res = segments(qualifiedName.parent()!!)
                res.add(qualifiedName.shortName()!!)
                res
            }
    }
}
