package com.solvirel.external.epubviewer

/**
 * -1 marks the brightness as unknown.
 */
const val EPUB_BRIGHTNESS_UNKNOWN: Int = -1
