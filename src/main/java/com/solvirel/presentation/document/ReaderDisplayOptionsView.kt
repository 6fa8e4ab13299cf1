/*
 * Shows reader display options as a two-column grid inside a card, using one
 * ReaderDisplayOptionsAdapter created with the view. Setting options diffs the adapter's items
 * against the new list. A theme change pushes the theme into the adapter and the card. The grid,
 * divider and adapter are wired onto the RecyclerView each time the view is attached.
 */
package com.solvirel.presentation.document

import unnamed.ErrorReporter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.document.ReaderDisplayOption

import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import unnamed.ListDiffCallback
import unnamed.LibrarySyncHelper
import unnamed.ReaderDisplayOptionListener
import unnamed.OptionsSpanSizeLookup
import unnamed.ReaderDisplayOptionsAdapter
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.ViewFinder
import unnamed.ViewThemeHelper

class ReaderDisplayOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: LibrarySyncHelper

    private val adapter: ReaderDisplayOptionsAdapter

    var options: List<ReaderDisplayOption> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                with(adapter) {
                    // Compared against the adapter's own list as well as the field. The diff runs
                    // without move detection, so a moved item is dispatched as a removal plus an
                    // insertion.
                    if (items != value) {
                        DiffUtil.calculateDiff(ListDiffCallback(3, items, value), false).dispatchUpdatesTo(this)
                        items = value
                    }
                }
            }
        }

    var theme: ReaderStyle = ReaderTheme.DEFAULT
        set(value) {
            if (value != field) {
                field = value
                applyTheme()
            }
        }

    init {
        // Inflated without attaching and then added as this card's child, so the inflated root is
        // itself a MaterialCardView.
        val view = LayoutInflater.from(context).inflate(R.layout.reader_display_options_view, this, false)
        addView(view)

        val cardView = view as MaterialCardView
        val optionsList = ViewFinder.findChildViewById(R.id.optionsList, view) as RecyclerView?
        if (optionsList == null) {
            // The missing list is reported with its resource name, and construction then aborts
            // with NullPointerException.
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.optionsList))
            throw NullPointerException()
        }

        // Later code reads the list back as binding.source and the card as binding.owner.
        this.binding = LibrarySyncHelper(29, cardView, cardView, optionsList, false)
        adapter = ReaderDisplayOptionsAdapter().apply {
            // At this point options still holds its empty default.
            items = options
        }
    }

    /**
     * The grid and adapter are set up on each attach; the divider is added only once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val layoutManager =
            GridLayoutManager(context, GRID_SPAN_COUNT).also {
                // OptionsSpanSizeLookup receives this view to decide each item's span within the
                // two columns.
                it.spanSizeLookup = OptionsSpanSizeLookup(3, this)
            }

        (binding.source as RecyclerView).apply {
            this.layoutManager = layoutManager

            if (itemDecorationCount == 0) ContextCompat.getDrawable(context, R.drawable.display_options_menu_divider)?.let {
                addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL).apply {
                    setDrawable(it)
                })
            }

            (itemAnimator as? SimpleItemAnimator)?.let {
                // Item changes are redrawn in place instead of cross-fading.
                it.setSupportsChangeAnimations(false)
            }

            adapter = this@ReaderDisplayOptionsView.adapter
        }

        applyTheme()
    }

    /**
     * Backed by the adapter rather than a field, so it can be set before the view is attached.
     */
    var onOptionSelectedListener: ReaderDisplayOptionListener?
        get() = adapter.listener
        set(value) {
            adapter.listener = value
        }

    fun applyTheme() {
        if (isInEditMode) {
            return
        }

        with(adapter) {
            val theme = theme
            // The adapter keeps the theme as presenter; every item is rebound only when it
            // differs, so re-attaching with the same theme rebinds nothing.
            if (presenter != theme) {
                presenter = theme
                notifyDataSetChanged()
            }
        }

        ViewThemeHelper.applyCardTheme(binding.owner as MaterialCardView, (theme as ReaderTheme).backgroundColor)
    }

    companion object {

        private const val GRID_SPAN_COUNT = 2
    }
}
