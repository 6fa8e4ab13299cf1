/*
 * Shows at most one badge across the top of a document tile: a catalog label, a plain text line,
 * or a crosslink line with an icon, a title style and accessibility text. Inflation builds binding
 * from the nested catalog label and the crosslink sub-layout, then hides everything outside the
 * layout editor. bindItem skips a badge equal to the current one. Otherwise it calls hideAll and
 * turns back on only the views that badge needs, so no view from the previous badge carries over.
 * hideAll also reads binding, so it depends on inflation having completed.
 */
package com.solvirel.presentation.modules.document_list_item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import component.SolvirelImageView
import unnamed.CatalogLabelBadge
import unnamed.CrosslinkBadge
import unnamed.DocumentBadge
import unnamed.ErrorReporter
import unnamed.ItemBinding
import unnamed.MultiRoleHolder2
import unnamed.TextBadge
import unnamed.ViewFinder
import unnamed.visibleIf

/**
 * Contains any [DocumentBadge]s that should be displayed at the top of a document tile.
 */
class DocumentHeader : ConstraintLayout {

    lateinit var binding: MultiRoleHolder2

    /**
     * Holds the last badge passed to bindItem. It starts as null, so a first call with null
     * returns at once and leaves the hidden state set during inflation.
     */
    private var currentItem: DocumentBadge? = null
    constructor(context: Context) : super(context) {inflateLayout()}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {inflateLayout()}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    val catalogLabel: CatalogLabel
        get() = binding.second as CatalogLabel
    val headerText: TextView
        get() = (binding.third as ItemBinding).label
    val crosslinkIcon: SolvirelImageView
        get() = (binding.third as ItemBinding).icon


     /**
     * Binds the given [DocumentBadge] to the document header.
     */
    fun bindItem(item: DocumentBadge?) {
        // The comparison uses ==, which calls equals. Rebinding an equal badge, for example the
        // same TextBadge on a recycled tile, skips the reset and every resource lookup.
        if (item == currentItem) return
        currentItem = item

        // Every part is reset to GONE first, and each branch below turns on only its own parts. A
        // null or unknown badge falls to the empty else branch, leaving the whole header hidden.
        hideAll()

        when (item) {
            is CatalogLabelBadge -> {
                catalogLabel.applyStyle(item.catalog)
                catalogLabel.visibleIf(true)
                visibleIf(true)
            }
            is TextBadge -> {
                headerText.setText(item.text)
                (binding.third as ItemBinding).container.visibleIf(true)
                headerText.visibleIf(true)
                visibleIf(true)
            }
            is CrosslinkBadge -> {
                // Crosslink badges carry resource IDs rather than values. The title, text
                // appearance, icon, icon size dimension and an app name used as the icon's content
                // description are each resolved here.
                headerText.setText(item.params.titleRes)
                headerText.setTextAppearance(item.params.textStyleRes)
                crosslinkIcon.setImageResource(item.params.iconRes)
                crosslinkIcon.setIconSize(resources.getDimensionPixelSize(item.params.iconSizeRes))
                crosslinkIcon.contentDescription = resources.getString(item.params.appNameRes)
                (binding.third as ItemBinding).container.visibleIf(true)
                crosslinkIcon.visibleIf(true)
                headerText.visibleIf(true)
                visibleIf(true)
            }
            else -> {}
        }
    }

    fun inflateLayout() {
        val itemView =
            LayoutInflater.from(context).inflate(com.solvirel.app.reader0.R.layout.document_header, this, false)
                addView(itemView)
        val rootLayout = itemView as ConstraintLayout

        val catalogLabelView: CatalogLabel =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.catalogLabel, itemView) as CatalogLabel? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.catalogLabel)}"
                ErrorReporter.report(errorMessage)
                return
            }

        // The crosslink sub-layout is looked up first because the icon and header text are
        // searched for inside it, not in the whole header.
        val crosslinkView: View =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.crosslink_label, itemView) ?: run {
                val errorMessage =
                    "Missing required view with ID: ${itemView.resources.getResourceName(com.solvirel.app.reader0.R.id.crosslink_label)}"
                ErrorReporter.report(errorMessage)
                return
            }

        val crosslinkIconView: SolvirelImageView =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.crosslinkedHeaderIcon, crosslinkView) as SolvirelImageView? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${crosslinkView.resources.getResourceName(com.solvirel.app.reader0.R.id.crosslinkedHeaderIcon)}"
                ErrorReporter.report(errorMessage)
                return
            }
        val crosslinkLayout = crosslinkView as ConstraintLayout

        val headerTextView: component.TextView =
            ViewFinder.findChildViewById(com.solvirel.app.reader0.R.id.headerText, crosslinkView) as component.TextView? ?: run {
                val errorMessage =
                    "Missing required view with ID: ${crosslinkView.resources.getResourceName(com.solvirel.app.reader0.R.id.headerText)}"
                ErrorReporter.report(errorMessage)
                return
            }

        val crosslinkBinding = ItemBinding(crosslinkLayout, crosslinkIconView, crosslinkLayout, headerTextView)

        // The catalog label goes into the second slot and the crosslink binding into the third.
        // The catalogLabel, headerText and crosslinkIcon getters all read from these slots.
        this.binding = MultiRoleHolder2(rootLayout, catalogLabelView, crosslinkBinding, 27)
        // In layout preview everything stays visible. At run time the header starts hidden until
        // bindItem shows a badge.
        if (!isInEditMode) {
            hideAll()
        }

    }
    /**
     * Also called from inflateLayout before any badge is set. It hides the header itself too, so
     * each badge branch must show both its own parts and this view.
     */
    fun hideAll() {
        (binding.third as ItemBinding).container.visibility = GONE
        headerText.visibility = GONE
        crosslinkIcon.visibility = GONE
        catalogLabel.visibility = GONE
        visibility = GONE
    }
}
