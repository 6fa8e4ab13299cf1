package unnamed

/** [FloatSource] backed by [supplier]; equal to any other adapter wrapping the same function. */
internal class DimenSupplier(private val supplier: () -> Number) : FloatSource, FunctionBase {
    override val key: Any get() = supplier
    /**
     * Any Number is converted, so Long or Double values can lose precision.
     */
    override fun invoke(): Float = supplier.invoke().toFloat()
    override fun equals(other: Any?): Boolean {
        // Equality follows only the wrapped function; two adapters over one lambda are equal.
        if (other !is FloatSource || other !is FunctionBase) return false
        return key == other.key
    }
    override fun hashCode(): Int = key.hashCode()
}
