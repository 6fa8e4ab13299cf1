/*
 * Holds a flavor's name, display name and URL, each empty by default.
 */
package com.solvirel.dataia.document.epub

import unnamed.Alias

data class FontFlavor(
        @Alias("human_name")
        val humanName: String = "",
        @Alias("name")
        val name: String = "",
        @Alias("url")
        val url: String = ""
)
