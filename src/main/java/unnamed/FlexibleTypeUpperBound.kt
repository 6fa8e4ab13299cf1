/*
 * Pairs a classifier type with an optional flexibility id and compares them field by field. The
 * type must be set before equals, hashCode or toString, since reading an unset lateinit property
 * throws.
 */
package unnamed

class FlexibleTypeUpperBound {
    lateinit var type: ClassifierNode
    var typeFlexibilityId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FlexibleTypeUpperBound) {
            return false
        }
        return type == other.type && typeFlexibilityId == other.typeFlexibilityId
    }

    override fun hashCode(): Int {
        // A null id adds 0, so the hash is then just 31 times the type's hash.
        return type.hashCode() * 31 + (typeFlexibilityId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "KmFlexibleTypeUpperBound(type=" + type + ", typeFlexibilityId=" + typeFlexibilityId + ')'
    }
}
