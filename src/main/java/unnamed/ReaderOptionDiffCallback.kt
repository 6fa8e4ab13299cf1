/*
 * Compares two lists of reader display options for a diff pass. An item counts as the same when
 * both positions hold the same option subclass. Its contents match when that subclass's one
 * payload field is equal. Sizes come straight from the lists, and each method indexes the
 * positions given by the caller.
 */
package unnamed

import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * Reader option diff callback.
 *
 * @property oldItems old items.
 * @property newItems new items.
 */
class ReaderOptionDiffCallback(
    private val oldItems: List<ReaderDisplayOption>,
    private val newItems: List<ReaderDisplayOption>
) : DiffCallback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity is by runtime class only, so two ThemeOption entries with different themes still
     * count as the same item.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldItems[oldItemPosition]::class.java == newItems[newItemPosition]::class.java

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // If the new item is another kind, the safe cast yields null, so contents differ unless
        // the old field itself is null.
        return when (val oldItem = oldItems[oldItemPosition]) {
            is ReaderDisplayOption.EpubFontOption ->
                oldItem.fonts == (newItems[newItemPosition] as? ReaderDisplayOption.EpubFontOption)?.fonts

            is ReaderDisplayOption.TextAlignmentOption ->
                oldItem.alignments == (newItems[newItemPosition] as? ReaderDisplayOption.TextAlignmentOption)?.alignments

            is ReaderDisplayOption.LineSpacingOption ->
                oldItem.lineSpacings == (newItems[newItemPosition] as? ReaderDisplayOption.LineSpacingOption)?.lineSpacings

            is ReaderDisplayOption.ScrollDirectionOption ->
                oldItem.scrollDirections == (newItems[newItemPosition] as? ReaderDisplayOption.ScrollDirectionOption)?.scrollDirections

            is ReaderDisplayOption.FontSizeOption ->
                oldItem.fontSize == (newItems[newItemPosition] as? ReaderDisplayOption.FontSizeOption)?.fontSize

            is ReaderDisplayOption.ThemeOption ->
                oldItem.themes == (newItems[newItemPosition] as? ReaderDisplayOption.ThemeOption)?.themes

            is ReaderDisplayOption.BrightnessOption ->
                oldItem.brightness == (newItems[newItemPosition] as? ReaderDisplayOption.BrightnessOption)?.brightness
        }
    }
}
