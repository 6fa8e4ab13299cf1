package unnamed

import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.BookPageFragment

/**
 * Unbuilt cases, kept out of every build like a twin: the members of
 * unnamed.ScranalyticsEngine for kinds 1 (a book page's document/page holder) and 3 (two item
 * lists compared from a shared start index, areItemsTheSame), moved here word for word from
 * unnamed/ScranalyticsEngine.kt. No file builds those kinds (the files that build
 * ScranalyticsEngine use kinds 4 and 6, and kind 0 only from a library copy).
 */
class ScranalyticsEngineUnbuiltCases {
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var counter = 0
    @JvmField var released = false
    @JvmField var auxiliary: Any? = null
    @JvmField var auxiliaryB: Any? = null

    constructor(documentPageInfo: DocumentPageInfo) {
        kind = 1
        secondary = (documentPageInfo.fragment as BookPageFragment)
        auxiliary = (documentPageInfo.document as Document)
        counter = documentPageInfo.position
        primary = (documentPageInfo.label as String)
        auxiliaryB = (documentPageInfo.pageSource as PageSource)
    }

    constructor(discoveryConfig: DiscoveryConfig, primaryEnd: Node, primaryStartTrackIndex: Int, secondaryEnd: ItemList, secondaryStartTrackIndex: ItemList, areAnyDiscontinuitiesToKeepOnFlushUnapplied: Boolean) {
        kind = 3
        auxiliaryB = discoveryConfig
        primary = primaryEnd
        counter = primaryStartTrackIndex
        secondary = secondaryEnd
        auxiliary = secondaryStartTrackIndex
        released = areAnyDiscontinuitiesToKeepOnFlushUnapplied
    }

    /**
     * counter is the start index shared by both lists. With offset 3, old position 2 reads
     * items[5]. Items match if they are equal or of the same class.
     */
    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldList = secondary as ItemList
        val offset = counter
        val oldItem = oldList.items[oldPosition + offset] as ListItem?
        val newItem = (auxiliary as ItemList).items[offset + newPosition] as ListItem?
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }
}
