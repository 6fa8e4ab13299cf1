package component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solvirel.app.reader0.R
import unnamed.RoundedOutlineProvider
import unnamed.StyleableAttrs2

class RoundedFrameLayout @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used when attribute 0 is absent from the XML.
     */
    private var cornerRadius: Float = context.resources.getDimension(R.dimen.rounded_frame_layout_default_corner_radius)

    var side: String? = null
        set(value) {
            field = value
            // Each change of side installs a new outline provider.
            outlineProvider = RoundedOutlineProvider(2, this)
        }

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs2.RoundedFrameLayout, DEFAULT_VALUE, DEFAULT_VALUE).run {
            try {
                cornerRadius = getDimension(0, cornerRadius)
                // Goes through the setter, so a provider is installed during init even when side
                // is null.
                side = getString(1)
            } finally {
                recycle()
            }
        }
        // Children are clipped to the rounded outline.
        clipToOutline = true
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
