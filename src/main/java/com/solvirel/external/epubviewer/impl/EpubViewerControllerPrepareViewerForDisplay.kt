/*
 * Applies every display setting to the viewer in a fixed order, using a default for each null
 * argument.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.external.epubviewer.EpubFont
import com.solvirel.external.epubviewer.EpubFontSize
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme

internal suspend fun EpubViewerController.prepareViewerForDisplay(
    font: EpubDynamicFont?,
    textAlign: EpubTextAlignment?,
    lineSpacing: EpubLineSpacing?,
    scrollDirection: EpubScrollDirection?,
    fontSize: EpubFontSize?,
    theme: EpubTheme?
) {
    // A null font falls back to NOTO, converted to the dynamic font type that the setter takes.
    setFont(font ?: EpubFont.NOTO.toDynamicFont())
    // Each default is chosen on its own, so passing only a theme still resets the font to NOTO and
    // the alignment to JUSTIFY.
    setTextAlignment(textAlign ?: EpubTextAlignment.JUSTIFY)
    setLineSpacing(lineSpacing ?: EpubLineSpacing.DEFAULT)
    setScrollDirection(scrollDirection ?: EpubScrollDirection.HORIZONTAL)
    setFontSize(fontSize ?: EpubFontSize(true, true, 1.0f))
    setTheme(theme ?: EpubTheme.DAY)
}
