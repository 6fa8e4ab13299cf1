/*
 * Holds the character offset and reference page that a jump started from.
 */
package com.solvirel.external.epubviewer

data class EpubPageJump(
    val offsetFrom: Int,
    val referencePageFrom: Int
)
