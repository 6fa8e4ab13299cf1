package unnamed

/**
 * A document's access details as the audio session and download-progress cases report them
 * (AccountRepository.getDocumentDetails): [pmpStatus] is the document's PMP flag and [access] its
 * access level (the "document_pmp_status" / "access_level" analytics values the readers send, as
 * ArticleReaderFragment reads them from the document's restrictions). The document menu
 * (AccountRepository.getDocumentById) also reads its [readerType] and [documentType].
 */
data class DocumentDetails(
    val pmpStatus: Boolean,
    val access: AccessStatus,
    val readerType: ReaderType = ReaderType.UNKNOWN,
    val documentType: DocumentType = DocumentType.UNKNOWN,
)
