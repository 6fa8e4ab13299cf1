/*
 * Builds a reader display-options panel by binding views inside a card and exposing typed getters
 * and setters for font, alignment, line spacing, scroll direction, font size, theme and
 * brightness. User input reaches the control listeners set up in setUpListeners, which forward
 * each change to an optional outside listener and bump a counter in the inner ChangeTracker.
 * Changing theme restyles every bound view through updateViews and pushes the theme into the font
 * adapter and theme control. All view fields stay null until ButterKnife binds them in init, so
 * every call before that is skipped by the safe calls.
 */
package com.solvirel.app.viewer

import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DrawableRadioGroup
import com.solvirel.app.ui.ReaderFonts
import com.solvirel.app.ui.StyledToggleButton
import com.solvirel.app.ui.UpDownControl
import com.solvirel.app.ui.theme.ReaderTheme
import com.solvirel.app.ui.theme.ReaderThemes.ThemeOption
import com.solvirel.app.ui.theme.applyBackground
import com.solvirel.app.ui.theme.applyIconStyle
import com.solvirel.app.ui.theme.applyRadioButtonStyle
import com.solvirel.app.ui.theme.applySeekBarStyle
import com.solvirel.app.ui.theme.applySpinnerStyle
import com.solvirel.app.ui.theme.applyTextStyle
import com.solvirel.app.ui.theme.applyUpDownStyle
import com.solvirel.app.ui.theme.getButtonStyle
import com.solvirel.app.ui.theme.getControlStyle
import com.solvirel.app.ui.theme.getThemeColors
import component.SolvirelImageView
import unnamed.OnValueChangedListener

