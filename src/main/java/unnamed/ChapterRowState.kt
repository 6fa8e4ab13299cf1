/*
 * Immutable display data for one chapter row; locationLabel may be null.
 */
package unnamed

data class ChapterRowState(val index: Int,
                           val title: String,
                           val locationLabel: String?,
                           val isEnabled: Boolean)
