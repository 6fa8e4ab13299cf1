package unnamed

/**
 * Twin kept out of the build: the kinds of ViewOrderComparator that no file
 * builds (8, 9, 16, 17, 20, 21, 28; their element types are in no file), moved here word for word
 * from unnamed/ViewOrderComparator.kt. The library kinds are in ViewOrderComparatorLibraryCases.
 */
class ViewOrderComparatorUnbuiltCases(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(obj: Any?, obj2: Any?): Int {
        return when (kind) {
            8 -> compareValues((obj as RankedItem).rank, (obj2 as RankedItem).rank)
            // Same ordering as kind 8.
            9 -> compareValues((obj as RankedItem).rank, (obj2 as RankedItem).rank)
            16 -> (obj as OrderedEntry).position - (obj2 as OrderedEntry).position
            17 -> compareValues((obj as LabeledItem).label, (obj2 as LabeledItem).label)
            20 -> compareValues(
                SortKeys.keyOf((obj as TimedSegment).value),
                SortKeys.keyOf((obj2 as TimedSegment).value)
            )
            // Same ordering as kind 20.
            21 -> compareValues(
                SortKeys.keyOf((obj as TimedSegment).value),
                SortKeys.keyOf((obj2 as TimedSegment).value)
            )
            28 -> {
                val score = (obj as ScoredResult).score
                val score1 = (obj2 as ScoredResult).score
                // Ascending by score, using explicit comparisons rather than subtraction.
                if (score < score1) -1 else if (score == score1) 0 else 1
            }
            else -> 0
        }
    }
}
