/*
 * A horizontal switch with an icon on each side, inflated under DisplayOptionsSwitchTheme. Every
 * constructor inflates the children first. Only the constructors that take attributes then call
 * loadAttrs, which sets each icon's content description, drawable and rotation from one
 * styled-attribute array. Writing switchControlChecked forwards the value to the switch.
 */
package com.solvirel.app.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.solvirel.app.reader0.R
import unnamed.ResourceUtils
import unnamed.Logger
import unnamed.ThemeAttrIds

class DisplayOptionsSwitchWidget : LinearLayout {
    var switchControlChecked: Boolean
        set(value) = switchControl.setChecked(value)
        get() = false

    /**
     * Assigned in initViews, which each constructor calls before anything else.
     */
    private lateinit var switchControl: SwitchCompat
    private lateinit var switchFirstIcon: ImageView
    private lateinit var switchSecondIcon: ImageView

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()

        loadAttrs(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()

        loadAttrs(attrs, defStyleAttr)
    }

    private fun initViews() {
        // The theme wrapper applies DisplayOptionsSwitchTheme only to the inflated children.
        // attachToRoot true adds them directly to this layout.
        LayoutInflater.from(ContextThemeWrapper(context, R.style.DisplayOptionsSwitchTheme))
            .inflate(R.layout.display_options_switch_widget, this, true)

        switchControl = findViewById(R.id.displayOptionsSwitchControl)
        switchFirstIcon = findViewById(R.id.displayOptionsSwitchFirstIcon)
        switchSecondIcon = findViewById(R.id.displayOptionsSwitchSecondIcon)
    }

    /**
     * Indexes 0 to 2 hold the first icon's description, drawable and rotation, and indexes 3 to 5
     * hold the same for the second icon.
     */
    private fun loadAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            ThemeAttrIds.attrSetE,
            defStyleAttr,
            0
        )
        try {
            val contentDescFirst = typedArray.getString(0)
            val contentDescSecond = typedArray.getString(3)
            val strings = arrayOf(contentDescFirst, contentDescSecond)

            // If either description is null or empty, it logs and returns before changing any
            // icon; the finally block still recycles the array.
            for (s in strings) {
                if (s.isNullOrEmpty()) {
                    Logger.logFatalTagged(
                        "DisplayOptionsSwitchWidget",
                        "loadAttrs with empty content description strings"
                    )
                    return
                }
            }

            switchFirstIcon.contentDescription = contentDescFirst
            switchSecondIcon.contentDescription = contentDescSecond

            // A missing drawable attribute yields resource ID 0.
            val firstDrawable =
                ResourceUtils.getResourceDrawable(
                    context,
                    typedArray.getResourceId(1, 0)
                )
            val secondDrawable =
                ResourceUtils.getResourceDrawable(
                    context,
                    typedArray.getResourceId(4, 0)
                )

            // Both drawables must resolve. Otherwise neither icon's image or rotation is set,
            // although both descriptions were already applied.
            if (firstDrawable != null && secondDrawable != null) {
                switchFirstIcon.setImageDrawable(firstDrawable)
                switchSecondIcon.setImageDrawable(secondDrawable)

                // A missing rotation attribute defaults to 0 degrees.
                switchFirstIcon.rotation = typedArray.getFloat(2, 0f)
                switchSecondIcon.rotation =
                    typedArray.getFloat(5, 0f)
            } else {
                Logger.logFatalTagged("DisplayOptionsSwitchWidget", "loadAttrs with null drawable")
            }
        } finally {
            typedArray.recycle()
        }
    }
}
