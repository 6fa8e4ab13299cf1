/*
 * Draws a filter chip through two composables written in Compose's lowered form. ChipItem reads a
 * ChipModel's title, optional icon resource, and selected and enabled flags. It passes them, with
 * the items, tracker and click handler, to ChipContent, which calls Chips.chip with the filter
 * colors, ChipKind.FILTER and the theme's chip appearance. Each composable opens a restart group
 * and folds the caller's changed word and its own comparisons into a dirty mask with three bits
 * per parameter. It then runs or skips its body and registers a recomposer that calls it again
 * with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Unplaced: members of AnalyticsMapper that no file reads (the filter chip row ChipItem and its
 * ChipContent), over types in no file (ChipModel, InteractionTracker, IconPainter, Chips, ChipColors,
 * ChipKind, ThemeLocals, the recomposers), moved word for word; kept out like a twin until a job
 * needs them.
 */
object AnalyticsMapperUnplaced {
        @JvmStatic
        fun ChipItem(
            modifier: Modifier,
            chip: ChipModel,
            items: List<*>,
            interactionSource: InteractionTracker?,
            onClick: Function2<Any?, Any?, Any?>,
            composer: Composer,
            changed: Int
        ) {
            // The fixed key identifies this group in the slot table; a different key would make
            // the remembered tracker be created anew.
            val composer1 = composer.startRestartGroup(-1714981477)
            // A changed argument sets the upper bit of its group (chip 32, items 256, onClick
            // 131072) and an unchanged one the lower bit (16, 128, 65536). The modifier group is
            // set to 6 and the two groups in 0x6c00 to 0b011 without any comparison, so only chip,
            // items and onClick are compared.
            val dirty = changed or 6 or (if (composer1.changed(chip)) 32 else 16) or
                (if (composer1.changedInstance(items)) 256 else 128) or 0x6c00 or
                (if (composer1.changedInstance(onClick)) 131072 else 65536)
            // The test below masks bit 0 and the low bit of each group (0x12493). It skips the
            // body only when every group bit is set and bit 0 is clear (74898); a changed chip
            // leaves bit 4 clear, so the body runs.
            val restartModifier: Modifier
            val restartSource: InteractionTracker?
            if (composer1.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                val remembered = composer1.rememberedValue()
                // On this path the interactionSource argument is ignored. The tracker comes from
                // the slot, or from createAndRemember when the slot still holds
                // Composer.Empty.
                restartSource = (if (remembered === Composer.Empty) ComposeHelpers.createAndRemember(composer1) else remembered) as InteractionTracker
                val title = chip.title
                val iconRes = chip.iconRes
                val icon: IconPainter?
                if (iconRes == null) {
                    // Each branch has its own replace group key, so the slot table stays aligned
                    // when the chip gains or loses an icon between compositions.
                    composer1.startReplaceGroup(1918201446)
                    composer1.endReplaceGroup()
                    icon = null
                } else {
                    composer1.startReplaceGroup(1918201447)
                    icon = ImageResources.painterResource(iconRes.toInt(), 0, composer1)
                    composer1.endReplaceGroup()
                }
                val selected = chip.selected
                val enabled = chip.enabled
                // Shifting by 9 moves ChipItem's items bits (7 to 9) onto ChipContent's items
                // group (16 to 18) and its onClick bits (16 to 18) onto bits 25 to 27. The
                // constant 0xd80206 marks the Modifier, tracker and null groups static and sets
                // 0x200 so the icon is compared by instance. That leaves title, selected and
                // enabled at zero for ChipContent to compare.
                val shifted = dirty shl 9
                ChipContent(
                    title, icon, selected, enabled, items, restartSource, onClick, composer1,
                    (0x70000 and shifted) or 0xd80206 or (shifted and 0xe000000)
                )
                // After the body runs, the restart block receives Modifier instead of
                // the modifier argument. Only the skip path forwards the original modifier and
                // interactionSource.
                restartModifier = Modifier
            } else {
                // Skipping keeps the content emitted by the previous composition of this group.
                composer1.skipToGroupEnd()
                restartModifier = modifier
                restartSource = interactionSource
            }
            // A null scope means there is nothing to restart, so no recomposer is registered.
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChipItemRecomposer(restartModifier, chip, items, restartSource, onClick, changed, 1))
            }
        }

        @JvmStatic
        fun ChipContent(
            title: String,
            icon: IconPainter?,
            selected: Boolean,
            enabled: Boolean,
            items: List<*>,
            interactionSource: InteractionTracker?,
            onClick: Function2<Any?, Any?, Any?>,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(943432926)
            // A group is compared only when the caller passed its bits as zero; otherwise the
            // caller's state is kept as given. The first group is compared against the Modifier
            // object itself.
            var dirty = if ((changed and 6) == 0) {
                (if (composer1.changed(Modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // With 0x200 set, which ChipItem always passes, the icon is compared by identity
                // instead of by changed().
                val iconChanged = if ((changed and 0x200) == 0) composer1.changed(icon) else composer1.changedInstance(icon)
                dirty = dirty or (if (iconChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changed(selected)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer1.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(items)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer1.changed(interactionSource)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                // The eighth group always compares null, so it records no change from an argument.
                dirty = dirty or (if (composer1.changedInstance(null)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(onClick)) 67108864 else 33554432)
            }
            // This is the same skip test as ChipItem's, widened to nine groups: every group's low
            // bit set and bit 0 clear (38347922) skips the body.
            if (composer1.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                // The masks move each dirty group into Chips.chip's parameter order. The second
                // word, bits 22 to 27 shifted down, carries the null and onClick groups.
                Chips.chip(
                    title, icon, selected, enabled, ChipColors.filterColors, items, ChipKind.FILTER,
                    (composer1.consume(ThemeLocals.localTheme) as ThemeValues).chipAppearance,
                    interactionSource, onClick, composer1,
                    (dirty and 0xe) or 0xc30000 or (dirty and 0x70) or 0x200 or (dirty and 0x380) or
                        (dirty and 0x1c00) or (0xe000 and dirty) or ((dirty shl 3) and 0x380000) or
                        ((dirty shl 9) and 0x70000000),
                    (dirty shr 21) and 0x7e,
                    0
                )
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                // The recomposer gets the caller's original changed word, not dirty, so a restart
                // compares the arguments afresh.
                scope.updateScope(ChipContentRecomposer(title, icon, selected, enabled, items, interactionSource, onClick, changed))
            }
        }
}
