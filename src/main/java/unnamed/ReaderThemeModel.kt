/*
 * One reader theme entry. hashCode and toString put themeIndex before themeName, while the
 * generated equality compares all three fields.
 */
package unnamed

data class ReaderThemeModel(
    val themeName: String,
    val themeIndex: Int,
    val isSelected: Boolean
) : ReaderSettingsItem() {
    override fun hashCode(): Int {
        var result = themeIndex.hashCode()
        result = result * 31 + themeName.hashCode()
        result = result * 31 + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReaderThemeModel(themeIndex=" + themeIndex + ", themeName=" + themeName + ", isSelected=" + isSelected + ")"
    }
}
