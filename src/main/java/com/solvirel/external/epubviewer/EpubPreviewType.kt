/*
 * Lists the three kinds a preview can be tagged as.
 */
package com.solvirel.external.epubviewer

enum class EpubPreviewType {
    TEXT,
    ROW,
    IMAGE,
}
