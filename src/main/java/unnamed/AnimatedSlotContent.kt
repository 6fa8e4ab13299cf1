/*
 * Composes one animated slot by driving the Compose composer directly: invoke is the body of a
 * composable lambda that takes the child content, the composer and a change bitmask. It remembers
 * a select thunk, two animatables for alpha and scale together with effects launched under the key
 * isActive, and a semantics action. It then emits a box layout node whose modifier applies the
 * current scale and alpha, and runs the child content inside that node. The composer hands
 * remembered values back by position, so the sequence of rememberedValue and updateRememberedValue
 * calls must stay the same on every recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

// Fades and scales a slot depending on whether it is the active one, then lays its content out in a box.
class AnimatedSlotContent(
    val from: SlotState,
    val to: SlotState?,
    val animationState: SlotAnimationState,
    val slotName: String
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The arguments arrive untyped and are cast right away. A wrong type fails with
     * ClassCastException before anything is composed.
     */
    override fun invoke(content: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val slotContent = content as Function2<Any?, Any?, Any?>
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // When the low two bits of changed are zero they are filled in with 4 or 2, depending on
        // composer.changedInstance(slotContent).
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(slotContent)) 4 else 2
        }
        // The else branch calls composer.skipToGroupEnd() instead of building the slot.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val to = this.to
            val from = this.from
            // isActive compares by equality. A null to never equals the non-null from, so a
            // missing target always counts as inactive.
            val isActive = from == to
            val effectsSpec = ComposeHelpers.motionSpec(MotionSpecToken.FastEffects, composer)
            val fromChanged = composer.changed(from)
            val animationState = this.animationState
            val selectChanged = fromChanged or composer.changedInstance(animationState)
            // This is the first remembered slot. Inserting or removing any remember step above a
            // later one shifts which stored object each later rememberedValue call returns.
            var selectAction = composer.rememberedValue()
            val empty = Composer.Empty
            // Each value is rebuilt when one of its inputs changed or when composer.rememberedValue() returns
            // the empty marker; otherwise the stored object is reused.
            if (selectChanged || selectAction === empty) {
                // The thunk is rebuilt whenever from or animationState changes, so onSelect never
                // captures stale instances.
                selectAction = SlotActionThunk(3, from, animationState)
                composer.updateRememberedValue(selectAction)
            }
            val onSelect = selectAction as () -> Unit

            // Alpha animation
            var alphaValue = composer.rememberedValue()
            if (alphaValue === empty) {
                // The start value is chosen only on the first composition. An active slot starts
                // at alpha 0 and an inactive one at 1. Later recompositions reuse the same
                // animatable, whatever isActive is by then.
                alphaValue = AnimatableFactory.create(if (!isActive) 1.0f else 0.0f)
                composer.updateRememberedValue(alphaValue)
            }
            val alpha = alphaValue as AnimatableValue
            // The changed calls are joined with a non-short-circuit or, so each one runs and
            // records its input every time. Changing this to || would skip those calls and break
            // the slot order.
            val alphaEffectChanged = composer.changedInstance(alpha) or composer.changed(isActive) or composer.changedInstance(effectsSpec) or composer.changed(onSelect)
            var alphaEffect = composer.rememberedValue()
            if (alphaEffectChanged || alphaEffect === empty) {
                alphaEffect = AlphaAnimationEffect(alpha, isActive, effectsSpec, onSelect, null)
                composer.updateRememberedValue(alphaEffect)
            }
            // The effect is launched with isActive as its key.
            EffectLauncher.launchedEffect(composer, isActive, alphaEffect as Function2<Any?, Any?, Any?>)
            val alphaState = alpha.state

            // Scale animation
            val spatialSpec = ComposeHelpers.motionSpec(MotionSpecToken.FastSpatial, composer)
            var scaleValue = composer.rememberedValue()
            if (scaleValue === empty) {
                // An active slot starts at scale 0.8 and an inactive one at 1.0. Like alpha, this
                // is used only when the animatable is first created.
                scaleValue = AnimatableFactory.create(if (isActive) 0.8f else 1.0f)
                composer.updateRememberedValue(scaleValue)
            }
            val scale = scaleValue as AnimatableValue
            val scaleEffectChanged = composer.changedInstance(scale) or composer.changed(isActive) or composer.changedInstance(spatialSpec)
            var scaleEffect = composer.rememberedValue()
            if (scaleEffectChanged || scaleEffect === empty) {
                scaleEffect = ScaleAnimationEffect(scale, isActive, spatialSpec, null)
                composer.updateRememberedValue(scaleEffect)
            }
            EffectLauncher.launchedEffect(composer, isActive, scaleEffect as Function2<Any?, Any?, Any?>)
            val scaleState = scale.state

            // Both axes read the same state, so the slot always scales uniformly. For example, a
            // value of 0.8 gives scaleX = scaleY = 0.8.
            val scaleX = (scaleState.valueState.value as Number).toFloat()
            val scaleY = (scaleState.valueState.value as Number).toFloat()
            val alphaLevel = (alphaState.valueState.value as Number).toFloat()
            // Only the scale and alpha arguments come from the animations. The other arguments are
            // passed as constants.
            val modifier: Modifier = ModifierUtils.layer(
                BaseModifier.instance, scaleX, scaleY, alphaLevel, 0f, null, 131064
            )

            // The semantics action is recreated when isActive, from or slotName changes, so it
            // always reflects the current slot.
            val actionChanged = composer.changed(isActive) or composer.changed(from) or composer.changed(slotName)
            var action = composer.rememberedValue()
            if (actionChanged || action === empty) {
                action = ActivePromo(isActive, slotName, from)
                composer.updateRememberedValue(action)
            }
            val clickableModifier = ModifierClick.semantics(modifier, false, action as Function1<Any?, Unit>)

            // Box layout node
            val measurePolicy: MeasurePolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false)
            // The key hash and the local map are read before the node is started, so they describe
            // this call site's position in the tree.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(clickableModifier)
            val constructor = ComposeUiNode.Constructor
            // composer.applier returning null ends composition: invalidApplier is called and a
            // NullPointerException is thrown.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // startReusableNode must be paired with endNode below. createNode runs only while
            // inserting, and useNode reuses the existing node on recomposition.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Updater.set applies the value to the node only on insertion or when it differs from
            // the last one applied.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied when composer.inserting is true or when the value from
            // composer.rememberedValue() differs from keyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The mask 0xe passes on only bits 1 to 3 of changed, the content parameter's change
            // state settled above. It drops bit 0 and the bits for the other parameters.
            slotContent.invoke(composer, changed and 0xe)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // Unit is returned because this class implements a three-argument function type that
        // returns Any?.
        return Unit
    }
}
