// UNBUILT CASES, kept out of every build like a twin: chapterItem and chapterItemContent,
// the audiobook chapter-row composables of the union class unnamed/UiHelpers2.kt, moved word for word. No file calls
// either, and what they draw with (Logger6.chapterListItem, the design system's list item, with ChapterItemModel,
// ChapterItemStyle, IconVariant/ChapterIconVariant, PainterHandle/PainterLoader and the two recompose lambdas) is in
// no file. They come back when the chapter list that shows them is worked on and its caller found.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Holds two chapter-row composables: chapterItem turns the row's icon resources into painters and
 * keeps one remembered interaction source, then hands everything to chapterItemContent, which
 * fixes the icon variant and forwards to Logger6.chapterListItem. Both start a restart group,
 * compute dirty bits, run or skip the body, and register a recompose lambda at the end.
 */
object UiHelpers2UnbuiltCases {
        /**
         * Chapter row. The MutableInteractionSource used when the body runs comes from the composer slot
         * or InteractionSources.create, never from the interactionSource argument.
         */
        @JvmStatic
        public fun chapterItem(modifier: Modifier, interactionSource: MutableInteractionSource, item: ChapterItemModel,
                onClick: () -> Unit, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-1356787712)
            // Change bits sit in 3-bit slots from bit 1: modifier gives 4 when changed and 2 when
            // not, item 256 or 128, and onClick 2048 or 1024, compared by identity. The
            // interactionSource slot is fixed at 0x30 without a comparison.
            val dirty = changed or (if (currentComposer.changed(modifier)) 4 else 2) or 0x30 or
                (if (currentComposer.changed(item)) 256 else 128) or (if (currentComposer.changedInstance(onClick)) 2048 else 1024)
            val source: MutableInteractionSource
            // 0x493 keeps bit 0 and the low state bit of each of the four slots, and the body may
            // be skipped only when these equal 1170. Example: nothing changed and changed = 0
            // gives dirty 0x4B2, which masks to 0x492 = 1170, so the composer may skip.
            if (currentComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val remembered = currentComposer.rememberedValue()
                // Composer.Empty marks the first composition, and storing the new source lets
                // later recompositions reuse the same instance.
                source = (if (remembered === Composer.Empty) MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                val title = item.title
                val leadingRes = item.leadingIcon
                var trailingPainter: PainterHandle? = null
                val leadingPainter: PainterHandle?
                if (leadingRes == null) {
                    // The null and non-null cases use different group keys because only the
                    // non-null branch composes through PainterLoader.load, and this keeps the slot
                    // table aligned between them.
                    currentComposer.startReplaceGroup(-125137503)
                    currentComposer.endReplaceGroup()
                    leadingPainter = null
                } else {
                    currentComposer.startReplaceGroup(-125137502)
                    leadingPainter = PainterLoader.load(leadingRes.toInt(), 0, currentComposer)
                    currentComposer.endReplaceGroup()
                }
                val trailingRes = item.trailingIcon
                // The trailing icon follows the same pattern, with one endReplaceGroup after both
                // branches closing whichever group was started.
                if (trailingRes == null) {
                    currentComposer.startReplaceGroup(-125060127)
                } else {
                    currentComposer.startReplaceGroup(-125060126)
                    trailingPainter = PainterLoader.load(trailingRes.toInt(), 0, currentComposer)
                }
                currentComposer.endReplaceGroup()
                // The modifier slot passes through unchanged, and 0xc00000 marks interactionSource
                // static. 0x200 and 0x1000 make the content compare the icons by identity.
                // onClick's slot moves from bits 10-12 to bits 25-27, so an unchanged 1024 becomes
                // 33554432. The slots for title, enabled, selected and style stay zero, so the
                // content compares them itself.
                chapterItemContent(modifier, title, leadingPainter, trailingPainter, item.enabled, item.selected, item.style,
                    source, onClick, currentComposer, (dirty and 0xe) or 0xc01200 or (dirty shl 15 and 0xe000000))
            } else {
                currentComposer.skipToGroupEnd()
                // When the body is skipped, the argument stands in, and it is the value the
                // recompose lambda below captures.
                source = interactionSource
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChapterItemRecompose(modifier, source, item, onClick, changed, 2))
            }
        }

        @JvmStatic
        public fun chapterItemContent(modifier: Modifier, title: String, leadingIcon: PainterHandle?, trailingIcon: PainterHandle?,
                enabled: Boolean, selected: Boolean, style: ChapterItemStyle, interactionSource: MutableInteractionSource,
                onClick: () -> Unit, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(1020054956)
            // An argument is compared only when its slot in changed is zero; any bits the caller
            // already set are kept.
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 picks changedInstance, which compares by identity, over changed, which
                // uses equality. Bit 0x1000 does the same for the trailing icon.
                dirty = dirty or (if (if ((changed and 0x200) == 0) currentComposer.changed(leadingIcon) else currentComposer.changedInstance(leadingIcon)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) currentComposer.changed(trailingIcon) else currentComposer.changedInstance(trailingIcon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(selected)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(style)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(interactionSource)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(onClick)) 67108864 else 33554432)
            }
            // 0x2492493 keeps bit 0 and the low state bit of all nine slots. 38347922 is
            // 0x2492492: every slot unchanged or static, with no forcing bit.
            if (currentComposer.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                val variant: IconVariant = ChapterIconVariant.FILLED_CHAPTER
                // chapterListItem has a null parameter between trailingIcon and enabled, so
                // enabled, selected and style move up one slot. interactionSource and onClick go
                // to the second word through shr 18, so bits 22-27 become bits 4-9. 0x30000000
                // marks variant static, and 1296 sets bits 4, 8 and 10, the positions of the three
                // null arguments.
                val shifted = dirty shl 3
                Logger6.chapterListItem(modifier, title, leadingIcon, trailingIcon, null, enabled, selected, style, null, variant,
                    null, interactionSource, onClick, currentComposer,
                    (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or 0x200 or (dirty and 0x380) or 0x1000 or
                        (dirty and 0x1c00) or (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                    dirty shr 18 and 0x3f0, 1296)
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChapterContentRecompose(modifier, title, leadingIcon, trailingIcon, enabled, selected, style,
                    interactionSource, onClick, changed, 0))
            }
        }
}
