package com.solvirel.app.util

import android.view.View

/** Layout callbacks of views. */
object LayoutUtils {
    /**
     * Calls [callback] with [view] and its laid-out width and height after each layout of [view];
     * with [once], after the next layout only (the listener then removes itself).
     */
    @JvmStatic
    fun addLayoutListener(view: View, once: Boolean, callback: (View, Int, Int) -> Unit) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                if (once) {
                    v.removeOnLayoutChangeListener(this)
                }
                callback(v, right - left, bottom - top)
            }
        })
    }
}
