/*
 * Holds one podcast's fields as a BaseItem built with true, adding canonicalDocumentId beyond the
 * overridden ones.
 */
package unnamed

data class Podcast2(
    override val title: String,
    override val latestUpdate : Long,
    override val description: String,
    override val docId: Int,
    override val crosslinkFrom : CrosslinkSource?,
    override val catalogTier : CatalogTier?,
    override val isUnlocked : Boolean,
    val canonicalDocumentId : Int
) : BaseItem(true)
