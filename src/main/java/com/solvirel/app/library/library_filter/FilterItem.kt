/*
 * Base for the library filter rows. Every constructor inflates the subclass's layout into this
 * ConstraintLayout and gives it a selectable background. Each subclass shows selection in its own
 * way.
 */
package com.solvirel.app.library.library_filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.getSelectableBackgroundRes

abstract class FilterItem : ConstraintLayout {

    constructor(context: Context) : super(context) { initViews() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initViews() }

    abstract fun setAsSelected()

    /**
     * This runs inside the superclass constructor, before subclass field initializers, so
     * overrides should only assign lateinit fields.
     */
    open fun initViews() {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        setBackgroundResource(getSelectableBackgroundRes(context))
    }

    abstract fun getLayoutId() : Int
}
