/*
 * A reader settings item that describes one font by internal name, display name, file name and
 * selection state.
 */
package unnamed

data class ReaderFont2(
    val fontName: String,
    val fontHumanName: String,
    val fileName: String,
    val isSelected: Boolean
) : ReaderSettingsItem() {
    override fun toString(): String =
        "ReaderFont(fontName=$fontName, fontHumanName=$fontHumanName, fileName=$fileName, isSelected=$isSelected)"
}
