/*
 * Kind 0 stores the indication read from node for k29.a in node.a0, and when a different one
 * replaces it, resets c0 and calls d1; any other kind invokes node.Y and returns true.
 */
package unnamed

class IndicationLambda(val node: z0, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val indication: j29 = uzi.p(node, k29.a)
                // Values that are not o29 are reported with the message below; if that call
                // returns, the cast in the next assignment throws ClassCastException.
                if (indication !is o29) {
                    y39
                        .a(
                            "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: $indication"
                        )
                }
                val previousFactory: o29? = node.a0
                node.a0 = indication as o29
                // A first assignment, or the same factory set again, leaves c0 untouched.
                if (previousFactory != null) {
                    if (indication != previousFactory) {
                        // The factory changed, so the existing indication node is replaced.
                        val indicationNode: iq5? = node.c0
                        // With c0 already null and j0 true there is nothing to replace, so d1 is
                        // skipped.
                        if (indicationNode != null || !node.j0) {
                            if (indicationNode != null) {
                                node.U0(indicationNode)
                            }
                            node.c0 = null
                            node.d1()
                        }
                    }
                }
            }
            else -> {
                node.Y.invoke()
                return true
            }
        }
        return Unit
    }
}
