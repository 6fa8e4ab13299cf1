/*
 * Mutable state that holds a ready flag and a list of items, and reports the shared TYPE key as
 * its type.
 */
package unnamed

class MultiItemState : Typed<MultiItemState> {
    var ready: Boolean = false
    val items: ArrayList<Any> = arrayListOf()

    override val type: TypeKey<MultiItemState> get() = TYPE

    override fun hashCode() = 31 * ready.hashCode() + items.hashCode()

    override fun equals(other: Any?): Boolean {
        // Requires the exact class, so subclasses never compare equal, plus matching ready and
        // items, the two values hashCode also combines.
        return this === other || (other?.javaClass == MultiItemState::class.java &&
                ready == (other as MultiItemState).ready &&
                items == other.items)
    }

    companion object {
        @JvmField
        val TYPE = TypeKey<MultiItemState>(MultiItemState::class)
    }
}
