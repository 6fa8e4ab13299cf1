/*
 * Titled group of document ids with an optional description and compact printing.
 */
package unnamed

data class DocumentGroup(val title: String, val description: String?, val docIds: List<Long>) {
    override fun toString(): String = "In(title=$title, description=$description, docIds=$docIds)"
}
