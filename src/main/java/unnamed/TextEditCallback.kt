/*
 * Handles text node callbacks that either rebuild a layout snapshot or swap in replacement text.
 * Kind 0 assembles a layout result from the owner's current layout state and reports whether one
 * could be built. Kind 1 creates or updates the holder of the substitute text together with its
 * own layout state, and the remaining kinds set whether that text is shown. Both state-changing
 * paths then call invalidateSemantics, invalidateMeasurement and invalidateDraw on the owner.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

// Semantics callbacks of a text node, picked by kind: 0 appends the current layout result to the
// given list, 1 applies a substitution text, any other kind switches showing the substitution.
class TextEditCallback(
    val owner: TextEditor,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
        0 -> {
            // The input must be a mutable list; any other type fails the cast with a
            // ClassCastException.
            val tracksList = input as MutableList<Any?>
            val layoutState = owner.layoutState()
            // The color is set to Unspecified, so the snapshot style carries no color.
            val style = owner.style.copy(color = ColorSpec.Unspecified)
            val layoutDirection = layoutState.layoutDirection
            var result: ItemEventState? = null
            // A result is built only when layout direction, density, paragraph and intrinsics are
            // all non-null. If any of them is missing, the list is left untouched and false is
            // returned.
            val layoutResult: ItemEventState? = if (layoutDirection != null) {
                val density = layoutState.density
                if (density != null) {
                    val longText = AnnotatedString(layoutState.text)
                    if (layoutState.paragraph != null && layoutState.intrinsics != null) {
                        // Only the constraint bits outside of this mask are kept
                        val constraints = layoutState.constraints and 0x1fffffffcL.inv()
                        // The same text, style and masked constraints feed both the layout input
                        // and the paragraph block, so both describe one layout, and the layout
                        // size is attached.
                        ItemEventState(
                            LayoutInput(
                                longText,
                                style,
                                emptyList(),
                                layoutState.maxLines,
                                layoutState.softWrap,
                                layoutState.overflow,
                                density,
                                layoutDirection,
                                layoutState.fontFamilyResolver,
                                constraints
                            ),
                            ParagraphBlock(
                                DataHolder(
                                    longText,
                                    style,
                                    emptyList(),
                                    density,
                                    layoutState.fontFamilyResolver
                                ),
                                constraints,
                                layoutState.maxLines,
                                layoutState.overflow
                            ),
                            layoutState.layoutSize
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            layoutResult?.let {
                tracksList.add(it)
                result = it
            }
            // Returns true only when a snapshot was appended to the list.
            result != null
        }
        1 -> {
            // Only the plain text of the annotated string is kept; its spans are dropped.
            val newText: String = (input as AnnotatedString).text
            owner.valueHolder.let {
                // On first use, the holder is created from the owner's text and the new text, with
                // a layout state built from the owner's current style settings and density.
                if (it == null) {
                    owner.valueHolder =
                        TextFieldValueHolder(
                            owner.text,
                            newText
                        ).also { holder ->
                            holder.layoutState =
                                TextLayoutState(
                                    newText,
                                    owner.style,
                                    owner.fontFamilyResolver,
                                    owner.overflow,
                                    owner.softWrap,
                                    owner.maxLines,
                                    owner.minLines
                                ).apply { updateDensity(owner.layoutState().density) }
                        }
                } else {
                    // An unchanged substitution skips the layout update, but the invalidations
                    // below still run.
                    if (newText != it.substitution) {
                        it.substitution = newText
                        it.layoutState?.update(
                            newText,
                            owner.style,
                            owner.fontFamilyResolver,
                            owner.overflow,
                            owner.softWrap,
                            owner.maxLines,
                            owner.minLines
                        )
                    }
                }
                // These invalidations run on both the create path and the update path, and this
                // branch always returns true.
                CoroutineLauncher2.invalidateSemantics(owner)
                AnalyticsMapper.invalidateMeasurement(owner)
                ComposeDirtier.invalidateDraw(owner)
                true
            }
        }
        else -> {
            val showSubstitution = input as Boolean
            val holder = owner.valueHolder
            // Without a holder there is no substitution to show, so nothing is invalidated and
            // false is returned.
            if (holder == null) {
                false
            } else {
                holder.isShowing = showSubstitution
                CoroutineLauncher2.invalidateSemantics(owner)
                AnalyticsMapper.invalidateMeasurement(
                    owner
                )
                ComposeDirtier.invalidateDraw(
                    owner
                )
                true
            }
        }
    }
    }
}
