/*
 * Callback whose behaviour is chosen by op, acting on a TextFieldOwner's text and layout state. Op
 * 0 adds a copy of the current layout, restyled with the owner's style but an unspecified color,
 * to a caller's list. Op 1 installs or updates a text substitution that has its own
 * ParagraphLayoutCache. Any other op sets whether an existing substitution is showing. Ops 1 and 2
 * end by invalidating semantics, measurement and draw. Each op returns a Boolean that reports
 * whether it acted.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class TextFieldUpdateAction(
    private val textFieldModifier: TextFieldOwner,
    private val op: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (op) {
            0 -> {
                // Adds the current layout, restyled with the owner's text style, to the given list.
                @Suppress("UNCHECKED_CAST")
                val layoutResults =
                    p1 as MutableList<TextLayout>
                // restyled stays null when no layout has been computed yet; the list is then left
                // untouched and false is returned.
                var restyled: TextLayout? = null
                val layout = textFieldModifier.layoutCache().layoutResult
                if (layout != null) {
                    val input = layout.input
                    // Only the style changes: the text, constraints and other inputs are copied
                    // from the cached input, and the existing paragraphs and size are reused
                    // without measuring again.
                    val params = TextLayoutParams(
                        input.text,
                        textFieldModifier.textStyle.copy(color = ColorValues.unspecified),
                        input.placeholders,
                        input.maxLines,
                        input.softWrap,
                        input.overflow,
                        input.density,
                        input.layoutDirection,
                        input.fontFamilyResolver,
                        input.constraints
                    )
                    restyled = TextLayout(params, layout.paragraphs, layout.size)
                    layoutResults.add(restyled)
                }
                return restyled != null
            }
            1 -> {
                val newText = p1 as AnnotatedString
                val text = textFieldModifier.textSubstitution
                // The first call creates the substitution from the current text and newText, with
                // a fresh layout cache that shares the main cache's density source.
                if (text == null) {
                    val textSubstitution = TextSubstitution(textFieldModifier.text, newText)
                    val layoutCache = ParagraphLayoutCache(
                        newText,
                        textFieldModifier.textStyle,
                        textFieldModifier.density,
                        textFieldModifier.layoutDirection,
                        textFieldModifier.softWrap,
                        textFieldModifier.overflow,
                        textFieldModifier.maxLines,
                        CollectionUtils3.empty
                    )
                    layoutCache.setDensitySource(textFieldModifier.layoutCache().densitySource)
                    textSubstitution.layoutCache = layoutCache
                    textFieldModifier.textSubstitution = textSubstitution
                } else if (newText != text.substitutionText) {
                    text.substitutionText = newText
                    val layoutCache = text.layoutCache
                    if (layoutCache != null) {
                        val textStyle = textFieldModifier.textStyle
                        val density = textFieldModifier.density
                        val layoutDirection = textFieldModifier.layoutDirection
                        val softWrap = textFieldModifier.softWrap
                        val overflow = textFieldModifier.overflow
                        val maxLines = textFieldModifier.maxLines
                        // The font family resolver is set to CollectionUtils3.empty, the same
                        // value passed when the cache is first created.
                        val fontFamilyResolver = CollectionUtils3.empty
                        layoutCache.text = newText
                        val resolveDefaults = textStyle.hasSameLayout(layoutCache.textStyle)
                        layoutCache.textStyle = textStyle
                        // A style change that affects layout drops the cached layout.
                        if (!resolveDefaults) {
                            layoutCache.flags = layoutCache.flags shl 2
                            layoutCache.paragraph = null
                            layoutCache.layoutResult = null
                            layoutCache.lastWidth = -1
                            layoutCache.lastHeight = -1
                        }
                        layoutCache.density = density
                        layoutCache.layoutDirection = layoutDirection
                        layoutCache.softWrap = softWrap
                        layoutCache.overflow = overflow
                        layoutCache.maxLines = maxLines
                        layoutCache.fontFamilyResolver = fontFamilyResolver
                        // Whatever the style check found, the cache is reset here: flags shift
                        // left by 2 and are ORed with 2 (flags 1 becomes 4, then 6), the paragraph
                        // and layout are cleared, and the last size is set to -1, so the next
                        // layout is computed from scratch.
                        layoutCache.flags = layoutCache.flags shl 2 or 2L
                        layoutCache.paragraph = null
                        layoutCache.layoutResult = null
                        layoutCache.lastWidth = -1
                        layoutCache.lastHeight = -1
                    }
                }
                // These calls run on every path through op 1, even when the text was unchanged, so
                // op 1 always returns true.
                ViewBinder.invalidateSemantics(textFieldModifier)
                ImageTransitionFactory.invalidateMeasurement(textFieldModifier)
                ErrorReporter2.invalidateDraw(textFieldModifier)
                return true
            }
            else -> {
                val hasFocus = p1 as Boolean
                val textSubstitution = textFieldModifier.textSubstitution
                // Without a substitution nothing is invalidated and false is returned.
                return if (textSubstitution == null) {
                    false
                } else {
                    // The callback receives the substitution before isShowing is updated to
                    // hasFocus.
                    textFieldModifier.onShowSubstitution?.invoke(textSubstitution)
                    textFieldModifier.textSubstitution?.isShowing = hasFocus
                    ViewBinder.invalidateSemantics(textFieldModifier)
                    ImageTransitionFactory.invalidateMeasurement(textFieldModifier)
                    ErrorReporter2.invalidateDraw(textFieldModifier)
                    true
                }
            }
        }
    }
}
