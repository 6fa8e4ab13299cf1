package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

class ComposeContentLambda2(
    val modifier: Modifier,
    val shape: LayoutMeasurer,
    val color: Long,
    val elevation: Float,
    val border: ij1,
    val shadowElevation: Float,
    val content: ComposableLambda,
) : Function2<Any?, Any?, Any?> {

    /**
     * The arguments must be a Composer and a Number, or the casts throw ClassCastException.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?): Any {
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()

        // The node is built only when this check on bit 0 and the low two bits passes; otherwise
        // the else branch runs instead.
        if (composer.D(changed and 1, (changed and 3) != 2)) {
            val backgroundColor = ComposeSurface.containerColor(color, elevation, composer)
            val density = composer.J(ComposeLambdaSetterKey.localDensity) as wr5

            val composed = ComposeSurface.surface(
                modifier,
                shape,
                backgroundColor,
                border,
                density.d0(shadowElevation)
            )
            // A new value is created only when the slot read returns the empty marker, and it is
            // then passed to G. Any other stored value is reused as is.
            var value = composer.f()
            val empty = ModifierSetter.empty
            if (value === empty) {
                value = ClipPredicate9(9)
                composer.G(value)
            }

            val modifierClick = ModifierClick.semantics(composed, false, value as Function1<Any?, Unit>)
            val current = Unit

            var value2 = composer.f()
            if (value2 === empty) {
                value2 = ComposeLambdas.emptyPointerHandler
                composer.G(value2)
            }

            val composed2 = ComposeUpdaterKeys.pointerInput(
                modifierClick,
                current,
                value2 as PointerInputEventHandler
            )
            val measurePolicy: MeasurePolicy = BoxMeasurePolicies.boxMeasurePolicy(m79.w, true)
            val currentCompositeKeyHash = composer.H()
            val currentCompositionLocalMap = composer.A()
            val materializeModifier =
                ModifierUtils.materialize(composer, composed2)
            val factory = ComposeNodeFactories.nodeFactory
            // A null here stops composition with an exception before any node work starts.
            if (composer.q() == null) {
                IllegalStateHelper.invalidApplier()
                throw NullPointerException()
            }
            composer.o()
            if (composer.l()) {
                composer.s(factory)
            } else {
                composer.C()
            }
            Helpers.update(
                composer,
                measurePolicy,
                ComposeNodeFactories.measurePolicySetter
            )
            Helpers.update(
                composer,
                currentCompositionLocalMap,
                ComposeNodeFactories.localMapSetter
            )
            val keyHashSetter = ComposeNodeFactories.keyHashSetter
            // The key hash is written only when l() is true or the slot value differs from the
            // current hash.
            if (composer.l() || composer.f() != currentCompositeKeyHash) {
                CommonUtil.updateKeyHash(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    keyHashSetter
                )
            }
            Helpers.update(
                composer,
                materializeModifier,
                ComposeNodeFactories.modifierSetter
            )
            // Content runs after the measure policy, locals, key hash and modifier have been
            // applied to the node.
            content.invoke(composer, 0)
            composer.P()
        } else {
            composer.v()
        }

        return Unit
    }
}
