package com.solvirel.external.epubviewer

import unnamed.Alias

/**
 * Class to represent a bookmark in an EpubContent
 */
data class EpubBookmark(
  val id: Int,
  @Alias("offset")
  val startOffset: Int
)
