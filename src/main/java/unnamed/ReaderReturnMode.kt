package unnamed

/**
 * How the reader was returned to, as EpubReaderFragment records it in its view model's
 * displayMode: a plain return, or back from writing a note or from the dictionary.
 */
enum class ReaderReturnMode {
    STANDARD,
    BACK_FROM_NOTE_CREATION,
    BACK_FROM_DICTIONARY
}
