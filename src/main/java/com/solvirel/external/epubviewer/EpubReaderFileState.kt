/*
 * Reports a file as either being requested for a chapter index or failing with a status code.
 */
package com.solvirel.external.epubviewer

sealed class EpubReaderFileState {
    data class EpubFileRequesting(val fileId: String, val chapterIndex: Int) : EpubReaderFileState()
    data class FileError(val fileId: String, val fileStatusCode: Int) : EpubReaderFileState()
}
