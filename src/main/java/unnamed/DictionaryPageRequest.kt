package unnamed

/**
 * The request of CaseToNavigateFullDictionary (ContinuationOwner2 variant 22, openDictionaryPage):
 * the [word] the dictionary page opens on.
 */
data class DictionaryPageRequest(val word: String)
