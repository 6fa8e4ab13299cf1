/*
 * Compares two values by a rule picked by kind: int arrays by their first element, dated items
 * newest first, documents bookmarked-first and then by lowercased title, documents by descending
 * offline score, epub display options by displayOrder, and any other kind as reflection Methods by
 * name. The private score extension supplies the key for kind 19.
 */
package unnamed

import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme
import java.lang.reflect.Method
import java.util.Locale

class ViewOrderComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(obj: Any?, obj2: Any?): Int {
        return when (kind) {
            // For example, [3, …] against [5, …] gives -2, so smaller first elements sort first.
            7 -> (obj as IntArray)[0] - (obj2 as IntArray)[0]
            // The arguments are swapped, so later dates come first.
            10 -> compareValues((obj2 as DatedItem).date, (obj as DatedItem).date)
            11 -> compareValues((obj2 as DatedItem).date, (obj as DatedItem).date)
            18 -> {
                val document: Document3 = obj as Document3
                val document1: Document3 = obj2 as Document3
                // A missing or null bookmarked attribute counts as 0.
                val bookmarked = document.attributes.get("bookmarked") as Int? ?: 0
                val bookmarked1 = document1.attributes.get("bookmarked") as Int? ?: 0
                // Bookmarked documents first, then by title
                if (bookmarked > bookmarked1) {
                    -1
                } else if (bookmarked1 <= bookmarked) {
                    // Lowercasing with Locale.US gives a case-insensitive title order that does
                    // not change with the device locale.
                    document.getString("title").lowercase(Locale.US)
                        .compareTo(document1.getString("title").lowercase(Locale.US))
                } else {
                    1
                }
            }
            // Negated so higher scores come first; for example, 50 against 20 gives -1.
            19 -> -(obj as Document3).score.compareTo((obj2 as Document3).score)
            // Kinds 22 to 26 each order one epub option enum by its displayOrder value.
            22 -> compareValues((obj as EpubTextAlignment).displayOrder, (obj2 as EpubTextAlignment).displayOrder)
            23 -> compareValues((obj as EpubLineSpacing).displayOrder, (obj2 as EpubLineSpacing).displayOrder)
            24 -> compareValues((obj as EpubScrollDirection).displayOrder, (obj2 as EpubScrollDirection).displayOrder)
            25 -> compareValues((obj as EpubTheme).displayOrder, (obj2 as EpubTheme).displayOrder)
            26 -> compareValues((obj as EpubDynamicFont).displayOrder, (obj2 as EpubDynamicFont).displayOrder)
            // Kinds 8, 9, 16, 17, 20, 21 and 28, which no file builds, are kept out in
            // ViewOrderComparatorUnbuiltCases.
            else -> compareValues((obj as Method).name, (obj2 as Method).name)
        }
    }
}

/**
 * A saved document's offline score for kind 19: the larger of lastRead and offline, the key
 * DocumentsDbAdapter.getOfflineDocuments orders its query by.
 */
private val Document3.score: Long
    get() = maxOf((getAttribute("lastRead") as? Number)?.toLong() ?: 0L, (getAttribute("offline") as? Number)?.toLong() ?: 0L)
