/*
 * Derives a ComposeState2 whose four measurements are one state's minus another's, never below
 * zero. Equality, hashing and text follow the two operands in order.
 */
package unnamed

class ClampedDifference(val minuend: ComposeState2, val subtrahend: ComposeState2) : ComposeState2 {
    /**
     * Subtracts the subtrahend's count from the minuend's and clamps negatives to 0: 10 and 4 give
     * 6, while 3 and 8 give 0. The other three overrides do the same for their measurement and
     * pass identical arguments to both operands.
     */
    override fun remainingCount(density: UnitConverter): Int {
        val extraCount = minuend.remainingCount(density) - subtrahend.remainingCount(density)
        return if (extraCount < 0) 0 else extraCount
    }

    override fun remainingCountFor(density: UnitConverter, layoutDirection: e2a): Int {
        val extraCount = minuend.remainingCountFor(density, layoutDirection) - subtrahend.remainingCountFor(density, layoutDirection)
        return if (extraCount < 0) 0 else extraCount
    }

    override fun remainingSize(density: UnitConverter): Int {
        val extraCount = minuend.remainingSize(density) - subtrahend.remainingSize(density)
        return if (extraCount < 0) 0 else extraCount
    }

    override fun remainingSizeFor(density: UnitConverter, layoutDirection: e2a): Int {
        val extraCount = minuend.remainingSizeFor(density, layoutDirection) - subtrahend.remainingSizeFor(density, layoutDirection)
        return if (extraCount < 0) 0 else extraCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClampedDifference) return false

        return (other.minuend == minuend && other.subtrahend == subtrahend)
    }

    /**
     * Swapping the operands changes the hash, which matches equals, since equals also depends on
     * order.
     */
    override fun hashCode(): Int = minuend.hashCode() * 31 + subtrahend.hashCode()

    override fun toString(): String = "($minuend - $subtrahend)"
}
