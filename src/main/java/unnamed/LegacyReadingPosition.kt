/*
 * Holds a legacy reading position for a document and prints itself under the label Legacy.
 */
package unnamed

data class LegacyReadingPosition(
    val document: JumpBackDocument,
    val offset: Double,
    val chapter: Int,
    val reference: Int) : ResultRequest() {
    override fun toString(): String =
        "Legacy(document=$document, offset=$offset, chapter=$chapter, reference=$reference)"
}
