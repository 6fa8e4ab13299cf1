/*
 * Hosts a content view inside a dimmed full-size layout and hands drawer state, outside clicks and
 * touch handling to a behavior object chosen once at construction from the layout direction.
 * Touches are split by where the gesture began. Gestures starting over the content container go to
 * the behavior. Gestures starting elsewhere are consumed here and, if they also end outside,
 * become a click that the behavior handles as an outside click. The behavior must exist before
 * listener is assigned, which holds because every constructor calls initViews.
 */
package component.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import unnamed.BottomDrawerBehavior
import unnamed.DrawerState
import unnamed.Lifecycle
import unnamed.ScranalyticsEngine
import unnamed.TouchEventListener

class Drawer : ConstraintLayout {

    lateinit var dimBg: View
    lateinit var contentContainer: FrameLayout

    private lateinit var drawerBehavior: TouchEventListener

    /**
     * The behavior is built while this is still null, so later listeners only reach it through
     * this setter.
     */
    var listener: Lifecycle? = null
        set(value) {
            field = value
            drawerBehavior.setListener(value)
        }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) { initViews(attrSet) }
    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) { initViews(attrSet) }

    fun setDrawerState(state: DrawerState) {
        drawerBehavior.setState(state)
    }

    fun handleClick() {
        drawerBehavior.onOutsideClick()
    }

    fun setContainerHeight(height: Int) {
        val contentContainerLayoutParams = contentContainer.getLayoutParams()
        contentContainerLayoutParams.height = height
        contentContainer.setLayoutParams(contentContainerLayoutParams)

        // also resize the first child of the container
        val modal = contentContainer.getChildAt(0)
        // getChildAt returns null for an empty container, so then only the container itself is
        // resized.
        modal?.let {
            val modalParams = it.getLayoutParams()
            modalParams.height = height
            it.setLayoutParams(modalParams)
        }
    }

    /**
     * Inflates drawer_layout into this view, so dimBg and contentContainer must exist in that
     * layout; the drawer starts INVISIBLE.
     */
    fun initViews(set: AttributeSet?) {
        val view = inflate(context, R.layout.drawer_layout, this)
        dimBg = view.findViewById(R.id.dimBg)
        contentContainer = view.findViewById(R.id.contentContainer)

        elevation = 24f
        // Right-to-left layouts get ScranalyticsEngine and all others BottomDrawerBehavior, which
        // alone receives the XML attributes; listener is still null at this point.
        drawerBehavior = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            ScranalyticsEngine(this, listener)
        } else {
            BottomDrawerBehavior(this, set, listener)
        }
        visibility = View.INVISIBLE
    }

    var initialTouchInsideSheetContainer = false

    /**
     * Records at ACTION_DOWN whether the gesture began over the content so onTouchEvent can route
     * the rest of it, while the decision to intercept is left to the behavior.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialTouchInsideSheetContainer = isTouchInsideContent(ev)
        }
        return drawerBehavior.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // Returning true for a down outside the content claims the gesture, so its MOVE and UP
            // events arrive here too.
            MotionEvent.ACTION_DOWN -> {
                if (isTouchInsideContent(ev)) {
                    initialTouchInsideSheetContainer = true
                    drawerBehavior.onTouchEvent(ev)
                } else {
                    initialTouchInsideSheetContainer = false
                    true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (initialTouchInsideSheetContainer) {
                    drawerBehavior.onTouchEvent(ev)
                } else {
                    true
                }
            }
            // A gesture that began outside counts as a click only if it also ends outside; e.g.
            // starting on the dimmed area and lifting over the content does nothing.
            MotionEvent.ACTION_UP -> {
                if (initialTouchInsideSheetContainer) {
                    drawerBehavior.onTouchEvent(ev)
                } else {
                    if (!isTouchInsideContent(ev)) {
                        performClick()
                    }
                    initialTouchInsideSheetContainer = false
                    true
                }
            }
            else -> super.onTouchEvent(ev)
        }
    }

    /**
     * Compares view-local event coordinates with the container's bounds in this layout, inclusive
     * at both ends; with a container spanning top 600 to bottom 1920, a touch at y 500 is outside
     * and one at y 1920 is inside.
     */
    fun isTouchInsideContent(event: MotionEvent): Boolean {
        return event.x.toInt() in contentContainer.left..contentContainer.right && event.y.toInt() in contentContainer.top..contentContainer.bottom
    }

    /**
     * Routes every click, including the one onTouchEvent raises, to the behavior's outside-click
     * handling and always reports it as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        handleClick()
        return true
    }

    /**
     * Inflating against contentContainer without attaching gives the new view layout params from
     * the container before it replaces any previous content.
     */
    fun setContent(@LayoutRes contentResId: Int) {
        contentContainer.removeAllViews()
        contentContainer.addView(LayoutInflater.from(context).inflate(contentResId, contentContainer, false))
    }

    fun setContent(view: View) {
        contentContainer.removeAllViews()
        contentContainer.addView(view)
    }

    companion object {
        @JvmStatic
        fun expandToMatchContent(drawer: Drawer) = drawer.setDrawerState(DrawerState.MATCH_CONTENT)
    }
}