class DisplayOptionsView(
    private val menuBackground: CardView,
    initialTheme: ReaderTheme
) {

    /**
     * Keeps the theme and the UI in sync: the setter selects the matching theme button, passes the
     * theme to the font adapter and restyles all views. The initializer assigns the field
     * directly, so construction does not run the setter.
     */
    var theme: ReaderTheme = initialTheme
        set(value) {
            field = value
            themeControl?.setSelectedPosition(themes.indexOfFirst { it == value })
            val adapter = fontMenu?.adapter as? FontSpinnerAdapter
            adapter?.setTheme(theme)
            updateViews()
        }
    /**
     * Sorted by display name; the spinner items are built from this same list in setUpListeners,
     * so a spinner position indexes both the adapter items and this list.
     */
    private val fonts = ReaderFonts.getFontArray().toList().sortedWith(FontNameComparator())
    private val lineSpacings =
        SolvirelApp.instance.resources.getStringArray(R.array.display_options_line_spacings)
    /**
     * Order must match the children of themeControl, since positions from that control and indices
     * in updateViews are used directly as indices into this list.
     */
    private val themes = listOf(ThemeOption.DAY, ThemeOption.SEPIA, ThemeOption.NIGHT, ThemeOption.DARK)
    private val fontDescription = SolvirelApp.instance.getString(R.string.menu_display_options_font)

    val tracker = ChangeTracker()
    var fontSelectionListener: FontSelectionListener? = null
    var alignmentListener: AlignmentListener? = null
    var lineSpacingListener: LineSpacingListener? = null
    var scrollDirectionListener: ScrollDirectionListener? = null
    var fontSizeListener: FontSizeListener? = null
    var themeListener: ThemeListener? = null
    var autoBrightnessListener: AutoBrightnessListener? = null
    var brightnessListener: BrightnessListener? = null

    @JvmField
    @BindView(R.id.fontLabel)
    var fontLabelView: TextView? = null

    @JvmField
    @BindView(R.id.fontMenu)
    var fontMenu: AppCompatSpinner? = null

    @JvmField
    @BindView(R.id.alignmentLabel)
    var alignmentLabel: TextView? = null

    @JvmField
    @BindView(R.id.alignmentControl)
    var alignmentControl: DrawableRadioGroup? = null

    @JvmField
    @BindView(R.id.lineSpacingLabel)
    var lineSpacingLabel: TextView? = null

    @JvmField
    @BindView(R.id.lineSpacingControl)
    var lineSpacingControl: DrawableRadioGroup? = null

    @JvmField
    @BindView(R.id.scrollDirectionLabel)
    var scrollDirectionLabel: TextView? = null

    @JvmField
    @BindView(R.id.scrollDirectionControl)
    var scrollDirectionControl: DrawableRadioGroup? = null

    @JvmField
    @BindView(R.id.fontSizeLabel)
    var fontSizeLabel: TextView? = null

    @JvmField
    @BindView(R.id.fontSizeControl)
    var fontSizeControl: UpDownControl? = null

    @JvmField
    @BindView(R.id.themeLabel)
    var themeLabel: TextView? = null

    @JvmField
    @BindView(R.id.themeControl)
    var themeControl: DrawableRadioGroup? = null

    @JvmField
    @BindView(R.id.themesLayout)
    var themeLayout: View? = null

    @JvmField
    @BindView(R.id.brightnessIcon)
    var brightnessIcon: SolvirelImageView? = null

    @JvmField
    @BindView(R.id.brightnessLabel)
    var brightnessLabel: TextView? = null

    @JvmField
    @BindView(R.id.seekBarBrightness)
    var seekBarBrightness: SeekBar? = null

    @JvmField
    @BindView(R.id.toggleButtonAutoBrightness)
    var toggleButtonAutoBrightness: StyledToggleButton? = null

    /**
     * An out-of-range position, such as -1 from a spinner with nothing selected, or an unbound
     * spinner, falls back to the first sorted font.
     */
    val selectedFont: ReaderFonts
        get() = fonts.getOrNull(fontMenu?.selectedItemPosition ?: 0) ?: fonts[0]

    /**
     * Same fallback as selectedFont: an unbound control reads as position 0, and a missing index
     * gives the first entry of the line-spacing array.
     */
    val selectedLineSpacing: String
        get() = lineSpacings.getOrNull(lineSpacingControl?.selectedPosition ?: 0) ?: lineSpacings[0]

    /**
     * Position 1 is the right direction; an unbound control gives false.
     */
    val isScrollDirectionRight: Boolean
        get() = scrollDirectionControl?.selectedPosition == 1

    val brightness: Int
        get() = seekBarBrightness?.progress ?: 0

    /**
     * Position 0 is left alignment; an unbound control gives false rather than true.
     */
    val isAlignmentLeft: Boolean
        get() = alignmentControl?.selectedPosition == 0

    /**
     * Runs after every property initializer above, so fonts, themes and tracker already exist when
     * the listeners are installed. Binding must come first because the listeners and styling act
     * only on bound views.
     */
    init {
        ButterKnife.bind(this, menuBackground)
        setUpListeners()
        updateViews()
    }

    /**
     * Marks the given font in both the spinner and its adapter and refreshes the content
     * description. It returns early without changes when no FontSpinnerAdapter is attached, since
     * the index comes from the adapter's items.
     */
    fun setFont(value: ReaderFonts) {
        val adapter = fontMenu?.adapter as? FontSpinnerAdapter
        adapter?.clearSelection()
        val selectedIndex = adapter?.items?.indexOfFirst { it.font == value }

        if (selectedIndex == null || adapter == null) return // Guard

        fontMenu?.setSelection(selectedIndex)
        adapter.setSelectedPosition(selectedIndex)
        fontMenu?.contentDescription = "$fontDescription, ${value.displayName}"
        adapter.notifyDataSetChanged()
    }

    /**
     * Maps true to position 0 and false to 1, the inverse of isAlignmentLeft.
     */
    fun setAlignment(isLeft: Boolean) {
        alignmentControl?.setSelectedPosition(if (isLeft) 0 else 1)
    }

    /**
     * Looks the value up by string equality in the line-spacing array. Unlike the other setters
     * this one throws when the control is unbound.
     */
    fun setLineSpacing(value: String) {
        val selectedIndex = lineSpacings.indexOf(value)
        lineSpacingControl!!.setSelectedPosition(selectedIndex)
    }

    fun setScrollDirection(isRight: Boolean) {
        scrollDirectionControl?.setSelectedPosition(if (isRight) 1 else 0)
    }

    fun setBrightness(progress: Int) {
        seekBarBrightness?.progress = progress
    }

    /**
     * Auto brightness and the manual slider exclude each other: checking the toggle disables the
     * seek bar and its icon, unchecking enables them.
     */
    fun setAutoBrightness(enabled: Boolean) {
        toggleButtonAutoBrightness?.isChecked = enabled
        seekBarBrightness?.isEnabled = !enabled
        brightnessIcon?.isEnabled = !enabled
    }

    fun setFontSizeIncreaseEnabled(enabled: Boolean) {
        fontSizeControl?.increaseButton?.isEnabled = enabled
    }

    fun setFontSizeDecreaseEnabled(decreaseEnabled: Boolean) {
        fontSizeControl?.decreaseButton?.isEnabled = decreaseEnabled
    }

    /**
     * Counters stay at zero until this is called, so listener callbacks caused by setting up the
     * initial values are not counted.
     */
    fun enableTracking() {
        tracker.enable()
    }

    /**
     * Installs one listener per control; each forwards the change to its outside listener, if any,
     * then records it in the tracker.
     */
    private fun setUpListeners() {
        // No adapter is attached yet, so selectedFont here falls back to the first sorted font and
        // only that item starts marked selected.
        val fontItems = fonts.map {
            FontSpinnerAdapter.FontItem(it, selectedFont == it)
        }.toMutableList()
        val fontSpinnerAdapter =
            FontSpinnerAdapter(
                menuBackground.context,
                android.R.layout.simple_spinner_dropdown_item,
                theme,
                fontItems
            )
        fontSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        fontMenu?.setAdapter(fontSpinnerAdapter)
        fontMenu?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Indexing fonts by the spinner position relies on the adapter items having been
                // built from fonts in the same order.
                val font = fonts[position]
                fontSpinnerAdapter.setSelectedPosition(position)
                fontSelectionListener?.onFontSelected(font)
                fontMenu?.contentDescription = "$fontDescription, ${font.displayName}"
                tracker.incrementFontChanges()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }
        }

        alignmentControl?.setOnItemSelectedListener(object : DrawableRadioGroup.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                alignmentListener?.onAlignmentChanged(position == 0)
                tracker.incrementAlignmentChanges()
            }
        })

        lineSpacingControl?.setOnItemSelectedListener(object : DrawableRadioGroup.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                lineSpacingListener?.onLineSpacingSelected(lineSpacings[position])
                tracker.incrementLineSpacingChanges()
            }
        })

        scrollDirectionControl?.setOnItemSelectedListener(object : DrawableRadioGroup.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                scrollDirectionListener?.onScrollDirectionChanged(position == 1)
                tracker.incrementScrollDirectionChanges()
            }
        })

        fontSizeControl?.onValueChangedListener = (object :
            OnValueChangedListener {
            override fun onUp() {
                fontSizeListener?.onFontSizeIncreased()
                tracker.incrementFontSizeChanges()
            }

            override fun onDown() {
                fontSizeListener?.onFontSizeDecreased()
                tracker.incrementFontSizeChanges()
            }
        })

        themeControl?.setOnItemSelectedListener(object : DrawableRadioGroup.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // The theme is assigned before the listener is told, so the panel is already
                // restyled when onThemeSelected runs.
                val newTheme = themes[position]
                theme = newTheme
                themeListener?.onThemeSelected(newTheme)
                tracker.incrementThemeChanges()
            }
        })

        seekBarBrightness?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                brightnessListener?.onBrightnessTrackingStarted()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                brightnessListener?.onBrightnessTrackingStopped()
            }

            // Fires for programmatic progress changes too (fromUser false), and each one is
            // counted once tracking is enabled.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                brightnessListener?.onBrightnessChanged(progress, fromUser)
                tracker.incrementBrightnessChanges()
            }
        })

        toggleButtonAutoBrightness?.setButtonText(
            menuBackground.context.getString(R.string.brightness_auto)
        )
        // Reuses setAutoBrightness so the slider and icon are enabled or disabled the same way as
        // from outside, then notifies the listener. This change is not recorded in the tracker.
        toggleButtonAutoBrightness?.setOnCheckedChangeListener { _, isChecked ->
            setAutoBrightness(isChecked)
            autoBrightnessListener?.onAutoBrightnessChanged(isChecked)
        }
    }

    /**
     * Reapplies the current theme to the card, labels, spinner, radio groups, size control,
     * brightness controls and theme buttons. Both the theme setter and init call it.
     */
    private fun updateViews() {
        menuBackground.applyBackground(theme.menuBackground)
        val itemStyle = theme.itemStyle
        fontMenu?.applySpinnerStyle(itemStyle)
        val colors = getThemeColors(itemStyle)
        fontLabelView?.applyTextStyle(colors)
        alignmentLabel?.applyTextStyle(colors)
        lineSpacingLabel?.applyTextStyle(colors)
        scrollDirectionLabel?.applyTextStyle(colors)
        fontSizeLabel?.applyTextStyle(colors)
        themeLabel?.applyTextStyle(colors)
        brightnessLabel?.applyTextStyle(colors)
        alignmentControl?.setTheme(theme)
        lineSpacingControl?.setTheme(theme)
        scrollDirectionControl?.setTheme(theme)
        val controlStyle = getControlStyle(theme)
        fontSizeControl?.applyUpDownStyle(controlStyle, itemStyle)

        // The local theme shadows the property: each theme button is styled with its own theme's
        // colors, so the buttons preview their themes, and only the button equal to the current
        // theme is checked. With themes DAY, SEPIA, NIGHT, DARK and current NIGHT, only index 2 is
        // checked.
        for (i in themes.indices) {
            val theme = themes[i]
            val item = themeControl?.children?.get(i)
            val itemColors = getThemeColors(theme.itemStyle)
            item?.applyRadioButtonStyle(
                getButtonStyle(theme.iconStyle),
                itemColors,
                itemColors
            )
            item?.isChecked = theme == this.theme
        }

        seekBarBrightness?.applySeekBarStyle(controlStyle)
        brightnessIcon?.applyIconStyle(controlStyle)
        toggleButtonAutoBrightness?.setTheme(theme)
    }

    interface FontSelectionListener {
        fun onFontSelected(font: ReaderFonts)
    }

    interface AlignmentListener {
        fun onAlignmentChanged(isLeftAligned: Boolean)
    }

    interface LineSpacingListener {
        fun onLineSpacingSelected(value: String)
    }

    interface ScrollDirectionListener {
        /**
         * Receives true when position 1 of the scroll-direction control is selected.
         */
        fun onScrollDirectionChanged(isHorizontal: Boolean)
    }

    interface FontSizeListener {
        fun onFontSizeIncreased()
        fun onFontSizeDecreased()
    }

    interface ThemeListener {
        fun onThemeSelected(theme: ReaderTheme)
    }

    interface BrightnessListener {
        fun onBrightnessChanged(progress: Int, fromUser: Boolean)
        fun onBrightnessTrackingStarted()
        fun onBrightnessTrackingStopped()
    }

    interface AutoBrightnessListener {
        fun onAutoBrightnessChanged(checked: Boolean)
    }

    /**
     * Orders fonts by display name using compareValues, which places a null before any non-null
     * value.
     */
    private class FontNameComparator : Comparator<ReaderFonts> {

        override fun compare(o1: ReaderFonts, o2: ReaderFonts): Int {
            return compareValues(o1.displayName, o2.displayName)
        }
    }

    /**
     * Reads current selections live from the outer view and counts changes per setting. Counters
     * only increase, only while enabled, and have public getters with private setters.
     */
    inner class ChangeTracker {
        private var enabled = false
        val brightness: Int
            get() = this@DisplayOptionsView.brightness
        var brightnessChanges: Int = 0
            get() = field
            private set
        val selectedFontName: String
            get() = selectedFont.readerFontName
        var fontChanges: Int = 0
            get() = field
            private set
        var fontSizeChanges: Int = 0
            get() = field
            private set
        val isAlignmentLeft: Boolean
            get() = this@DisplayOptionsView.isAlignmentLeft
        var alignmentChanges: Int = 0
            get() = field
            private set
        val selectedLineSpacing: String
            get() = this@DisplayOptionsView.selectedLineSpacing
        var lineSpacingChanges: Int = 0
            get() = field
            private set
        val isScrollDirectionRight: Boolean
            get() = this@DisplayOptionsView.isScrollDirectionRight
        var scrollDirectionChanges: Int = 0
            get() = field
            private set
        /**
         * Reads the property as it is at call time, so after a theme switch it reports the new
         * theme.
         */
        val selectedThemeName: String?
            get() = theme.name
        var themeChanges: Int = 0
            get() = field
            private set

        fun incrementBrightnessChanges() {
            // With tracking disabled the call has no effect, so it can be invoked from every
            // listener without checks.
            if (enabled) ++brightnessChanges
        }

        fun incrementFontChanges() {
            if (enabled) ++fontChanges
        }

        fun incrementFontSizeChanges() {
            if (enabled) ++fontSizeChanges
        }

        fun incrementAlignmentChanges() {
            if (enabled) ++alignmentChanges
        }

        fun incrementLineSpacingChanges() {
            if (enabled) ++lineSpacingChanges
        }

        fun incrementScrollDirectionChanges() {
            if (enabled) ++scrollDirectionChanges
        }

        fun incrementThemeChanges() {
            if (enabled) ++themeChanges
        }

        /**
         * No method turns tracking back off or resets the counters, so counts gather from the
         * first enable onward.
         */
        fun enable() {
            enabled = true
        }
    }
}
