/*
 * Emits one composable body chosen by variant: variants 0 to 5 open a layout node under the
 * composer, give it a box measure policy, the current composition locals, the composite key hash
 * and a materialized modifier, compose content inside it and close it, while any other variant
 * wraps content in a copied body text style. invoke receives the composer and the changed flags,
 * and every branch first asks composer.shouldExecute whether to run or skip the whole group.
 * Inside a node branch the order is fixed: applier check, startReusableNode, create or reuse the
 * node, set its properties, run content, endNode. Variants 2 to 5 use the bare modifier, variant 0
 * adds padding and centering, and variant 1 starts from a weight element. The only state kept
 * between passes is the composer's remembered slot values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.Updater

import androidx.compose.runtime.invalidApplier

import androidx.compose.foundation.layout.LayoutWeightElement

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Unbuilt cases, kept out of the build like a twin: the cases of ComposeContentLambda4.invoke
 * (unnamed/ComposeContentLambda4.kt) that no file builds, moved word for word: variants 0 and 1.
 * Variants 2-5 (CommonUtils) stay.
 * Built by no file.
 */
/**
 * Composable body holder. invoke takes the composer and the changed-flags int. variant picks the
 * wrapper built around content: 0 to 5 wrap it in a node, and any other value applies a body text
 * style instead.
 */
class ComposeContentLambda4UnbuiltCases(
    @JvmField val variant: Int,
    @JvmField val content: (Composer, Int) -> Unit
) : (Any?, Any?) -> Any? {
    /**
     * p1 must be a Composer and p2 a non-null Number; anything else fails at the cast with a
     * ClassCastException or NullPointerException before any group work starts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Modifier companion is the empty modifier chain; variants 2 to 5 materialize it as
        // is, variant 0 builds its padding on it, and variant 1 starts from a weight element
        // instead.
        val empty = Modifier
        when (variant) {
            2 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // For flags 0 the call gets (true, 0) and for flags 1 it gets (true, 1); flags
                // whose two low bits equal 2 are the only case where the first argument is false.
                if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                    // Variants 2 to 5 are identical, with no padding or alignment, just the empty
                    // modifier around content.
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // compositeKeyHashCode is folded to an Int by hashCode(), and that Int is what
                    // the remembered slot holds and is compared against further down.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localValues = composer.currentCompositionLocalMap
                    // materialize resolves any composed elements of the modifier against this
                    // composer, and it is read here, before the node group opens.
                    val materialized = composer.materialize(empty)
                    val factory = ComposeUiNode.Constructor
                    // invalidApplier() throws, so a missing applier stops the branch before
                    // startReusableNode and no node group is opened.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode must be matched by the endNode at the end of this branch;
                    // a return between them would leave the node group open.
                    composer.startReusableNode()
                    // inserting is true when this position has no node yet, as on first
                    // composition, so createNode runs the factory; on later passes useNode takes
                    // up the existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies the setter only while inserting or when the value
                    // differs from the one remembered in the slot, so an unchanged policy costs
                    // only a comparison.
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localValues, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The same insert-or-changed test Updater.set makes, written out for the key
                    // hash: the hash is remembered first, then apply queues SetCompositeKeyHash on
                    // the node.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    // Each set reads one remembered slot, so these writes must keep this order on
                    // every pass for each value to meet its own slot.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // content gets 0 as its changed flags, so it receives no hint that its own
                    // inputs are unchanged and makes its own skip decision.
                    content(composer, 0)
                    // Everything content emitted is attached under this node; endNode closes the
                    // group opened by startReusableNode.
                    composer.endNode()
                } else {
                    // On the skip path no slot is read or written, so the node, its properties and
                    // the content keep what the last executing pass left.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 3 builds the same node, policy and bare modifier as variant 2.
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localValues = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(empty)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localValues, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 4 repeats variant 2 step for step.
            4 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localValues = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(empty)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localValues, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Variant 5 likewise; the four bare-modifier variants differ only in their variant
            // number.
            5 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localValues = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(empty)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localValues, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            0 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // The body runs only when composer.D returns true, given the flag's low bit and
                // whether its two low bits differ from 2. Flags 2 give (0, false) and flags 3 give
                // (1, true). Otherwise composer.skipToGroupEnd() is called.
                if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
                    // Variant 0 pads an empty modifier with the standard padding and then centers
                    // it.
                    val padded: Modifier = Modifiers.padding(empty, ContentPaddings.standard)
                    // Alignment.Center is given to the AlignmentModifier appended after the
                    // padding, so it sits later in the chain than the padding.
                    val alignment = Alignment.Center
                    val aligned: Modifier = padded.then(AlignmentModifier(alignment))
                    // Centering comes from the AlignmentModifier, and the measure policy itself
                    // aligns to top start.
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localValues = composer.currentCompositionLocalMap
                    // Here the padded, centered chain is materialized, not the bare one.
                    val materialized = composer.materialize(aligned)
                    val factory = ComposeUiNode.Constructor
                    // invalidApplier() runs when composer.applier yields null, before
                    // any node step.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are set after the node step, in this order: measure policy,
                    // local values, key hash, then modifier. content runs last with 0 flags and is
                    // followed by composer.endNode().
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localValues, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when composer.inserting is true or composer.rememberedValue() differs
                    // from the hash read earlier.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // As in the other node variants, content is composed while the node is open,
                    // so it lands under this node.
                    content(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // The low bit is taken as intValue and 1 here rather than 1 and intValue; both
                // give the same value.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Variant 1 differs from 0 only in starting from LayoutWeightElement(1.0f, false)
                    // and using the weighted padding.
                    val padded: Modifier = Modifiers.padding(LayoutWeightElement(1.0f, false), ContentPaddings.weighted)
                    val alignment = Alignment.Center
                    val aligned: Modifier = padded.then(AlignmentModifier(alignment))
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localValues = composer.currentCompositionLocalMap
                    // The weighted, padded and centered chain is what the node receives as its
                    // modifier.
                    val materialized = composer.materialize(aligned)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localValues, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    content(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
            // Reached only by variants outside 0 to 5.
            val composer = p1 as Composer
            // This branch builds no node; it needs only the composer and the flags.
            val intValue = (p2 as Number).toInt()
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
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
                // Skipping here leaves the previously provided style and the content as they were.
                composer.skipToGroupEnd()
            }
            }
        }
        // Branches 0 to 5 return Unit themselves; only the else branch falls through to here.
        return Unit
    }
}
