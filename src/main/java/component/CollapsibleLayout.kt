/*
 * Implements a header-and-content panel whose content area can be folded to zero height. Each
 * constructor routes into initViews, which inflates the collapsible_layout resource into this
 * view, collects its five children into a binding, applies styled attributes and installs the
 * toggle listener. Every other member reaches the children through that binding, so none of them
 * may run before initViews has finished. Collapsing sets the content's layout height to 0, and
 * expanding measures the content and pins its natural height, while updateButtonBackground keeps
 * the arrow in step with collapsed. The collapsible flag decides whether the header views are
 * shown at all.
 */
package component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.solvirel.app.reader0.R

import androidx.core.content.ContextCompat
import unnamed.ErrorReporter
import unnamed.ViewFinder
import unnamed.ViewUtils

class CollapsibleLayout : ConstraintLayout {
    /**
     * Whether the content is folded; it is read from the first styled attribute at inflation and
     * flipped by the header button, but assigning it directly neither resizes the content nor
     * swaps the arrow.
     */
    internal var collapsed: Boolean = false
    /**
     * Tinted arrows built once in initViews; updateButtonBackground shows drawableDown while
     * collapsed and drawableUp while expanded.
     */
    private var drawableUp: Drawable? = null
    private var drawableDown: Drawable? = null
    /**
     * Assigned only when all five children are found; every accessor below casts its fields to the
     * concrete view types.
     */
    private lateinit var binding: CollapsibleLayoutBinding

