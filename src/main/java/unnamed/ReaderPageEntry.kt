package unnamed

/**
 * One entry of the reader's jump-back history (ReaderViewModel4.pageStack): the reading [offset]
 * to go back to, its one-based [page] number and its [kind] (0 for a page the reader stayed on;
 * only those mark the seek bar).
 */
class ReaderPageEntry(
    private val viewModel: ReaderViewModel4,
    @JvmField val offset: Double,
    @JvmField val kind: Int,
    @JvmField val page: Int,
) {
    /** The text the jump-back tab shows for this entry: its page number. */
    fun label(): String = page.toString()
}
