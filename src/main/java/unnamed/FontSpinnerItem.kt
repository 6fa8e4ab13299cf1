package unnamed

/**
 * One row of the reader's font menu (DisplayOptionsController2): a font, and whether it is the
 * current one, which the menu's adapter (FontSpinnerAdapter2) marks in the drop-down.
 */
class FontSpinnerItem(@JvmField val font: ReaderFont, @JvmField var isSelected: Boolean)
