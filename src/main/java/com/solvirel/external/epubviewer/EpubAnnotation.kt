package com.solvirel.external.epubviewer

import unnamed.Alias

/**
 * Class to represent a range of text highlighted in an EpubContent
 */
data class EpubAnnotation(
  val id: Int,
  @Alias("start_offset")
  val startOffset: Int,
  @Alias("end_offset")
  val endOffset: Int
)