    // -1 means no text appearance was given
    private var titleAppearance: Int = -1
    private var subtitleAppearance: Int = -1

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        initViews(attrSet, defStyleAttr)
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        initViews(attrSet, 0)
    }

    constructor(context: Context) : super(context) {
        initViews(null, 0)
    }

    /**
     * Blank text leaves the badge INVISIBLE so it still holds its space in the header, while a
     * non-collapsible layout removes it with GONE whatever the text.
     */
    var badgeText: String
        get() = (binding.badge as TextView).text.toString()
        set(value) {
            (binding.badge as TextView).text = value
            if (!collapsible) {
                (binding.badge as TextView).visibility = View.GONE
                return
            }
            if (value.isBlank()) {
                (binding.badge as TextView).visibility = View.INVISIBLE
                return
            }
            ViewUtils.setVisible(binding.badge as TextView, true)
        }

    fun getCollapsed(): Boolean = collapsed

    /**
     * Starts false, so while initViews runs the title setter hides the title with GONE until this
     * is set. Turning it on re-applies a zero height only if collapsed is already true; turning it
     * off expands the content to its measured height without clearing collapsed.
     */
    var collapsible: Boolean = false
        set(value) {
            field = value
            if (value) {
                if (collapsed) {
                    val contentView = contentView
                    val layoutParams = contentView.layoutParams
                    layoutParams.height = 0
                    contentView.layoutParams = layoutParams
                }
            } else {
                // Width stays exact at the current measured width and height is UNSPECIFIED, so
                // the content reports its full natural height; if its children need 240 px, the
                // height is pinned to 240 px rather than WRAP_CONTENT.
                contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(contentView.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )
                val contentView = contentView
                val layoutParams = contentView.layoutParams
                layoutParams.height = contentView.measuredHeight
                contentView.layoutParams = layoutParams
            }
            // Title and button follow the flag alone; subtitle and badge also need non-blank text,
            // matching their own setters.
            ViewUtils.setVisible(binding.title as TextView, collapsible)
            val subtitle = binding.subtitle as TextView
            ViewUtils.setVisible(subtitle, collapsible && !subtitle.text.isBlank())
            ViewUtils.setVisible(binding.button as ImageButton, collapsible)
            val badge = binding.badge as TextView
            ViewUtils.setVisible(badge, collapsible && !badge.text.isBlank())
        }

    val contentView: FrameLayout
        get() = binding.content as FrameLayout

    /**
     * The text is stored before visibility is decided, and the subtitle stays hidden when it is
     * blank or the layout is not collapsible.
     */
    var subtitleText: CharSequence
        get() = (binding.subtitle as TextView).text.toString()
        set(value) {
            (binding.subtitle as TextView).text = value
            ViewUtils.setVisible(binding.subtitle as TextView, collapsible && !value.isBlank())
        }

    var titleText: CharSequence
        get() = (binding.title as TextView).text.toString()
        set(value) {
            // Same three-way rule as the badge: GONE when not collapsible, INVISIBLE when blank so
            // the row keeps its height, otherwise visible.
            val view = binding.title as TextView
            if (!collapsible) {
                view.visibility = View.GONE
            } else if (value.isBlank()) {
                view.visibility = View.INVISIBLE
            } else {
                ViewUtils.setVisible(view, true)
            }
            (binding.title as TextView).text = value
        }

    private fun initViews(attrSet: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.collapsible_layout, this)
        // missingId always holds the ID being looked up, so when a lookup returns null the report
        // below names the first absent child, checked in the order badge, button, content,
        // subtitle, title.
        var missingId = R.id.badge
        val badge = ViewFinder.findChildViewById(R.id.badge, this) as TextView?
        if (badge != null) {
            missingId = R.id.button
            val button = ViewFinder.findChildViewById(R.id.button, this) as ImageButton?
            if (button != null) {
                missingId = R.id.content
                val content = ViewFinder.findChildViewById(R.id.content, this) as FrameLayout?
                if (content != null) {
                    missingId = R.id.subtitle
                    val subtitle = ViewFinder.findChildViewById(R.id.subtitle, this) as TextView?
                    if (subtitle != null) {
                        missingId = R.id.title
                        val title = ViewFinder.findChildViewById(R.id.title, this) as TextView?
                        if (title != null) {
                            binding = CollapsibleLayoutBinding(this, badge, button, content, subtitle, title)
                            // Attribute values fall back to the theme's defStyleAttr style, with
                            // no default style resource.
                            val attributes = context.theme.obtainStyledAttributes(
                                attrSet,
                                R.styleable.CollapsibleLayout,
                                defStyleAttr,
                                0,
                            )
                            // The finally block recycles the TypedArray even if a read throws.
                            try {
                                // Indices into R.styleable.CollapsibleLayout: 0 collapsed, 1
                                // subtitle appearance, 2 subtitle, 3 title appearance, 4 title.
                                collapsed = attributes.getBoolean(0, false)
                                // Assigning through the setters applies their visibility rules at
                                // once; a missing string becomes an empty one, which counts as
                                // blank.
                                titleText = attributes.getString(4) ?: ""
                                subtitleText = attributes.getString(2) ?: ""
                                titleAppearance = attributes.getResourceId(3, -1)
                                subtitleAppearance = attributes.getResourceId(1, -1)
                            } finally {
                                attributes.recycle()
                            }
                            // Both arrows get the same tint; a null drawable leaves the button
                            // with no background for that state.
                            val arrowUp = ContextCompat.getDrawable(context, R.drawable.arrow_up_24)
                            arrowUp?.setTint(ContextCompat.getColor(context, R.color.spl_color_mobile_icon_dark))
                            drawableUp = arrowUp
                            val arrowDown = ContextCompat.getDrawable(context, R.drawable.arrow_down_24)
                            arrowDown?.setTint(ContextCompat.getColor(context, R.color.spl_color_mobile_icon_dark))
                            drawableDown = arrowDown
                            if (titleAppearance != -1) {
                                (binding.title as TextView).setTextAppearance(titleAppearance)
                            }
                            if (subtitleAppearance != -1) {
                                (binding.subtitle as TextView).setTextAppearance(subtitleAppearance)
                            }
                            // With collapsed declared in XML, the content starts at height 0 and
                            // the first updateButtonBackground call shows the down arrow.
                            if (collapsed) {
                                val contentView = contentView
                                val layoutParams = contentView.layoutParams
                                layoutParams.height = 0
                                contentView.layoutParams = layoutParams
                            }
                            (binding.button as ImageButton).setOnClickListener {
                                // State flips first so the height and the arrow chosen below both
                                // follow the new value.
                                collapsed = !collapsed
                                val contentView = contentView
                                val layoutParams = contentView.layoutParams
                                if (collapsed) {
                                    layoutParams.height = 0
                                } else {
                                    // Measured again each time the content opens, so content that
                                    // grew while folded is shown at its new size; the pinned
                                    // height then stays fixed until the next toggle.
                                    contentView.measure(
                                        View.MeasureSpec.makeMeasureSpec(contentView.measuredWidth, View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    )
                                    layoutParams.height = contentView.measuredHeight
                                }
                                contentView.layoutParams = layoutParams
                                updateButtonBackground()
                            }
                            // Sets the initial arrow for the state read from attributes, before
                            // any click.
                            updateButtonBackground()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID into its full resource
        // name for the report.
        ErrorReporter.fail("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Replaces the button's whole background drawable rather than an image inside it.
     */
    private fun updateButtonBackground() {
        if (collapsed) {
            (binding.button as ImageButton).background = drawableDown
            return
        }
        (binding.button as ImageButton).background = drawableUp
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
