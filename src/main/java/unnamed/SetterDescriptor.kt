/*
 * Describes a property's setter as a reflective callable, and takes nearly everything from
 * property(): the name in the form <set-NAME>, the owner, equality and the hash. Both parameter
 * lists put the setter's lazily built parameters ahead of the property's own, and the return type
 * is always UNIT.
 */
package unnamed

abstract class SetterDescriptor : ReflectCallableDescriptor(), PropertySetter {
    private val setterParameters = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, BaseIntBuilder(this, 0))
    private val lazyCaller = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, BaseIntBuilder(this, 1))

    /**
     * The setter's own parameters come first, then the property's; the parameters getter below
     * builds its list in the same order.
     */
    override fun allParameters(): List<*> {
        val list = property().allParameters()
        @Suppress("UNCHECKED_CAST")
        return (setterParameters.value as Collection<Any?>) + list
    }

    /**
     * Two setters are equal when their properties are equal, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is SetterDescriptor && property() == other.property()
    }

    override fun caller(): FunctionCaller {
        return lazyCaller.value as FunctionCaller
    }

    override val name: String
        get() = "<set-${property().info.name}>"

    override val parameters: List<*>
        get() {
            val parameters = property().parameters
            @Suppress("UNCHECKED_CAST")
            return (setterParameters.value as Collection<Any?>) + parameters
        }

    override val returnType: ReflectType
        get() = ReflectTypes.UNIT

    override fun hashCode(): Int {
        return property().hashCode()
    }

    override fun toString(): String {
        return "setter of ${property()}"
    }

    override fun owner(): OwnerContainer {
        return property().info.owner
    }
}
