/*
 * Suspend lambda that runs one view-model navigation use case for documentId: variant 0 opens the
 * epub reader, and any other variant opens the share card.
 */
package unnamed

class CaseNavigationCoroutine(
    val viewModel: DocumentReaderViewModel,
    val documentId: Int,
    val typeName: String,
    val variant: Int
) :
    suspend (vt4) -> Unit {
    override suspend operator fun invoke(scope: vt4) {
        if (variant == 0) {
            UseCases.execute(
                viewModel.caseToNavigateToEpubReader,
                OpenEpubReaderParams(documentId, typeName)
            )
        } else {
            // Matches typeName against each entry's value, ignoring case; a name that matches no
            // entry falls back to DOCUMENT.
            val type = DocumentType.entries.find { it.value.equals(typeName, ignoreCase = true) }
                ?: DocumentType.DOCUMENT
            UseCases.execute(
                viewModel.caseToNavigateShareCard,
                ShareCardParams(documentId, type)
            )
        }
    }
}
