/*
 * Callbacks for selection gestures: picking a word at a point, ending, and moving a handle.
 */
package com.solvirel.external.epubviewer

import android.graphics.PointF

interface SelectionModeChangedListener {
    fun onSelectWord(position: PointF)
    fun onSelectionEnd()
    fun onUpdateSelectionHandles()
    fun onSendPositionUpdate(handleIndex : Int, position: PointF)
}
