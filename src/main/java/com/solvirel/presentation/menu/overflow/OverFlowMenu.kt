/*
 * A card view that inflates a menu layout holding a RecyclerView, then takes its adapter from the
 * presenter passed to setMenuPresenter. The presenter must be an OverFlowPresenterImpl whose
 * writer.extra is an OverflowMenuAdapter. Themed updates read that same writer, and hiding reads
 * the presenter's fragment, which it expects to be an EpubReaderFragment. Until setMenuPresenter
 * is called, applyItemUpdate does nothing and hide only hides and animates.
 */
package com.solvirel.presentation.menu.overflow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.presentation.document.EpubReaderFragment
import unnamed.OverFlowPresenter
import unnamed.OverFlowPresenterImpl
import unnamed.OverflowMenuAdapter
import unnamed.PresenterContract
import unnamed.ReaderTheme
import unnamed.ViewWriter
import unnamed.VisibilityState2

class OverFlowMenu : CardView {
    var presenter: OverFlowPresenter? = null
        private set
    var overflowMenuContainer: RecyclerView
    var toTop: Animation
    var fromTop: Animation

    val layoutId: Int
        get() = R.layout.menu_audioplayer_overflow

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after the superclass constructor for each of the three constructors, so the container
     * and both animations are set before any other method can use them.
     */
    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this card makes the menu layout its child, which the findViewById below
        // relies on.
        val view = inflater.inflate(layoutId, this, true)
        overflowMenuContainer = this.findViewById<View>(R.id.overflowMenuContainer) as RecyclerView
        toTop = AnimationUtils.loadAnimation(view.context, R.anim.fly_out_to_top)
        fromTop = AnimationUtils.loadAnimation(view.context, R.anim.fly_in_from_top)
    }

    fun setMenuPresenter(presenter: OverFlowPresenter) {
        this.presenter = presenter
        val adapter: OverflowMenuAdapter =
            (presenter as OverFlowPresenterImpl).writer.extra as OverflowMenuAdapter
        overflowMenuContainer.adapter = adapter
        overflowMenuContainer.layoutManager = LinearLayoutManager(getContext())
        if (isAttachedToWindow) {
        } else {
        }
    }

    /**
     * Does nothing until a presenter is set; otherwise it themes each visible item, then notifies
     * the adapter so every row rebinds with the new theme.
     */
    fun applyItemUpdate(theme: ReaderTheme) {
        if (presenter != null) {
            val writer: ViewWriter =
                (presenter as OverFlowPresenterImpl).writer
            val visibleItems: List<PresenterContract> = writer.visibleItems
            for (item in visibleItems) {
                item.applyTheme(theme)
            }
            val adapter: OverflowMenuAdapter =
                writer.extra as OverflowMenuAdapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only acts when currently VISIBLE, so repeated calls neither replay the exit animation nor
     * post the LiveData value again.
     */
    fun hide() {
        if (getVisibility() == VISIBLE) {
            visibility = GONE
            startAnimation(toTop)
            if (presenter != null) {
                val fragment =
                    (presenter as OverFlowPresenterImpl).fragment as EpubReaderFragment
                fragment.viewModel.lineSpacingLive.setValue(
                    VisibilityState2(false, false))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
