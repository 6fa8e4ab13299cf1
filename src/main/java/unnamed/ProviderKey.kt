package unnamed

internal class ProviderKey(private val provider: ColorSpecProvider) : Timestamped, FunctionReferenceGetter {
    override val timestamp: Long
        get() = (provider.get() as ColorSpec).timestamp
    override val key: ComposeLambda2
        get() = provider

    /**
     * Equality and hashCode use only the key, never the timestamp.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Timestamped || other !is FunctionReferenceGetter) {
            false
        } else {
            key == other.key
        }
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
