package unnamed

/**
 * What the reader's dictionary panel shows for the selected word: a definition
 * ([WordDefinition]), the offer to download the dictionary ([DictionaryDownloadState]) or nothing
 * ([DictionaryEvent]).
 */
abstract class DictionaryState {
    /** True only for a state that carries a definition. */
    open fun hasDefinition(): Boolean = false

    /** Whether a dictionary is available on the device; a shown definition implies one. */
    open val hasDictionary: Boolean
        get() = hasDefinition()
}
