/*
 * Four reader themes: sorting by displayOrder gives Day, Sepia, Gray, Night, which differs from
 * the themeIndex order.
 */
package com.solvirel.external.epubviewer

enum class EpubTheme(
    val themeIndex: Int,
    val themeName: String,
    val displayOrder: Int
) {
    DAY(0, "Day", 0),
    NIGHT(1, "Night", 3),
    SEPIA(2, "Sepia", 1),
    GRAY(3, "Gray", 2)
}
