/*
 * Turns a list of ReaderDisplayOption items into RecyclerView rows, one layout and binder per
 * option kind. getItemViewType uses the position of an item's class among the sealed subclasses of
 * ReaderDisplayOption as its view type. onCreateViewHolder indexes the same list to choose a
 * layout, look up its required child views, wrap them in a binding and build the matching binder
 * around this adapter. onBindViewHolder then hands the item and presenter to that binder. items
 * must be set before the adapter is asked for a count, and populateRadioGroup fills a radio group
 * only once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DrawableRadioGroup
import com.solvirel.app.ui.ReenablingSeekBar
import com.solvirel.app.ui.StyledToggleButton
import com.solvirel.app.ui.UpDownControl
import com.solvirel.presentationia.document.ReaderDisplayOption
import component.SolvirelImageView
import component.TextView

internal class ReaderDisplayOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lateinit: getItemCount, getItemViewType and onBindViewHolder all read it, so using the
     * adapter before assigning it throws on first use.
     */
    lateinit var items: List<ReaderDisplayOption>
    /**
     * Passed unchanged to every bind call; null is allowed and passed through as is.
     */
    var presenter: ReaderStyle? = null
    /**
     * Not read in this file; each binder gets this adapter as its first constructor argument, so
     * it can be reached from there.
     */
    var listener: ReaderDisplayOptionListener? = null

    companion object {
        /**
         * Populates a [DrawableRadioGroup] with [RadioButtonChoice]s if the [radioGroup] is empty (has no children views).
         */
        @JvmStatic
        fun ReaderDisplayOptionsAdapter.populateRadioGroup(radioGroup: DrawableRadioGroup, choices: List<RadioButtonChoice?>) {
            if (radioGroup.children.isEmpty()) {
                choices.forEachIndexed { index, choice ->
                    // The binders keep a null entry for a value they have no icon for (so positions
                    // match their option lists); such an entry adds no button.
                    val radioButtonChoice = choice ?: return@forEachIndexed
                    radioGroup.addView(radioButtonChoice.view)

                    val giveRadioButtonAccessibilityLabel = radioButtonChoice
                        .let { radioButtonChoice.view }

                    // The label text comes from the choice's string resource, resolved through the
                    // button's own context, and the icon from its drawable resource.
                    giveRadioButtonAccessibilityLabel.contentDescription = giveRadioButtonAccessibilityLabel.context.getString(radioButtonChoice.contentDescription)
                    giveRadioButtonAccessibilityLabel.setImageResource(radioButtonChoice.iconImage)

                    // Provide margin between all items but not the first.
                    if (index > 0) {
                        (giveRadioButtonAccessibilityLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            // index counts null entries too, so with choices [null, A, B] button A
                            // sits at index 1 and gets the margin; the margin is applied only when
                            // the button's layout params support margins.
                            it.setMarginStart(
                                giveRadioButtonAccessibilityLabel.context.resources.getDimensionPixelOffset(R.dimen.display_options_button_spacing)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = items.size
    /**
     * Example: if an item's class is the third entry of sealedSubclasses, its type is 2. Only an
     * exact class match counts, so an item whose class is not a direct subclass gets INVALID_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val kClass = ReaderDisplayOption::class
        kClass.sealedSubclasses.forEachIndexed { index, kClass ->
            if (kClass == items[position]::class) {
                return index
            }
        }

        // INVALID_TYPE is -1, and indexing sealedSubclasses with -1 in onCreateViewHolder throws
        // IndexOutOfBoundsException.
        return RecyclerView.INVALID_TYPE
    }

    /**
     * The cast requires each holder to be a BinderBase; any other holder throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BinderBase).bind(items[position], presenter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every inflate call below passes attachToRoot false, since RecyclerView attaches the row
        // itself.
        val inflater = LayoutInflater.from(parent.context)
        val kClass = ReaderDisplayOption::class
        // Reverses getItemViewType: both read sealedSubclasses in the same order, so a type maps
        // back to the class it came from.
        val resolvedViewType = kClass.sealedSubclasses[viewType]
        return when (resolvedViewType) {
            ReaderDisplayOption.EpubFontOption::class -> {
                val view = inflater.inflate(R.layout.item_reader_display_options_font, parent, false)
                // missingId is moved to each child's id just before that child is looked up, so
                // the thrown message names the first child not found; e.g. with fontLabel present
                // and fontMenu absent it names fontMenu.
                var missingId = R.id.fontLabel
                val fontLabel = ViewFinder.findChildViewById(R.id.fontLabel, view) as TextView?
                if (fontLabel != null) {
                    missingId = R.id.fontMenu
                    val fontMenu = ViewFinder.findChildViewById(R.id.fontMenu, view) as Spinner?
                    if (fontMenu != null) {
                        val binding = MultiRoleHolder2(view as ConstraintLayout, fontLabel, fontMenu, 21)
                        return FontBinder(this, binding)
                    }
                }
                // Reached when either lookup returns null; the message carries the full resource
                // name of the missing id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ReaderDisplayOption.TextAlignmentOption::class -> {
                // Alignment, line spacing, scroll direction and theme rows share one shape: a
                // DrawableRadioGroup plus a label, checked in that order and wrapped in a
                // RadioGroupBinding.
                val view = inflater.inflate(R.layout.item_reader_display_options_alignment, parent, false)
                var missingId = R.id.alignmentControl
                val alignmentControl = ViewFinder.findChildViewById(R.id.alignmentControl, view) as DrawableRadioGroup?
                if (alignmentControl != null) {
                    missingId = R.id.alignmentLabel
                    val alignmentLabel = ViewFinder.findChildViewById(R.id.alignmentLabel, view) as TextView?
                    if (alignmentLabel != null) {
                        val binding = RadioGroupBinding(view as ConstraintLayout, alignmentControl, alignmentLabel, 0)
                        return TextAlignmentBinder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ReaderDisplayOption.LineSpacingOption::class -> {
                val view = inflater.inflate(R.layout.item_reader_display_options_line_spacing, parent, false)
                var missingId = R.id.lineSpacingControl
                val lineSpacingControl = ViewFinder.findChildViewById(R.id.lineSpacingControl, view) as DrawableRadioGroup?
                if (lineSpacingControl != null) {
                    missingId = R.id.lineSpacingLabel
                    val lineSpacingLabel = ViewFinder.findChildViewById(R.id.lineSpacingLabel, view) as TextView?
                    if (lineSpacingLabel != null) {
                        val binding = RadioGroupBinding(view as ConstraintLayout, lineSpacingControl, lineSpacingLabel, 1)
                        return LineSpacingSection(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ReaderDisplayOption.ScrollDirectionOption::class -> {
                val view = inflater.inflate(R.layout.item_reader_display_options_scroll_direction, parent, false)
                var missingId = R.id.scrollDirectionControl
                val scrollDirectionControl = ViewFinder.findChildViewById(R.id.scrollDirectionControl, view) as DrawableRadioGroup?
                if (scrollDirectionControl != null) {
                    missingId = R.id.scrollDirectionLabel
                    val scrollDirectionLabel = ViewFinder.findChildViewById(R.id.scrollDirectionLabel, view) as TextView?
                    if (scrollDirectionLabel != null) {
                        val binding = RadioGroupBinding(view as ConstraintLayout, scrollDirectionControl, scrollDirectionLabel, 2)
                        return ScrollDirectionOptionBinder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ReaderDisplayOption.FontSizeOption::class -> {
                // The font size row pairs an UpDownControl with its label; the binding takes the
                // control first, unlike the font row, which passes its label first.
                val view = inflater.inflate(R.layout.item_reader_display_options_font_size, parent, false)
                var missingId = R.id.fontSizeControl
                val fontSizeControl = ViewFinder.findChildViewById(R.id.fontSizeControl, view) as UpDownControl?
                if (fontSizeControl != null) {
                    missingId = R.id.fontSizeLabel
                    val fontSizeLabel = ViewFinder.findChildViewById(R.id.fontSizeLabel, view) as TextView?
                    if (fontSizeLabel != null) {
                        val binding = MultiRoleHolder2(view as ConstraintLayout, fontSizeControl, fontSizeLabel, 22)
                        return FontSizeBinder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ReaderDisplayOption.ThemeOption::class -> {
                val view = inflater.inflate(R.layout.item_reader_display_options_themes, parent, false)
                var missingId = R.id.themeControl
                val themeControl = ViewFinder.findChildViewById(R.id.themeControl, view) as DrawableRadioGroup?
                if (themeControl != null) {
                    missingId = R.id.themeLabel
                    val themeLabel = ViewFinder.findChildViewById(R.id.themeLabel, view) as TextView?
                    if (themeLabel != null) {
                        val binding = RadioGroupBinding(view as ConstraintLayout, themeControl, themeLabel, 3)
                        return ThemeBinder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            ReaderDisplayOption.BrightnessOption::class -> {
                val view = inflater.inflate(R.layout.item_reader_display_options_brightness, parent, false)
                // Four children are checked in turn: icon, label, seek bar, then auto-brightness
                // toggle; the binding is built only when all are found.
                var missingId = R.id.brightnessIcon
                val brightnessIcon = ViewFinder.findChildViewById(R.id.brightnessIcon, view) as SolvirelImageView?
                if (brightnessIcon != null) {
                    missingId = R.id.brightnessLabel
                    val brightnessLabel = ViewFinder.findChildViewById(R.id.brightnessLabel, view) as TextView?
                    if (brightnessLabel != null) {
                        missingId = R.id.seekBarBrightness
                        val seekBarBrightness = ViewFinder.findChildViewById(R.id.seekBarBrightness, view) as ReenablingSeekBar?
                        if (seekBarBrightness != null) {
                            missingId = R.id.toggleButtonAutoBrightness
                            val toggleButtonAutoBrightness = ViewFinder.findChildViewById(R.id.toggleButtonAutoBrightness, view) as StyledToggleButton?
                            if (toggleButtonAutoBrightness != null) {
                                val FMAJ7 = DataHolder(
                                    view as ConstraintLayout,
                                    brightnessIcon,
                                    brightnessLabel,
                                    seekBarBrightness,
                                    toggleButtonAutoBrightness,
                                    24
                                )
                                return BrightnessBinder(this, FMAJ7)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Any ReaderDisplayOption subclass without a branch above lands here, so a new
                // option kind needs its own case in this when before it can be shown.
                throw Exception("Unknown display options view type $resolvedViewType, please create a view holder for this type")
            }
        }
    }
}
