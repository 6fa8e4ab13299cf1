/*
 * Result codes for an EPUB file operation: SUCCESS or one of seven failure kinds.
 */
package com.solvirel.external.epubviewer

enum class EpubFileStatus {
  SUCCESS,
  FILE_NOT_FOUND,
  TIMEOUT,
  LOST_CONNECTION,
  SERVER_ERROR,
  CLIENT_ERROR,
  PARSING_ERROR,
  OUT_OF_STORAGE_ERROR
}
