package unnamed;

/**
 * Which document an end-of-preview page is for: the document open now ({@link EmptyInstance}) or
 * one given by id ({@link DocumentIdKey}, from the screen's "end_of_preview_doc_id" extra). The
 * page's use case (PreviewDownloadCase) reads it.
 */
public abstract class EmptyBase {
}
