package unnamed

class TypeKey(val type: TypeReference) {

    /**
     * Two keys are equal exactly when their types are equal, and hashCode uses only type.
     */
    override fun equals(other: Any?): Boolean {
        return other is TypeKey && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return TypeMappings.javaClassOf(type).name
    }
}
