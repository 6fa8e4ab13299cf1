package unnamed

import androidx.constraintlayout.core.parser.CLObject

/**
 * Library twin, kept out of the build: androidx.constraintlayout.compose.ConstraintLayoutScope
 * (createRef over childrenRefs, equality on containerObject) as ScreenContent inlined it; ScreenContent now
 * remembers the library's ConstraintLayoutScope.
 */
class SlotPool {
    @JvmField
    var fileInfo: FileInfo? = null

    @JvmField
    val buffer: CLObject

    @JvmField
    var nextIndex: Int

    @JvmField
    val slots: ArrayList<AlignmentLinePadding>

    /** Returns the slot at the next index, creating and storing it when none exists yet. */
    fun acquire(): AlignmentLinePadding {
        val i = this.nextIndex
        this.nextIndex = i + 1
        val idBuilder = this.slots
        // Slots are only appended at index nextIndex, so slots.size never falls below nextIndex. A
        // new slot gets the already incremented index: the first acquire stores a slot built with
        // 1 at position 0.
        return idBuilder.getOrNull(i) ?: AlignmentLinePadding(this.nextIndex).apply { idBuilder.add(this) }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode depend on buffer alone.
        return if (this !== other) if (other is SlotPool && this.buffer == other.buffer) true else false else true
    }

    override fun hashCode(): Int {
        return this.buffer.hashCode()
    }

    constructor() {
        ArrayList<Any?>()
        this.buffer = CLObject(CharArray(0))
        this.nextIndex = 0
        this.slots = ArrayList()
    }
}
