/*
 * Holds pages and a content type, and toString labels the object Pages.
 */
package unnamed

data class PageData(
    val pages: String,
    val contentType: String
  ) : DocumentMetadata() {
    override fun toString(): String {
      return "Pages(pages=$pages, contentType=$contentType)"
    }
  }
