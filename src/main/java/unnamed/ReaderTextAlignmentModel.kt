package unnamed

/**
 * One text-alignment choice of the reader's display options: justified or left-aligned, and
 * whether it is the current one (TextAlignmentBinder shows one radio button per choice).
 */
data class ReaderTextAlignmentModel(
    @JvmField val justify: Boolean,
    @JvmField val selected: Boolean
)
