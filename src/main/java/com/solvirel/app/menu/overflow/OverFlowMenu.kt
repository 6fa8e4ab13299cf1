/*
 * A card view that shows an overflow menu list, sliding in from the top when shown and out to the
 * top when hidden. Its list adapter and lifecycle come from a presenter, which is attached while
 * the view is in a window and detached when it leaves. Swapping presenters moves that attachment
 * from the old one to the new one. Toggling reports the new visibility to the presenter's
 * listener, while show and hide called alone do not.
 */
package com.solvirel.app.menu.overflow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindAnim
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.menu.OverflowMenuPresenter
import com.solvirel.app.menu.OverflowMenuView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.theme.ReaderTheme

class OverFlowMenu : CardView, OverflowMenuView {

    @BindView(R.id.overflowMenuContainer)
    lateinit var overflowMenuContainer: RecyclerView

    private var menuPresenter: OverflowMenuPresenter<*, *>? = null

    @BindAnim(R.anim.fly_in_from_top)
    lateinit var fromTop: Animation

    @BindAnim(R.anim.fly_out_to_top)
    lateinit var toTop: Animation

    /**
     * Each constructor inflates this layout into the card itself and binds the list and both
     * animations from it, so those lateinit fields are set before any other method runs.
     */
    val layoutId: Int
        get() = R.layout.menu_audioplayer_overflow

    constructor(context: Context) : super(context) {
        ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(layoutId, this, true))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(layoutId, this, true))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(layoutId, this, true))
    }

    fun applyTheme(theme: ReaderTheme) {
        menuPresenter?.applyTheme(theme)
    }

    /**
     * Returns true only when the menu was visible and is now hidden; a second call changes nothing
     * and returns false.
     */
    override fun hide(): Boolean {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            startAnimation(toTop)
            return true
        }
        return false
    }

    override fun toggle() {
        if (visibility == View.VISIBLE) {
            hide()
        } else {
            show()
        }
        // Read after the change, so the listener gets the new state, e.g. true after showing a
        // hidden menu.
        menuPresenter?.listener()?.onVisibilityChanged(visibility == View.VISIBLE)
    }

    fun show(): Boolean {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            startAnimation(fromTop)
            return true
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        menuPresenter?.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        menuPresenter?.detach()
    }

    /**
     * Detaches the old presenter only when in a window, where it could have been attached. It then
     * wires the new presenter's adapter with a vertical linear layout. The new presenter is
     * attached at once when already in a window; otherwise onAttachedToWindow attaches it later.
     */
    fun setMenuPresenter(presenter: OverflowMenuPresenter<*, *>) {
        if (isAttachedToWindow) {
            menuPresenter?.detach()
        }
        this.menuPresenter = presenter
        overflowMenuContainer.adapter = presenter.adapter()
        overflowMenuContainer.layoutManager = LinearLayoutManager(context)
        if(isAttachedToWindow) {
            presenter.attach()
        }
    }

}
