/*
 * Gives a layout child an id read from its ConstrainedRefs key, and compares these ids by that key
 * together with the constrain block.
 */
package unnamed

internal class ConstrainedLayoutId(private val scope: ConstrainedRefs, private val constrainBlock: (Any?) -> Unit) : LayoutIdProvider {
    /**
     * The key is read once, when the object is built; getLayoutId returns that stored value, while
     * equals and hashCode read scope.key again.
     */
    private val layoutId = scope.key
    override fun equals(other: Any?): Boolean {
        val result: Boolean
        val sameType = other is ConstrainedLayoutId
        if (sameType) {
            val key = scope.key
            val otherId = other as ConstrainedLayoutId
            val otherKey = otherId.scope.key
            // Equal only when the keys match and both hold the same constrain block instance.
            result = if (key == otherKey && constrainBlock === otherId.constrainBlock) true else false
        } else {
            result = false
        }
        return result
    }
    override fun hashCode(): Int = 31 * scope.key.hashCode() + constrainBlock.hashCode()
    override fun getLayoutId(): Any = layoutId
}
