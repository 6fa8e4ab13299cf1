package unnamed

import android.util.SparseArray
import com.solvirel.app.reader0.R

/**
 * The options of a document list item's overflow menu: the menu item each is shown as and the
 * name reported with LIST_ITEM_OVERFLOW_ITEM_TAPPED. Menu clicks and the list screens act on the
 * ordinal, so the order below must stay.
 */
enum class OverflowOption(@JvmField val itemId: Int, @JvmField val analyticsName: String) {
    ADD_TO_LIST(R.id.list_item_add_to_list, "add_to_list"),
    REMOVE_FROM_LIST(R.id.list_item_remove_from_list, "remove_from_list"),
    ABOUT(R.id.list_item_about, "about"),
    REMOVE_FROM_LIBRARY(R.id.list_item_remove_from_library, "remove_from_library"),
    START_PREVIEW(R.id.list_item_start_preview, "start_preview"),
    MANAGE_OFFLINE(R.id.list_item_manage_offline, "manage_offline"),
    MARK_FINISHED_UNFINISHED(R.id.list_item_mark_finished_unfinished, "mark_finished_unfinished");

    companion object {
        /** Each option under its menu item id. */
        @JvmField
        val byItemId = SparseArray<OverflowOption>().also { map ->
            for (option in values()) {
                map.put(option.itemId, option)
            }
        }
    }
}
