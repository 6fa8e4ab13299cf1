/*
 * Emits one of several Compose layout nodes from a single (Composer, Int) lambda; variant chooses
 * the branch in invoke, and the constructor fixes variant and the types first and second hold.
 * Each branch first asks the composer, given the changed bits, whether it must run, and otherwise
 * skips its group. Variants 1, 3 and the else branch open a reusable UI node, set its measure
 * policy, composition locals, key hash and modifier, emit children and close it; variant 2 hands
 * everything to bae.b. Variant 3 also keeps a coroutine scope, a layout state and a measure policy
 * in composition slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import androidx.compose.runtime.internal.composableLambdaInstance

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Unbuilt cases, kept out of every build like a twin: variants 1-4 of
 * unnamed/ComposableSlotLambda.invoke() with their constructors, moved here word for word; no file
 * builds them (ParcelUtils builds variant 0 with the (content, second, first) constructor).
 *
 * One lambda class serves five layouts. The variant picks the branch in invoke, which casts first
 * and second back to the types its constructor took.
 */
class ComposableSlotLambdaUnbuiltCases : (Composer, Int) -> Unit {
    /**
     * Fixed at construction; the branch in invoke and its casts of first and second rely on it
     * matching the constructor used.
     */
    val variant: Int
    val first: Any?
    val second: Any?
    val content: ComposableLambda

    /**
     * The caller chooses variant here, and first is typed as a ComposableLambda, which is what the
     * branches for variants 2 and 3 cast it back to.
     */
    constructor(content: ComposableLambda, first: ComposableLambda, second: Any?, variant: Int) {
        this.variant = variant
        this.content = content
        this.first = first
        this.second = second
    }

    /**
     * Sets variant 4, which invoke handles in its else branch, casting first to w2h and second to
     * gyg.
     */
    constructor(first: w2h, content: ComposableLambda, second: gyg) {
        variant = 4
        this.first = first
        this.content = content
        this.second = second
    }

    /**
     * Sets variant 1, whose branch casts first to Modifier and second to hpe.
     */
    constructor(first: Modifier, second: hpe, content: ComposableLambda) {
        variant = 1
        this.first = first
        this.second = second
        this.content = content
    }

    override fun invoke(composer: Composer, changed: Int) {
        val empty = Composer.Empty
        when (variant) {
            // Low bits of changed equal to 2 tell the composer nothing this lambda reads has
            // changed, so it may skip. When it declines to run, skipToGroupEnd keeps the slot
            // table aligned.
            1 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The modifier is built from first, then combined with second by gz1.L.
                val modifier = gz1.L(sci.G0(kzg.b0(first as Modifier, 0.0f, 8.0f, 1), cb9.Max), second as hpe, true)
                val columnPolicy = h84.a(w90.c, m79.S, composer, 0)
                // emit the layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // Without an applier no node can be created, so invalidApplier fails here before
                // any node group is opened.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // startReusableNode must come before createNode or useNode, and endNode must close
                // the node after its children, or the node group is unbalanced.
                composer.startReusableNode()
                if (composer.inserting) {
                    // A node is created only while inserting; later compositions reuse the
                    // existing one, so the updaters below compare against its current values.
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is kept as a remembered value and applied to the node only when
                // inserting or when it differs, so an unchanged recomposition does no node work
                // here.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // Children are emitted after the modifier is set and before endNode, so they
                // attach under this node.
                content.invoke(k84.a, composer, 6)
                composer.endNode()
            } else composer.skipToGroupEnd()
            2 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Variant 2 emits no node itself; bae.b receives content, first and second and
                // does the work.
                bae.b(content, first as ComposableLambda, second as bgc, composer, 0)
            } else composer.skipToGroupEnd()
            3 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The three remembered values are read in this fixed order on each composition.
                // Slots match by position, so reordering them or making one conditional would hand
                // a slot to the wrong value.
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    // Created only while the slot still holds Composer.Empty, so the same scope
                    // survives recompositions.
                    scopeValue = AppContainer.p(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as vt4
                val spec = second as mvf
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    // The j1f is built once from the remembered scope and spec; later compositions
                    // keep it even if second changes.
                    stateValue = j1f(scope, spec)
                    composer.updateRememberedValue(stateValue)
                }
                val layoutState = stateValue as j1f
                val intrinsicSize = cb9.Min // not used below
                val modifier = sci.h0()
                // content and first become the slots of one composable lambda instance, which is
                // emitted as this node's children.
                val slots = h74.i(arrayOf<Function2<*, *, *>>(content, first as ComposableLambda))
                val slotContent = composableLambdaInstance(1271844412, true, d70(1, slots))
                var policyValue = composer.rememberedValue()
                if (policyValue === empty) {
                    // The measure policy is made around layoutState once and reused, so measuring
                    // uses the same state object across recompositions.
                    policyValue = wnb(layoutState)
                    composer.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as MeasurePolicy
                // emit the layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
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
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                slotContent.invoke(composer, 0)
                composer.endNode()
            } else composer.skipToGroupEnd()
            else -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Reached by variant 4: first is cast to w2h and wrapped by gn0 into the block
                // that vei.L adds to an empty Modifier.
                val anchor = first as w2h
                val anchorBlock = gn0(6, anchor)
                val modifier = vei.L(Modifier, anchorBlock)
                val slotScope = second as gyg
                val measurePolicy = ml1.d(m79.w, false)
                // emit the layout node
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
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
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // content is invoked with the gyg held in second as its first argument.
                content.invoke(slotScope, composer, 6)
                composer.endNode()
            } else composer.skipToGroupEnd()
        }
    }
}
