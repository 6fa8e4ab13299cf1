package unnamed

/**
 * Something that analytics can name: label() is its analytics id, or null when it has none.
 * Page view tracking uses it to report each labelled item once.
 */
interface Labeled {
    fun label(): String?
}
