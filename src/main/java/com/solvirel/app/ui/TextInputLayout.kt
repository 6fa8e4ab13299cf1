/*
 * Subclasses the material TextInputLayout only so that both long-click entry points swallow a
 * NullPointerException thrown by the superclass.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet

class TextInputLayout : com.google.android.material.textfield.TextInputLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (e: NullPointerException) {
            // Reports the long click as handled instead of letting the exception escape.
            true
        }

    }

    override fun performLongClick(x: Float, y: Float): Boolean {
        return try {
            super.performLongClick(x, y)
        } catch (e: NullPointerException) {
            true
        }

    }
}
