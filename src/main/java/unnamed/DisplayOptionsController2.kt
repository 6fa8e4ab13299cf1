/*
 * Binds the reader's display-options card to a DisplayOptionsPresenter and colors it from the
 * current ReaderTheme. The constructor looks up each view by id, installs listeners that forward
 * font, alignment, line spacing, scroll direction, font size, theme and brightness input to
 * displayPresenter, and then paints the card once. The presenter is assigned after construction,
 * and until then every listener does nothing. State flows back in through setTheme,
 * setAutoBrightness and setBrightnessProgress, which change views without calling the presenter.
 * Choosing a theme in the card only reaches the presenter, so the card is repainted only when
 * setTheme is called.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.compose.ui.graphics.toArgb
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DrawableRadioGroup
import com.solvirel.app.ui.StyledToggleButton
import com.solvirel.app.ui.UpDownControl
import component.SolvirelImageView

class DisplayOptionsController2(
    val rootCard: CardView,
    initialTheme: ReaderTheme
) {
    /**
     * Sorted by enum name, so spinner positions follow that order rather than declaration order:
     * HARRIET, NOTO, NOTO_SANS, VOLLKORN, with position 0 meaning HARRIET.
     */
    val fontFamilies: List<ReaderFont> =
        arrayOf(
            ReaderFont.VOLLKORN,
            ReaderFont.NOTO,
            ReaderFont.HARRIET,
            ReaderFont.NOTO_SANS
        ).toList().sortedBy { it.name }

    /**
     * Order must match the children of themeControl: refreshViews paints child index i with
     * themes[i], and setTheme selects by index into this list.
     */
    val themes: List<ReaderTheme> =
        arrayOf(
            ReaderTheme.DAY,
            ReaderTheme.SEPIA,
            ReaderTheme.GRAY,
            ReaderTheme.NIGHT
        ).toList()

    val fontTitle: String = SolvirelApp.instance.getString(R.string.menu_display_options_font)
    var fontListener: OptionsListener? = null
    var themeListener: OptionsListener? = null
    var displayPresenter: DisplayOptionsPresenter? = null

    /**
     * The theme that refreshViews paints with; it is changed only by setTheme.
     */
    var style: ReaderTheme = initialTheme

    var alignmentListener: AlignmentChangeListener? = null

    val optionsTracker: OptionsTracker = OptionsTracker(1)
    /**
     * Each lookup may return null when the layout lacks that id, and every use below is null-safe,
     * so the card works with any subset of these views.
     */
    val fontMenu: AppCompatSpinner? = rootCard.findViewById(R.id.fontMenu)
    val fontLabel: TextView? = rootCard.findViewById(R.id.fontLabel)
    val fontSizeControl: UpDownControl? = rootCard.findViewById(R.id.fontSizeControl)
    val fontSizeLabel: TextView? = rootCard.findViewById(R.id.fontSizeLabel)
    val alignmentControl: DrawableRadioGroup? = rootCard.findViewById(R.id.alignmentControl)
    val alignmentLabel: TextView? = rootCard.findViewById(R.id.alignmentLabel)
    val lineSpacingControl: DrawableRadioGroup? =
        rootCard.findViewById(R.id.lineSpacingControl)
    val lineSpacingLabel: TextView? = rootCard.findViewById(R.id.lineSpacingLabel)

    val scrollDirectionControl: DrawableRadioGroup? =
        rootCard.findViewById(R.id.scrollDirectionControl)
    val scrollDirectionLabel: TextView? = rootCard.findViewById(R.id.scrollDirectionLabel)

    val themeControl: DrawableRadioGroup? = rootCard.findViewById(R.id.themeControl)
    val themesLayout: View?          = rootCard.findViewById(R.id.themesLayout)
    val themeLabel: TextView?              = rootCard.findViewById(R.id.themeLabel)

    val brightnessLabel: TextView? = rootCard.findViewById(R.id.brightnessLabel)
    val brightnessSeekBar: SeekBar? = rootCard.findViewById(R.id.seekBarBrightness)
    /** The notes section of the card (the PDF reader hides it for image-only documents). */
    val notesContainer: View? = rootCard.findViewById(R.id.notesContainer)
    val brightnessIcon: SolvirelImageView? = rootCard.findViewById(R.id.brightnessIcon)
    val autoBrightnessToggle: StyledToggleButton? =
        rootCard.findViewById(R.id.toggleButtonAutoBrightness)

    init {
        val lineSpacingTitles: Array<out String> =
            SolvirelApp.instance.resources.getStringArray(R.array.display_options_line_spacings)

        // The first item is marked selected, because a missing menu yields 0 and an out-of-range
        // position, such as -1 before any selection, falls back to fontFamilies[0].
        val items = fontFamilies.map { fontFamily ->
            val selectedFont = fontFamilies.getOrNull(fontMenu?.selectedItemPosition ?: 0) ?: fontFamilies[0]
            FontSpinnerItem(fontFamily, isSelected = selectedFont == fontFamily)
        }
        FontSpinnerAdapter2(
            context = rootCard.context,
            theme = style,
            items
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            fontMenu?.adapter = this

            fontMenu?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // count and getItem here refer to the adapter, because this runs inside its
                    // apply block; after forwarding the font, the flags are reset so only the
                    // chosen row is marked, and the list is redrawn.
                    fontFamilies.getOrNull(position)?.let { font -> displayPresenter?.apply { setFontFamily(font) } }
                    for (index in 0 until count) getItem(index)?.isSelected = position == index
                    notifyDataSetChanged()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }

        }

        alignmentControl?.onItemSelectedListener = OnItemSelectedListener { position ->
            displayPresenter?.apply { setAlignment(position) }
        }

        lineSpacingControl?.onItemSelectedListener = OnItemSelectedListener { position ->
            displayPresenter?.apply { setLineSpacing(position) }
        }

        // Only position 1 turns scrolling on, and every other position, including 0, turns it off.
        scrollDirectionControl?.onItemSelectedListener = OnItemSelectedListener { position ->
            displayPresenter?.apply { setScrolling(position == 1) }
        }

        // The controller keeps no font size of its own; each tap asks the presenter to step the
        // size up or down.
        fontSizeControl?.onValueChangedListener = object : OnValueChangedListener {
            override fun onUp() {
                displayPresenter?.apply { increaseFontSize() }
            }

            override fun onDown() {
                displayPresenter?.apply { decreaseFontSize() }
            }
        }

        // A position past the theme list falls back to DAY (themes[0]) instead of failing.
        themeControl?.onItemSelectedListener = OnItemSelectedListener { position ->
            displayPresenter?.apply { displayTheme(themes.getOrNull(position) ?: themes[0]) }
        }

        brightnessSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, newPos: Int, fromUser: Boolean) {
                // The fromUser check keeps the progress that setBrightnessProgress sets in code
                // from being echoed back to the presenter.
                if (fromUser) displayPresenter?.apply { setBrightness(newPos) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })

        autoBrightnessToggle?.setButtonText(
            rootCard.context.getString(R.string.brightness_auto))
        autoBrightnessToggle?.listeners?.add(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            displayPresenter?.apply { setAutoBrightness(isChecked) }
        })

        // Paints the card with initialTheme; this must come after the view lookups above, since it
        // reads those fields.
        refreshViews()
    }

    /**
     * Auto mode disables the manual slider and its icon, and turning it off enables them again.
     */
    fun setAutoBrightness(isAuto: Boolean) {
        autoBrightnessToggle?.isChecked = isAuto
        brightnessSeekBar?.isEnabled = !isAuto
        brightnessIcon?.isEnabled = !isAuto
    }

    fun setBrightnessProgress(progress: Int) {
        brightnessSeekBar?.progress = progress
    }

    /**
     * Keeps the spinner adapter's theme in step with style so its rows are recolored, then
     * repaints the rest of the card.
     */
    fun setTheme(theme: ReaderTheme) {
        style = theme
        themeControl?.setSelectedPosition(themes.indexOfFirst { it == theme })
        (fontMenu?.adapter as? FontSpinnerAdapter2)?.let {
            it.theme = style
            it.notifyDataSetChanged()
        }

        refreshViews()
    }

    fun refreshViews() {
        val backgroundColor = style.backgroundColor

        ViewThemeHelper.applyCardTheme(rootCard, backgroundColor)

        val colorPalette = style.primaryTextColor

        // The spinner background is replaced by a copy tinted with the theme's primary text color.
        fontMenu?.let { it.background = tintDrawable(it.background, colorPalette.toArgb()) }

        fontLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }
        alignmentLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }
        lineSpacingLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }
        scrollDirectionLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }
        fontSizeLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }
        themeLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }
        brightnessLabel?.let { ViewThemeHelper.applyTextTheme(it, colorPalette, null) }

        alignmentControl?.applyTheme(style)
        lineSpacingControl?.applyTheme(style)
        scrollDirectionControl?.applyTheme(style)

        val progressTheme = style.controlColors()
        fontSizeControl?.let {
            ViewThemeHelper.themeUpDownControl(it, progressTheme, ThemeColor(colorPalette.toArgb()))
        }

        // Each theme swatch is painted in its own background and text colors, whatever the current
        // style, and only the swatch equal to style is checked.
        themes.forEachIndexed { index: Int, theme: ReaderTheme ->
            val view = themeControl?.children?.get(index)
            val color = theme.primaryTextColor
            view?.let { ViewThemeHelper.applyRadioTheme(it, theme.backgroundColor, color, color) }
            view?.checked = theme == style
        }

        val colorStateList = progressTheme.colors

        // The track, progress and thumb of the brightness slider share one color state list taken
        // from the theme's control colors.
        brightnessSeekBar?.apply {
            this.progressBackgroundTintList = colorStateList
            this.progressTintList = colorStateList
            this.thumbTintList = colorStateList
        }
        brightnessIcon?.let { ViewThemeHelper.themeSolvirelImage(it, progressTheme) }
        autoBrightnessToggle?.applyTheme(style)
    }

}
