package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Twin kept out of the build: the kinds of DiffCallback that no file builds
 * (1: id/payload entries; 2: entries with their own comparator; 3: value items), moved here word for
 * word from unnamed/DiffCallback.kt (both its functions), which keeps the kinds the tree builds
 * (0: OverflowMenuAdapter; 4: SettingsPageFragment; the else branch: SettingsTopFragment's kind 5).
 */
class DiffCallbackUnbuiltCases(kind: Int) : DiffUtil.ItemCallback<Any>() {
    @JvmField
    val kind = kind

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            1 -> {
                val oldEntry = oldItem as DiffEntry
                val newEntry = newItem as DiffEntry
                // The payload is part of identity here, so a changed payload is treated as a
                // removed and added item rather than an update.
                return oldEntry.id == newEntry.id && newEntry.payload == oldEntry.payload
            }

            2 -> {
                val oldEntry = oldItem as ComparableEntry
                val newEntry = newItem as ComparableEntry
                val comparator = oldEntry.comparator
                // Both entries must hold the same comparator instance before that comparator is
                // consulted.
                return comparator === newEntry.comparator && comparator.areItemsTheSame(oldEntry, newEntry)
            }

            3 -> {
                // Kind 3 uses equals for both checks, so any field change makes it a new item.
                return oldItem as ValueItem == newItem as ValueItem
            }

        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            1 -> {
                val oldEntry = oldItem as DiffEntry
                val newEntry = newItem as DiffEntry
                val id = oldEntry.id
                // Entries carrying the placeholder id never match.
                return if (id != EntryDefaults.PLACEHOLDER_ID) id == newEntry.id else false
            }

            2 -> {
                val oldEntry = oldItem as ComparableEntry
                val newEntry = newItem as ComparableEntry
                val comparator = oldEntry.comparator
                return comparator === newEntry.comparator && comparator.areContentsTheSame(oldEntry, newEntry)
            }

            3 -> {
                return oldItem as ValueItem == newItem as ValueItem
            }

        }
        return false
    }
}
