package unnamed

/**
 * The dictionary definition model. A looked-up definition ([DefinitionResult]) carries its markup
 * ([DefinitionMarkup]: the html the full-dictionary screen shows, DictionaryDatabase.transformXml's output)
 * and the dictionary records it was built from (DefinitionLookupTask joins every record for a word, or reads
 * one by its xrid). The full-dictionary case (CaseRunner 7) hands it back in LastWordDefinitionLoaded /
 * WordDefinitionLoaded; DictionaryViewModel shows `definition.value`.
 */
data class DefinitionMarkup(val value: String)

data class DefinitionResult(
    val definition: DefinitionMarkup,
    val records: List<*>,
)
