package unnamed

import androidx.annotation.ColorRes

/**
 * The preview badge of a library annotation row (LibraryItemModuleHandler): its text (the
 * annotation's text, or how long ago an audio bookmark was made) and the colour resource behind
 * it (highlights get the annotation colour, everything else is transparent).
 */
data class BadgeText(val text: String, @ColorRes val colorRes: Int)
