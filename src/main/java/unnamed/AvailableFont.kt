/*
 * Holds the names, family and file paths that describe one font.
 */
package unnamed

data class AvailableFont(
    val fontName: String,
    val humanName: String,
    val fontPackage: String?,
    val family: String,
    val filePath: String,
    val nativeFilePath: String,
)
