/*
 * A SearchView that sets the brand body font on its query text field in each constructor. If the
 * field can't be found, it logs a fatal-tagged message and keeps the default typeface.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.solvirel.app.reader0.R
import unnamed.brandFontForStyle
import unnamed.Logger
import unnamed.TypefaceCache

class SolvirelSearchView : SearchView {
    constructor(context: Context) : super(context) {
        applySearchTextTypeface()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applySearchTextTypeface()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applySearchTextTypeface()
    }

    fun applySearchTextTypeface() {
        // The lookup relies on the AppCompat SearchView layout that the super constructor
        // inflates, which is why this runs in each constructor body.
        val textView = findViewById<TextView?>(R.id.search_src_text)
        if (textView == null) {
            Logger.logFatalTagged("SolvirelSearchView", "Rats! Google has changed its api!")
            return
        }
        textView.typeface = TypefaceCache.getTypeface(
            brandFontForStyle(R.style.Component_TextView_Body1),
            getContext()
        )
    }
}
