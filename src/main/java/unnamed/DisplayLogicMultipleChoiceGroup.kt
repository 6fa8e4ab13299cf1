/*
 * Tests a holder's selected ids against a list of ids, choosing the test by the ordinal of
 * condition.
 */
package unnamed

data class DisplayLogicMultipleChoiceGroup(
    val condition: DisplayLogicCondition,
    val value: List<Long>
) {

    fun matches(holder: WdDataHolder): Boolean {
        val b: List<Number> = holder.selectedIds
        val ordinal = condition.ordinal
        val b1 = value

        // With value [2, 5], selection [2, 7] passes ordinals 0 and 2 but fails 1 and 3, and an
        // empty selection passes only 4.
        return when (ordinal) {
            0 -> b.isNotEmpty() && b.firstOrNull() == b1.firstOrNull()
            1 -> b1.isNotEmpty() && b.containsAll(b1)
            2 -> b.isNotEmpty() && b.isNotEmpty() && b.any { it.toLong() in b1 }
            3 -> b.isNotEmpty() && b.none { it.toLong() in b1 }
            4 -> true
            else -> {
                ErrorReporter.noWhenBranchMatched()
                false
            }
        }
    }
}
