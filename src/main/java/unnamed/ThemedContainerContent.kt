/*
 * Composes one container whose modifier takes spacing and whose measure policy comes from ml1.d.
 * After the container is set up, content runs with two provided values, one built from tint and
 * one from a text style. When p1.D returns false, only p1.v runs and nothing is laid out.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

class ThemedContainerContent(
    val spacing: Float,
    val tint: Long,
    val content: ComposableLambda
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 and 3 != 2 is false only when the low two bits equal 2; for example, p2 = 6 gives
        // false.
        if (!p1.D(p2 and 1, p2 and 3 != 2)) { p1.v(); return }
        val modifier: Modifier = kzg.Y(tkf.i(yhb.b, 40f, spacing, 8), eyg.a)
        val rowMeasurePolicy: MeasurePolicy = ml1.d(m79.w, false)
        val version = p1.H()
        val provider = p1.A()
        val decorator = vei.k0(p1, modifier)
        val attaching = pe4.b
        if (p1.q() == null) a5i.x()
        p1.o()
        if (p1.l()) {
            p1.s(attaching)
        } else {
            p1.C()
        }
        t9e.o(p1, rowMeasurePolicy, pe4.f)
        t9e.o(p1, provider, pe4.e)
        val reusing = pe4.g
        // Runs h4b.u when p1.l() is true or p1.f() no longer equals the version read earlier.
        if (p1.l() || p1.f() != version) {
            h4b.u(version, p1, version, reusing)
        }
        t9e.o(p1, decorator, pe4.d)
        val textStyle = z9h.a(tqc.d, p1)
        i0j.d(arrayOf(
            qn4.a.a(p74(tint)),
            iqg.a.a(textStyle)
        ), content, p1, 8)
        p1.P()
    }
}
