package com.solvirel.external.epubviewer

/**
 * Class to represent the images used in a given EPUB
 */
data class EpubImage(val url: String, val x: Float, val y: Float, val width: Int, val height: Int)
