/*
 * Composable function object that remembers an animation state, then a placement built from it,
 * then a measure policy built from that placement. It then emits one reusable layout node whose
 * children are three slot lambdas: content, second, and first combined with the animation state.
 * The three remembered objects are created on first composition and reused afterwards, read back
 * in the same slot order. The only constructor sets variant to 0.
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

class ComposableSlotLambda : (Composer, Int) -> Unit {
    val variant: Int
    val first: Any?
    val second: Any?
    val content: ComposableLambda

    /**
     * first and second are stored as Any? and cast back in invoke, first to ComposableLambda and
     * second to Function2.
     */
    constructor(content: ComposableLambda, second: Function2<*, *, *>, first: ComposableLambda) {
        variant = 0
        this.content = content
        this.second = second
        this.first = first
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Composer.Empty marks an empty remembered slot; each remember below compares against it by
        // identity.
        val empty = Composer.Empty
        when (variant) {
            // The body runs unless the low changed bits equal 2 and the composer allows skipping;
            // in that case skipToGroupEnd keeps the group's earlier output.
            0 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val spec = a5i.M(kmb.DefaultSpatial, composer)
                // A slot holding Composer.Empty means first composition, so gig(spec) is built and
                // stored there. Later passes cast the stored value back and do not rebuild it even
                // when spec differs.
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    stateValue = gig(spec)
                    composer.updateRememberedValue(stateValue)
                }
                val animationState = stateValue as gig
                val modifier = tkf.a
                // The third slot passes first and the remembered animationState to vb1 with 9,
                // wrapped in a composable lambda under a fixed key.
                val slots = h74.i(
                    arrayOf<Function2<*, *, *>>(
                        content, second as Function2<*, *, *>,
                        composableLambda(composer, -1333331860, true, vb1(first as ComposableLambda, animationState, 9))
                    )
                )
                var placementValue = composer.rememberedValue()
                if (placementValue === empty) {
                    placementValue = fig(animationState)
                    composer.updateRememberedValue(placementValue)
                }
                val placement = placementValue as vnb
                val slotContent = composableLambdaInstance(1271844412, true, d70(1, slots))
                var policyValue = composer.rememberedValue()
                if (policyValue === empty) {
                    policyValue = wnb(placement)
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
                // Starting the node, setting its properties, composing slotContent and calling
                // endNode must happen in this order, so that the slots become children of this
                // node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when the node is new or the stored slot value
                // differs, so an unchanged hash causes no node update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                slotContent.invoke(composer, 0)
                composer.endNode()
            } else composer.skipToGroupEnd()
            // Variants 1-4 are built by no file (ParcelUtils builds variant 0): in ComposableSlotLambdaUnbuiltCases.
            else -> ErrorReporter.unreachable()
        }
    }
}
