/*
 * Describes a typeface lookup by family, weight, style, synthesis code and a resource loader cache
 * key. toString prints the style and synthesis codes as names.
 */
package unnamed

data class TypefaceRequest(
    val fontFamily: androidx.compose.ui.text.font.FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int, // 0 for normal, 1 for Italic
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
) {
    override fun toString(): String {
        // Codes other than 0 and 1 print Invalid instead of failing.
        val fontStyleName = when (fontStyle) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }
        // Only the listed codes get names, with 65535 printing All; any other value prints
        // Invalid.
        val fontSynthesisName = when (fontSynthesis) {
            0 -> "None"
            1 -> "Weight"
            2 -> "Style"
            65535 -> "All"
            else -> "Invalid"
        }
        return "TypefaceRequest(fontFamily=$fontFamily, fontWeight=$fontWeight, fontStyle=$fontStyleName, fontSynthesis=$fontSynthesisName, resourceLoaderCacheKey=$resourceLoaderCacheKey)"
    }
}
