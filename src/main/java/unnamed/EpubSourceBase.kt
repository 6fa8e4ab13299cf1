package unnamed

/**
 * The base of the EPUB session result the metadata worker publishes (EpubDocument: token, document,
 * chapters). Readers of the shared flow cast the value to this type and read its document.
 */
abstract class EpubSourceBase {
    abstract val doc: Document3?
}
