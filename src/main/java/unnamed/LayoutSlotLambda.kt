/*
 * Composable body, run as a two-argument function that takes a Composer and a changed-flags int
 * and emits two nested layout nodes. The outer node uses the measure policy from ml1.d and first
 * invokes defaultUnchecked inside itself. The inner node's children are background and a
 * foreground slot that wraps the remembered SlotAnimation, and a SlotMeasurePolicy built from
 * spacing, padding, columns, that animation and an ElementAnimator measures them. The
 * ElementAnimator is built from params and a remembered scope. Remembered values are read back
 * slot by slot in call order, so the sequence of remember and changed calls must stay the same on
 * every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Holds everything the body needs so the same instance can be invoked again on recomposition; only
 * params, spacing, padding and columns are compared for changes, while the three lambdas are used
 * as they are.
 */
class LayoutSlotLambda(
    @JvmField val params: ElementSource,
    @JvmField val defaultUnchecked: Function2<Any?, Any?, Any?>,
    @JvmField val background: ComposableLambda,
    @JvmField val spacing: Float,
    @JvmField val padding: Float,
    @JvmField val columns: Int,
    @JvmField val foreground: ComposableLambda,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val intValue = (changedArg as Number).toInt()
        // The body runs unless the low two bits of changedArg equal 2, the value meaning
        // unchanged, and the composer chooses to skip; bit 0 is forwarded as the flags argument,
        // and a skipped pass keeps the previous output through skipToGroupEnd.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            // The scope is built only on first composition and reused afterwards, so the
            // animator's scope check below stays false unless the composition is discarded.
            var scopeValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (scopeValue === empty) {
                scopeValue = z25.p(kotlin.coroutines.g.d, composer)
                composer.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as vt4
            val spatialToken = kmb.DefaultSpatial
            val spatialSpec = a5i.M(spatialToken, composer)
            val slotSpec = a5i.M(spatialToken, composer)
            val source = params
            // The non-short-circuiting or makes both changed calls run every time; each one
            // consumes a slot, so skipping one would shift every later remembered read.
            val sourceChanged = composer.changed(source) or composer.changed(scope)
            var animatorValue = composer.rememberedValue()
            if (sourceChanged || animatorValue === empty) {
                animatorValue = ElementAnimator(source, scope, spatialSpec)
                composer.updateRememberedValue(animatorValue)
            }
            val animator = animatorValue as ElementAnimator
            var slotValue = composer.rememberedValue()
            // SlotAnimation is created once and kept for the composition's lifetime, whatever
            // params does.
            if (slotValue === empty) {
                slotValue = SlotAnimation(slotSpec)
                composer.updateRememberedValue(slotValue)
            }
            val slotAnimation = slotValue as SlotAnimation
            val boxPolicy: MeasurePolicy = ml1.d(m79.M, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val boxModifier: Modifier = composer.materialize(Modifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Emitting a node needs an applier; without one a5i.x is called and a
            // NullPointerException is thrown.
            if (composer.applier == null) {
                a5i.x()
                throw NullPointerException()
            }
            // A new ComposeUiNode is created only while inserting; on recomposition the existing
            // node is reused and the setters below update it in place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash keeps its own slot and is pushed to the node only when inserting or
            // when it differs from the stored value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
            // Invoked inside the outer node, so whatever it emits comes before the inner layout
            // node.
            defaultUnchecked.invoke(composer, 0)
            val foregroundSlot = b(509386037, IndexedSlotLambda(foreground, slotAnimation, 8), composer)
            // Array order puts background ahead of the foreground slot.
            val contents = h74.i(arrayOf<Function2<*, *, *>>(background, foregroundSlot))
            val layoutModifier = k70.h(r2f.b(ElementModifiers.bindSource(tkf.m(tkf.a, m79.I), source, false), false, SemanticsLambda(25)))
            val spacingValue = spacing
            val spacingChanged = composer.changed(spacingValue)
            val paddingValue = padding
            val sizesChanged = spacingChanged or composer.changed(paddingValue)
            val columnCount = columns
            // The policy is rebuilt when spacing, padding or columns change or when the animator
            // is a different instance. For example, spacing moving from 8f to 12f gives a new
            // SlotMeasurePolicy, which then also makes the wnb wrapper below be rebuilt.
            val policyChanged = sizesChanged or composer.changed(columnCount) or composer.changedInstance(animator)
            var policyValue = composer.rememberedValue()
            if (policyChanged || policyValue === empty) {
                policyValue = SlotMeasurePolicy(spacingValue, paddingValue, slotAnimation, columnCount, animator)
                composer.updateRememberedValue(policyValue)
            }
            val slotPolicy = policyValue as vnb
            val content = composableLambdaInstance(1271844412, true, ContentListLambda(1, contents))
            val slotPolicyChanged = composer.changed(slotPolicy)
            var measureValue = composer.rememberedValue()
            // The wnb wrapper is recreated only when slotPolicy itself changes, so unchanged sizes
            // keep the same MeasurePolicy instance on the inner node.
            if (slotPolicyChanged || measureValue === empty) {
                measureValue = wnb(slotPolicy)
                composer.updateRememberedValue(measureValue)
            }
            val layoutPolicy = measureValue as MeasurePolicy
            val layoutKeyHash = composer.compositeKeyHashCode.hashCode()
            val layoutLocals = composer.currentCompositionLocalMap
            val materializedModifier: Modifier = composer.materialize(layoutModifier)
            if (composer.applier == null) {
                a5i.x()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(layoutPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(layoutLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != layoutKeyHash) {
                composer.updateRememberedValue(layoutKeyHash)
                composer.apply(layoutKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)
            content.invoke(composer, 0)
            // These close the inner node and then the outer one, pairing with the two
            // startReusableNode calls.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
