/*
 * Plain font record with the same fields that EpubFont.toDynamicFont copies into it.
 */
package com.solvirel.external.epubviewer

data class EpubDynamicFont(
  val fileName: String,
  val fontName: String,
  val fontHumanName: String,
  val displayOrder: Int
)
