/*
 * Supplies a RecyclerView DiffUtil callback for three kinds of list pair chosen by kind, and first
 * and second hold the old and new lists in a different order for each kind. Kind 0 compares lists
 * of item types, kind 1 compares an adapter's documents against a new document array matched by
 * server id, and kind 2 compares an adapter's items against a new list by equality. DiffUtil asks
 * the size methods first, then areItemsTheSame, and calls areContentsTheSame only for pairs it
 * matched. Any other kind throws an illegal-state error from every method.
 */
package unnamed

import com.solvirel.api.models.Document

class ListDiffCallback2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) :
    androidx.recyclerview.widget.DiffUtil.Callback() {

    /**
     * Puts the list in first and the adapter in second, the order kind 2 reads; kind 1 expects the
     * reverse and needs the primary constructor.
     */
    constructor(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>, list: List<*>?, kind: Int) : this(
        kind,
        list as Any?,
        adapter as Any?
    )

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (kind) {
            0 -> {
                // Kind 0 treats every matched pair as changed, so DiffUtil reports a change for
                // each item it keeps.
                return false
            }

            1 -> {
                // Compares whole documents by equality, while matching items uses only the server
                // id.
                return (first as VolumesAdapter).documents[oldItemPosition] == (second as Array<Document>)[newItemPosition]
            }

            2 -> {
                return (second as FollowListAdapter).items[oldItemPosition] == (first as List<*>)[newItemPosition]
            }

            // Kind 3 (ItemListState) is in og1UnbuiltCases.kt.
            else -> ErrorReporter.throwIllegalState("Unreachable code reached")
        }
    }


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (kind) {
            0 -> {
                // Example: old [A, MODULE, MODULE] and new [MODULE, MODULE]; old position 2 and
                // new position 1 each have one module before them, so they match.
                val oldKinds = first as List<BookPageItemType>
                val newKinds = second as ArrayList<BookPageItemType>
                val oldKind = oldKinds[oldItemPosition]
                val newKind = newKinds[newItemPosition]
                val identitiesAreDifferent: Boolean = oldKind != newKind
                if (identitiesAreDifferent) {
                    return false
                }

                // Equal non-module types always match, wherever they sit in the two lists.
                if (oldKind != BookPageItemType.MODULE) {
                    return true
                }

                // Modules match only when they are the same occurrence in both lists.
                var totalInViewA = 0
                var i = 0
                while (i < oldItemPosition) {
                    val itemKind = oldKinds[i]
                    if (itemKind == BookPageItemType.MODULE) {
                        totalInViewA++
                    }
                    i++
                }

                var totalInViewB = 0
                var j = 0
                while (j < newItemPosition) {
                    val itemKind = newKinds[j]
                    if (itemKind == BookPageItemType.MODULE) {
                        totalInViewB++
                    }
                    j++
                }

                return totalInViewA == totalInViewB
            }
            1 -> {
                val oldDocument = (first as VolumesAdapter).documents[oldItemPosition] as Document
                val newDocument = (second as Array<Document>)[newItemPosition]
                // Documents with the same server id are the same item even if other fields differ.
                return oldDocument.serverId == newDocument.serverId
            }
            2 -> {
                val itemState = second as FollowListAdapter
                val oldItem = itemState.items[oldItemPosition]
                val newItem = (first as List<*>)[newItemPosition]
                // Kind 2 uses equality for both matching and contents, so an edited item shows as
                // a removal plus an insertion.
                return oldItem == newItem
            }
            // Kind 3 (ItemListState) is in og1UnbuiltCases.kt.
            else -> ErrorReporter.throwIllegalState("Unreachable code reached")
        }
    }

    override fun getNewListSize(): Int {
        when (kind) {
            0 -> {
                // New sizes: the second list for kind 0, the document array for kind 1, the first
                // list for kind 2.
                return (second as ArrayList<*>).size
            }

            1 -> {
                return (second as Array<Document>).size
            }

            2 -> {
                return (first as List<*>).size
            }

            // Kind 3 (ItemListState) is in og1UnbuiltCases.kt.
            else -> ErrorReporter.throwIllegalState("Unreachable code reached")
        }
    }

    override fun getOldListSize(): Int {
        when (kind) {
            0 -> {
                // Old sizes: the first list for kind 0, the adapter's documents for kind 1, the
                // adapter's items for kind 2.
                return (first as List<*>).size
            }

            1 -> {
                return (first as VolumesAdapter).documents.size
            }

            2 -> {
                return (second as FollowListAdapter).items.size
            }

            // Kind 3 (ItemListState) is in og1UnbuiltCases.kt.
            else -> ErrorReporter.throwIllegalState("Unreachable code reached")
        }
    }

}
