package unnamed

/**
 * The brand typefaces the text styles map to (see brandFontForStyle), each a font file in the
 * app's assets.
 */
enum class BrandFontStyle(override val assetPath: String) : AppFont {
    ARIZONA_SANS_REGULAR("fonts/arizona_sans_regular.ttf"),
    ARIZONA_SANS_REGULARITALIC("fonts/arizona_sans_regular_italic.ttf"),
    ARIZONA_SANS_MEDIUM("fonts/arizona_sans_medium.ttf"),
    ARIZONA_TEXT_LIGHT("fonts/arizona_text_light.ttf"),
    ARIZONA_TEXT_REGULAR("fonts/arizona_text_regular.ttf"),
    ARIZONA_TEXT_MEDIUM("fonts/arizona_text_medium.ttf")
}
