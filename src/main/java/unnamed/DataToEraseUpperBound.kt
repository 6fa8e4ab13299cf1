/*
 * Value key pairing a type parameter with erasure attributes; equality compares both fields.
 */
package unnamed

class DataToEraseUpperBound(val typeParameter: TextContent, val typeAttr: ErasureAttributes) {
    override fun equals(other: Any?): Boolean {
        if (other !is DataToEraseUpperBound) return false
        return other.typeParameter == typeParameter && other.typeAttr == typeAttr
    }

    override fun hashCode(): Int {
        val typeParameterResult = typeParameter.hashCode()
        // With type parameter hash h and attribute hash a, this sums h + 31h + a, which is 32h +
        // a.
        return typeParameterResult + 31 * typeParameterResult + typeAttr.hashCode()
    }

    override fun toString(): String {
        return "DataToEraseUpperBound(typeParameter=$typeParameter, typeAttr=$typeAttr)"
    }
}
