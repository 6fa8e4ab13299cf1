package unnamed

/**
 * Told which value the user chose in a row of the reader's display options: a text alignment,
 * line spacing, scroll direction or theme model of that row's option.
 */
interface ReaderDisplayOptionListener {
    fun onOptionChosen(option: Any?)
}
