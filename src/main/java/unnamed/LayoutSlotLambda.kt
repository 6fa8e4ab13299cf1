package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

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
        if (composer.D(intValue and 1, (intValue and 3) != 2)) {
            var scopeValue = composer.f()
            val empty = ve4.a
            if (scopeValue === empty) {
                scopeValue = z25.p(kotlin.coroutines.g.d, composer)
                composer.G(scopeValue)
            }
            val scope = scopeValue as vt4
            val spatialToken = kmb.DefaultSpatial
            val spatialSpec = a5i.M(spatialToken, composer)
            val slotSpec = a5i.M(spatialToken, composer)
            val source = params
            val sourceChanged = composer.R(source) or composer.R(scope)
            var animatorValue = composer.f()
            if (sourceChanged || animatorValue === empty) {
                animatorValue = ElementAnimator(source, scope, spatialSpec)
                composer.G(animatorValue)
            }
            val animator = animatorValue as ElementAnimator
            var slotValue = composer.f()
            if (slotValue === empty) {
                slotValue = SlotAnimation(slotSpec)
                composer.G(slotValue)
            }
            val slotAnimation = slotValue as SlotAnimation
            val boxPolicy: MeasurePolicy = ml1.d(m79.M, false)
            val keyHash = composer.H()
            val locals = composer.A()
            val boxModifier: Modifier = vei.k0(composer, yhb.b)
            val nodeFactory = pe4.b
            if (composer.q() == null) {
                a5i.x()
                throw NullPointerException()
            }
            composer.o()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.C()
            }
            val setPolicy = pe4.f
            t9e.o(composer, boxPolicy, setPolicy)
            val setLocals = pe4.e
            t9e.o(composer, locals, setLocals)
            val setKeyHash = pe4.g
            if (composer.l() || composer.f() != keyHash) {
                h4b.u(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = pe4.d
            t9e.o(composer, boxModifier, setModifier)
            defaultUnchecked.invoke(composer, 0)
            val foregroundSlot = b(509386037, IndexedSlotLambda(foreground, slotAnimation, 8), composer)
            val contents = h74.i(arrayOf<Function2<*, *, *>>(background, foregroundSlot))
            val layoutModifier = k70.h(r2f.b(ElementModifiers.bindSource(tkf.m(tkf.a, m79.I), source, false), false, SemanticsLambda(25)))
            val spacingValue = spacing
            val spacingChanged = composer.g(spacingValue)
            val paddingValue = padding
            val sizesChanged = spacingChanged or composer.g(paddingValue)
            val columnCount = columns
            val policyChanged = sizesChanged or composer.h(columnCount) or composer.k(animator)
            var policyValue = composer.f()
            if (policyChanged || policyValue === empty) {
                policyValue = SlotMeasurePolicy(spacingValue, paddingValue, slotAnimation, columnCount, animator)
                composer.G(policyValue)
            }
            val slotPolicy = policyValue as vnb
            val content = composableLambdaInstance(1271844412, true, ContentListLambda(1, contents))
            val slotPolicyChanged = composer.R(slotPolicy)
            var measureValue = composer.f()
            if (slotPolicyChanged || measureValue === empty) {
                measureValue = wnb(slotPolicy)
                composer.G(measureValue)
            }
            val layoutPolicy = measureValue as MeasurePolicy
            val layoutKeyHash = composer.H()
            val layoutLocals = composer.A()
            val materializedModifier: Modifier = vei.k0(composer, layoutModifier)
            if (composer.q() == null) {
                a5i.x()
                throw NullPointerException()
            }
            composer.o()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.C()
            }
            t9e.o(composer, layoutPolicy, setPolicy)
            t9e.o(composer, layoutLocals, setLocals)
            if (composer.l() || composer.f() != layoutKeyHash) {
                h4b.u(layoutKeyHash, composer, layoutKeyHash, setKeyHash)
            }
            t9e.o(composer, materializedModifier, setModifier)
            content.invoke(composer, 0)
            composer.P()
            composer.P()
        } else {
            composer.v()
        }
        return Unit
    }
}
