package unnamed

/**
 * The metadata line shown for a document: [Book] (pages, with an optional audiobook edition),
 * [BookMetadata2] (an audiobook's duration) or [PageData] (pages only).
 */
abstract class DocumentMetadata
