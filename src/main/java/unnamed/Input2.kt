/*
 * Carries a URL, a block index, a document id and the four edges of a rectangle.
 */
package unnamed

data class Input2(
    val url: String,
    val currentBlock: Int,
    val docId: Int,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    /**
     * Prints under the name Input, not Input2.
     */
    override fun toString(): String =
        "Input(url=$url, currentBlock=$currentBlock, docId=$docId, left=$left, top=$top, right=$right, bottom=$bottom)"
}
