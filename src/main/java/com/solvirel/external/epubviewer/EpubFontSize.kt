package com.solvirel.external.epubviewer

/**
 * Class to represent the state of the font size buttons in the overlay menu
 */
data class EpubFontSize(val canIncreaseFont: Boolean, val canDecreaseFont: Boolean, val fontScale: Float)
