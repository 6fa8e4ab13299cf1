/*
 * Gives a reading position as either a character offset or a reference page.
 */
package com.solvirel.external.epubviewer

sealed class EpubLocation {
    data class CharacterOffset(val offset: Int) : EpubLocation()
    data class ReferencePage(val page: Int) : EpubLocation()
}
