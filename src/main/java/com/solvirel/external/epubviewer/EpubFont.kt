package com.solvirel.external.epubviewer

/**
 * Enum containing options for fonts used in the EPUB viewer.
 * Fonts must be located in assets/mpub/fonts/local in order to be read properly.
 * [displayOrder] is required to make sure that fonts are displayed in order. 0, 1, 2, etc.
 */
enum class EpubFont(
  val fileName: String,
  val fontName: String,
  val fontHumanName: String,
  val displayOrder: Int
) {
  /**
   * Declaration order differs from display order. Sort by displayOrder (NOTO 0, HARRIET 2,
   * NOTO_SANS 3, VOLLKORN 5), not by ordinal.
   */
  VOLLKORN("mpub/fonts/local/vollkorn--.ttf", "vollkorn", "Vintage", 5),
  @SuppressWarnings("MaxLineLength")
  NOTO("mpub/fonts/local/noto--.ttf", "serif", "Serif", 0),
  HARRIET("mpub/fonts/local/harriet-text--.ttf", "harriet", "Modern", 2),
  NOTO_SANS("mpub/fonts/local/noto-sans--.ttf", "sans_serif", "Sans Serif", 3);

  /**
   * Copies all four fields unchanged into the non-enum EpubDynamicFont form.
   */
  fun toDynamicFont(): EpubDynamicFont {
    return EpubDynamicFont(
      fileName = fileName,
      fontName = fontName,
      fontHumanName = fontHumanName,
      displayOrder = displayOrder)
  }
}
