package unnamed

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

    override fun invoke(content: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val slotContent = content as Function2<Any?, Any?, Any?>
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        // When the low two bits of changed are zero they are filled in with 4 or 2, depending on
        // composer.k(slotContent).
        if ((changed and 6) == 0) {
            changed = changed or if (composer.k(slotContent)) 4 else 2
        }
        // The else branch calls composer.v() instead of building the slot.
        if (composer.D(changed and 1, (changed and 0x13) != 18)) {
            val to = this.to
            val from = this.from
            // isActive is true only when from equals to; a null `to` never equals the non-null
            // from.
            val isActive = from == to
            val effectsSpec = ComposeHelpers.motionSpec(MotionSpecToken.FastEffects, composer)
            val fromChanged = composer.R(from)
            val animationState = this.animationState
            val selectChanged = fromChanged or composer.k(animationState)
            var selectAction = composer.f()
            val empty = RememberMarkers.empty
            // Each value is rebuilt when one of its inputs changed or when composer.f() returns
            // the empty marker; otherwise the stored object is reused.
            if (selectChanged || selectAction === empty) {
                selectAction = SlotActionThunk(3, from, animationState)
                composer.G(selectAction)
            }
            val onSelect = selectAction as () -> Unit

            // Alpha animation
            var alphaValue = composer.f()
            if (alphaValue === empty) {
                // Created only when empty, so later changes to isActive keep this Animatable;
                // inactive starts at alpha 1, active at 0.
                alphaValue = AnimatableFactory.create(if (!isActive) 1.0f else 0.0f)
                composer.G(alphaValue)
            }
            val alpha = alphaValue as AnimatableValue
            val alphaEffectChanged = composer.k(alpha) or composer.d(isActive) or composer.k(effectsSpec) or composer.R(onSelect)
            var alphaEffect = composer.f()
            if (alphaEffectChanged || alphaEffect === empty) {
                alphaEffect = AlphaAnimationEffect(alpha, isActive, effectsSpec, onSelect, null)
                composer.G(alphaEffect)
            }
            // isActive is passed as the effect key, alongside the effect that drives alpha.
            EffectLauncher.launchedEffect(composer, isActive, alphaEffect as Function2<Any?, Any?, Any?>)
            val alphaState = alpha.state

            // Scale animation
            val spatialSpec = ComposeHelpers.motionSpec(MotionSpecToken.FastSpatial, composer)
            var scaleValue = composer.f()
            if (scaleValue === empty) {
                // Active starts at scale 0.8, inactive at 1.0.
                scaleValue = AnimatableFactory.create(if (isActive) 0.8f else 1.0f)
                composer.G(scaleValue)
            }
            val scale = scaleValue as AnimatableValue
            val scaleEffectChanged = composer.k(scale) or composer.d(isActive) or composer.k(spatialSpec)
            var scaleEffect = composer.f()
            if (scaleEffectChanged || scaleEffect === empty) {
                scaleEffect = ScaleAnimationEffect(scale, isActive, spatialSpec, null)
                composer.G(scaleEffect)
            }
            EffectLauncher.launchedEffect(composer, isActive, scaleEffect as Function2<Any?, Any?, Any?>)
            val scaleState = scale.state

            // scaleX and scaleY read the same state, so scaling stays uniform.
            val scaleX = (scaleState.valueState.value as Number).toFloat()
            val scaleY = (scaleState.valueState.value as Number).toFloat()
            val alphaLevel = (alphaState.valueState.value as Number).toFloat()
            val modifier: Modifier = ModifierUtils.layer(
                BaseModifier.instance, scaleX, scaleY, alphaLevel, 0f, null, 131064
            )

            val actionChanged = composer.d(isActive) or composer.R(from) or composer.R(slotName)
            var action = composer.f()
            if (actionChanged || action === empty) {
                action = ActivePromo(isActive, slotName, from)
                composer.G(action)
            }
            val clickableModifier = ModifierClick.semantics(modifier, false, action as Function1<Any?, Unit>)

            // Box layout node
            val measurePolicy: MeasurePolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false)
            val keyHash = composer.H()
            val localMap = composer.A()
            val materialized = ModifierMaterializer.materialize(composer, clickableModifier)
            val constructor = NodeOps.constructor
            // composer.q() returning null ends composition: invalidApplier is called and a
            // NullPointerException is thrown.
            if (composer.q() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.o()
            if (composer.l()) {
                composer.s(constructor)
            } else {
                composer.C()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, NodeOps.setLocalMap)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is applied when composer.l() is true or when the value from
            // composer.f() differs from keyHash.
            if (composer.l() || composer.f() != keyHash) {
                CompositeKeyHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, NodeOps.setModifier)
            // Only bits 0xe of changed are forwarded to the content.
            slotContent.invoke(composer, changed and 0xe)
            composer.P()
        } else {
            composer.v()
        }
        return Unit
    }
}
