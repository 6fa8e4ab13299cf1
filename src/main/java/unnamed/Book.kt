/*
 * Carries a book's pages, optional audiobook id, content type and language as DocumentMetadata.
 */
package unnamed

data class Book(val pages: String, val audiobookId: Int?, val contentType: String, val language: String?): DocumentMetadata()
