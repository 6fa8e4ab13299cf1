/*
 * Presents a getter built on z(). Equality and hashCode use only z(), name wraps z().w.b as
 * <get-…>, and parameters and return type come from z().
 */
package unnamed

abstract class KPropertyGetterImpl : cy9(), fr9 {
    /**
     * In PUBLICATION mode, threads racing on first read may each compute, but only the first
     * stored value is kept.
     */
    val lazyDescriptor = lazy(LazyThreadSafetyMode.PUBLICATION, tx9(4, this))

    override fun b(): List<*> = z().b()

    override fun equals(other: Any?): Boolean =
        other is KPropertyGetterImpl && z() == other.z()

    override fun g(): uw1 = lazyDescriptor.value as uw1

    override val name: String
        get() = "<get-${z().w.b}>"

    override val parameters: List<*>
        get() = z().parameters

    override val returnType: nr9
        get() = z().returnType

    override fun hashCode(): Int = z().hashCode()

    override fun toString(): String = "getter of ${z()}"

    override fun y(): bw9 = z().w.c
}
