/*
 * Identifies a class by its package path, its dotted name relative to that package, and a local
 * flag. From these it derives the full name, a slash-separated path, and outer or nested class
 * ids. Methods that build new ids keep the package and the local flag and change only the relative
 * name. equals and hashCode compare all three fields.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

class ClassId3(
    val packageFqName: NamePath,
    val relativeClassName: NamePath,
    val isLocal: Boolean
) {
    /**
     * A top-level name becomes a one-segment relative name, and an id built this way is never
     * local.
     */
    constructor(packageFqName: NamePath, topLevelName: Name) : this(
        packageFqName,
        NamePath(topLevelName.asString()),
        false
    )

    fun getFqName(): NamePath {
        return if (packageFqName.node.isRoot) {
            relativeClassName
        } else {
            // For package a.b and relative name Outer.Inner the result is a.b.Outer.Inner; a root
            // package adds no leading dot.
            NamePath(packageFqName.node.fqName + "." + relativeClassName.node.fqName)
        }
    }

    val shortClassName: Name
        get() = relativeClassName.node.shortName()!!

    fun isNestedClass(): Boolean {
        // Top-level classes, whose relative name has the root as its parent, give null.
        return !relativeClassName.getParent().node.isRoot
    }

    fun createNestedClassId(name: Name): ClassId3 {
        return ClassId3(
            packageFqName, relativeClassName.resolve(name),
            isLocal
        )
    }

    fun getOuterClassId(): ClassId3? {
        val parent = relativeClassName.getParent()
        return if (parent.node.isRoot) {
            null
        } else ClassId3(packageFqName, parent, isLocal)
    }

    fun getPathString(): String {
        return if (packageFqName.node.isRoot) {
            // Only the package's dots become slashes, so a.b with Outer.Inner gives
            // a/b/Outer.Inner; a relative name containing a slash is wrapped in backticks.
            escapeRelativeName(relativeClassName)
        } else packageFqName.node.fqName
            .replace('.', '/') + "/" + escapeRelativeName(relativeClassName)
    }

    override fun toString(): String {
        return if (packageFqName.node.isRoot) {
            "/" + getPathString()
        } else getPathString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassId3) return false

        if (packageFqName != other.packageFqName) return false
        return if (relativeClassName != other.relativeClassName) false else isLocal == other.isLocal
    }

    override fun hashCode(): Int {
        var result = packageFqName.hashCode()
        result = 31 * result + relativeClassName.hashCode()
        result = 31 * result + isLocal.hashCode()
        return result
    }

    companion object {
        private fun escapeRelativeName(relativeClassName: NamePath): String {
            val className = relativeClassName.node.fqName
            return if (className.contains('/')) "`$className`" else className
        }
    }

}
