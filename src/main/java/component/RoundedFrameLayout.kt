/*
 * A frame layout clipped to a rounded outline, with the corner radius and an optional rounded side
 * read from XML. Setting the side installs an outline provider that builds the shape from the
 * view's current size each time the outline is requested. Turning on clipToOutline makes the
 * children follow that shape.
 */
package component

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.solvirel.app.reader0.R

class RoundedFrameLayout @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadius: Float = context.resources.getDimension(R.dimen.rounded_frame_layout_default_corner_radius)

    var side: String? = null
        set(value) {
            field = value
            outlineProvider = object : ViewOutlineProvider() {
                // Only the named side ("top", "bottom", "left" or "right") is rounded: the
                // rectangle reaches one radius past the opposite edge, so those corners are cut
                // off square. Any other side rounds all four corners.
                override fun getOutline(view: View, outline: Outline) {
                    // For example, with a radius of 16 and a 100 by 50 view, "top" gives a
                    // rectangle from 0,0 to 100,66. The bottom corners then fall outside the view,
                    // and only the top two appear rounded.
                    val radius = cornerRadius
                    val extra = radius.toInt()
                    val width = view.width
                    val height = view.height
                    when (value) {
                        "top" -> outline.setRoundRect(0, 0, width, height + extra, radius)
                        "bottom" -> outline.setRoundRect(0, -extra, width, height, radius)
                        "left" -> outline.setRoundRect(0, 0, width + extra, height, radius)
                        "right" -> outline.setRoundRect(-extra, 0, width, height, radius)
                        else -> outline.setRoundRect(0, 0, width, height, radius)
                    }
                }
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout, DEFAULT_VALUE, DEFAULT_VALUE).run {
            try {
                cornerRadius = getDimension(0, cornerRadius)
                // If the attribute is absent this yields null. The setter still runs, and null
                // falls to the branch that rounds all four corners.
                side = getString(1)
            } finally {
                recycle()
            }
        }
        clipToOutline = true
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
