/*
 * Shows or hides a one-line catalog tag and, when shown, colours its text and background from the
 * resources that the catalog value carries. Each constructor inflates the layout first, which
 * stores the inflated root and its text view in binding. Both getters read back from binding, so
 * applyStyle only works after that inflation has succeeded.
 */
package com.solvirel.presentation.modules.document_list_item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.CatalogLabel2
import unnamed.ErrorReporter
import unnamed.MultiRoleHolder2
import unnamed.ViewFinder

/**
 * A header label that displays which catalog a document originates from.
 */
class CatalogLabel : ConstraintLayout {

    /**
     * Set only by inflateLayout. Its second slot holds the inflated root and its third the label
     * text view, so both getters throw if inflation stopped early.
     */
    lateinit var binding: MultiRoleHolder2

    constructor(context: Context) : super(context) {inflateLayout()}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {inflateLayout()}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    val backgroundLayout: ConstraintLayout
        get() = binding.second as ConstraintLayout
    val labelText: TextView
        get() = binding.third as TextView

    /**
     * Applies the style of the given [CatalogLabel2] to the view.
     */
    fun applyStyle(catalog: CatalogLabel2?) {
        // Only ACTIONS, RELATED and SPOKEN are styled and shown. Any other value, null included,
        // sets the whole view to GONE, which is why the styled branch has to set VISIBLE again.
        when (catalog) {
            CatalogLabel2.ACTIONS,
            CatalogLabel2.RELATED,
            CatalogLabel2.SPOKEN,
            -> {
                visibility = VISIBLE
                labelText.text = resources.getString(catalog!!.textRes)
                labelText.setTextColor(ContextCompat.getColor(context, catalog!!.colorRes))
                backgroundLayout.setBackgroundResource(catalog.backgroundRes)
            }
            else -> {
                visibility = GONE
            }
        }
    }

    fun inflateLayout() {
        val itemView =
            LayoutInflater.from(context).inflate(com.solvirel.app.reader0.R.layout.catalog_label, this, false)
                // The layout is inflated without being attached and is then added as a child, so
                // the catalog_label root sits inside this ConstraintLayout rather than replacing
                // it.
                addView(itemView)
        val rootLayout = itemView as ConstraintLayout

        val labelTextView: TextView =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.catalogLabelText, itemView) as TextView? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.catalogLabelText)}"
                ErrorReporter.report(errorMessage)
                return
            }

        this.binding = MultiRoleHolder2(rootLayout, rootLayout, labelTextView, 9)

    }

}
