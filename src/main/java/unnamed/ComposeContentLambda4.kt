package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Composable body holder. invoke takes the composer and the changed-flags int. variant picks the
 * wrapper built around content: 0 to 5 wrap it in a node, and any other value applies a body text
 * style instead.
 */
class ComposeContentLambda4(
    @JvmField val variant: Int,
    @JvmField val content: (Composer, Int) -> Unit
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = EmptyModifier
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // The body runs only when composer.D returns true, given the flag's low bit and
                // whether its two low bits differ from 2. Flags 2 give (0, false) and flags 3 give
                // (1, true). Otherwise composer.v() is called.
                if (composer.D(1 and intValue, (intValue and 3) != 2)) {
                    // Variant 0 pads an empty modifier with the standard padding and then centers
                    // it.
                    val padded: Modifier = Modifiers.padding(empty, ContentPaddings.standard)
                    val alignment = Alignments.center
                    val aligned: Modifier = padded.then(AlignmentModifier(alignment))
                    // Centering comes from the AlignmentModifier, and the measure policy itself
                    // aligns to top start.
                    val policy: MeasurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
                    val keyHash = composer.H()
                    val localValues = composer.A()
                    val materialized = ModifierMaterializer.materialize(composer, aligned)
                    val factory = UiNodeOps.nodeFactory
                    // ComposerErrors.invalidApplier() runs when composer.q() yields null, before
                    // any node step.
                    if (composer.q() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.o()
                    if (composer.l()) {
                        composer.s(factory)
                    } else {
                        composer.C()
                    }
                    // Node properties are set after the node step, in this order: measure policy,
                    // local values, key hash, then modifier. content runs last with 0 flags and is
                    // followed by composer.P().
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localValues, UiNodeOps.setLocalValues)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    // The key hash is written when composer.l() is true or composer.f() differs
                    // from the hash read earlier.
                    if (composer.l() || composer.f() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content(composer, 0)
                    composer.P()
                } else {
                    composer.v()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.D(intValue and 1, (intValue and 3) != 2)) {
                    // Variant 1 differs from 0 only in starting from WeightElement(1.0f, false)
                    // and using the weighted padding.
                    val padded: Modifier = Modifiers.padding(WeightElement(1.0f, false), ContentPaddings.weighted)
                    val alignment = Alignments.center
                    val aligned: Modifier = padded.then(AlignmentModifier(alignment))
                    val policy: MeasurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
                    val keyHash = composer.H()
                    val localValues = composer.A()
                    val materialized = ModifierMaterializer.materialize(composer, aligned)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.q() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.o()
                    if (composer.l()) {
                        composer.s(factory)
                    } else {
                        composer.C()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localValues, UiNodeOps.setLocalValues)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (composer.l() || composer.f() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content(composer, 0)
                    composer.P()
                } else {
                    composer.v()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.D(1 and intValue, (intValue and 3) != 2)) {
                    // Variants 2 to 5 are identical, with no padding or alignment, just the empty
                    // modifier around content.
                    val policy: MeasurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
                    val keyHash = composer.H()
                    val localValues = composer.A()
                    val materialized = ModifierMaterializer.materialize(composer, empty)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.q() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.o()
                    if (composer.l()) {
                        composer.s(factory)
                    } else {
                        composer.C()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localValues, UiNodeOps.setLocalValues)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (composer.l() || composer.f() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content(composer, 0)
                    composer.P()
                } else {
                    composer.v()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.D(1 and intValue, (intValue and 3) != 2)) {
                    val policy: MeasurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
                    val keyHash = composer.H()
                    val localValues = composer.A()
                    val materialized = ModifierMaterializer.materialize(composer, empty)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.q() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.o()
                    if (composer.l()) {
                        composer.s(factory)
                    } else {
                        composer.C()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localValues, UiNodeOps.setLocalValues)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (composer.l() || composer.f() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content(composer, 0)
                    composer.P()
                } else {
                    composer.v()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.D(1 and intValue, (intValue and 3) != 2)) {
                    val policy: MeasurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
                    val keyHash = composer.H()
                    val localValues = composer.A()
                    val materialized = ModifierMaterializer.materialize(composer, empty)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.q() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.o()
                    if (composer.l()) {
                        composer.s(factory)
                    } else {
                        composer.C()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localValues, UiNodeOps.setLocalValues)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (composer.l() || composer.f() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content(composer, 0)
                    composer.P()
                } else {
                    composer.v()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.D(1 and intValue, (intValue and 3) != 2)) {
                    val policy: MeasurePolicy = BoxMeasurePolicies.measurePolicyFor(Alignments.topStart, false)
                    val keyHash = composer.H()
                    val localValues = composer.A()
                    val materialized = ModifierMaterializer.materialize(composer, empty)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.q() == null) {
                        ComposerErrors.invalidApplier()
                    }
                    composer.o()
                    if (composer.l()) {
                        composer.s(factory)
                    } else {
                        composer.C()
                    }
                    NodeUpdater.set(composer, policy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localValues, UiNodeOps.setLocalValues)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    if (composer.l() || composer.f() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content(composer, 0)
                    composer.P()
                } else {
                    composer.v()
                }
                return Unit
            }
        }
        // Reached only by variants outside 0 to 5.
        val composer = p1 as Composer
        val intValue = (p2 as Number).toInt()
        if (composer.D(intValue and 1, (intValue and 3) != 2)) {
            // Copies the theme's body text style resolved through the composer and provides it to
            // content.
            TextStyleProvider.provide(
                TextStyles.copy(
                    ThemeTextStyles.resolve(TypographyKeys.body, composer),
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    16744447
                ),
                content,
                composer,
                0
            )
        } else {
            composer.v()
        }
        return Unit
    }
}
