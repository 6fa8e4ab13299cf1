package unnamed

/**
 * The kind of free trial a plan offer carries. There is only one kind and it holds no data, so
 * all instances are equal.
 */
class TrialType {
    override fun equals(other: Any?): Boolean = other is TrialType

    override fun hashCode(): Int = TrialType::class.java.name.hashCode()

    override fun toString(): String = "TrialType"
}
