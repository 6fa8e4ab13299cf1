/*
 * Setting rows of the reader's display panel, each carrying the choices or model it shows and a
 * grid span size.
 */
package com.solvirel.presentationia.document

import unnamed.ReaderBrightnessModel
import unnamed.ReaderFont2
import unnamed.ReaderFontSizeModel
import unnamed.ReaderLineSpacingModel
import unnamed.ReaderScrollDirectionModel
import unnamed.ReaderTextAlignmentModel
import unnamed.ReaderThemeModel

/**
 * gridSpanSize is fixed per option: 2 for themes, fonts and brightness, and 1 for scroll
 * direction, font size, line spacing and alignment.
 */
sealed class ReaderDisplayOption(val gridSpanSize: Int) {
    data class ThemeOption(val themes: List<ReaderThemeModel>) : ReaderDisplayOption(2)
    data class ScrollDirectionOption(val scrollDirections: List<ReaderScrollDirectionModel>) : ReaderDisplayOption(1)
    data class FontSizeOption(val fontSize: ReaderFontSizeModel) : ReaderDisplayOption(1)
    data class EpubFontOption(val fonts: List<ReaderFont2>) : ReaderDisplayOption(2)
    data class LineSpacingOption(val lineSpacings: List<ReaderLineSpacingModel>) : ReaderDisplayOption(1)
    data class TextAlignmentOption(val alignments: List<ReaderTextAlignmentModel>) : ReaderDisplayOption(1)
    data class BrightnessOption(val brightness: ReaderBrightnessModel) : ReaderDisplayOption(2)
}
