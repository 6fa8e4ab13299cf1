/*
 * A reader settings item that names one line spacing and whether it is selected.
 */
package unnamed

data class ReaderLineSpacingModel(
    val lineSpacingName: String,
    val isSelected: Boolean
) : ReaderSettingsItem()
