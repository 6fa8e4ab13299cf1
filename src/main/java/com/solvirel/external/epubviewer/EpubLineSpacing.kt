package com.solvirel.external.epubviewer

/**
 * Enum containing the possible line-spacing options.
 */
enum class EpubLineSpacing(val spacingName: String, val displayOrder: Int) {
  /**
   * Declared in displayOrder order, so ordinal and displayOrder agree here.
   */
  DEFAULT("default", 0),
  LARGE("large", 1),
  LARGEST("largest", 2),
}
