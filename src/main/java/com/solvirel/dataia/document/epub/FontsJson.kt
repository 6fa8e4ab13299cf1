/*
 * Holds eight numbered maps from string keys to font definitions, font0 through font7, plus a
 * plain string list in fonts.
 */
package com.solvirel.dataia.document.epub

import unnamed.Alias

/**
 * Only font0 and fonts are non-nullable with empty defaults; font1 to font7 default to null, so
 * callers must null-check them.
 */
data class FontsJson constructor(
        @Alias("font0")
        val  font0: Map<String, FontDefinition> = emptyMap(),
        @Alias("font1")
        val  font1: Map<String, FontDefinition>? = null,
        @Alias("font2")
        val  font2: Map<String, FontDefinition>? = null,
        @Alias("font3")
        val  font3: Map<String, FontDefinition>? = null,
        @Alias("font4")
        val  font4: Map<String, FontDefinition>? = null,
        @Alias("font5")
        val  font5: Map<String, FontDefinition>? = null,
        @Alias("font6")
        val  font6: Map<String, FontDefinition>? = null,
        @Alias("font7")
        val  font7: Map<String, FontDefinition>? = null,
        @Alias("fonts")
        val fonts: List<String> = emptyList()
)
