package unnamed

/**
 * The first dictionary match of a word, summarised for the reader's dictionary popup
 * (DefinitionLookupTask kind 2, CaseRunner case 3): its title (the word), subtitle (the
 * definition), category (the part of speech) and note (the pronunciation), in WordDefinition's order.
 */
data class DefinitionSummary(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val category: String?,
    @JvmField val note: String?,
)
